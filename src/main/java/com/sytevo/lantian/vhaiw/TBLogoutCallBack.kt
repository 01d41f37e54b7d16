/*
 * The outcome of a logout: a message that may be null on success, otherwise an error that may be
 * null.
 */
package com.sytevo.lantian.vhaiw

interface TBLogoutCallBack {
    fun logoutSuccess(message: String?)
    fun logoutFailure(error: ZRError?)
}
