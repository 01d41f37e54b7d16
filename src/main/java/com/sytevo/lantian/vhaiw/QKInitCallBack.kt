/*
 * The outcome of SDK init: the SDK itself on success, otherwise an error that may be null.
 */
package com.sytevo.lantian.vhaiw

interface QKInitCallBack {
    fun initSuccess(sdk: YNYVOY)
    fun initFailure(error: ZRError?)
}
