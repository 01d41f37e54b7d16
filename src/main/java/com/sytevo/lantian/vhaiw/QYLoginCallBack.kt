/*
 * The outcome of a login: a user that may be null, an error that may be null, or a cancel.
 */
package com.sytevo.lantian.vhaiw

interface QYLoginCallBack {
    fun loginSuccess(user: LTUser?)
    fun loginFailure(error: ZRError?)
    fun loginCancelled()
}
