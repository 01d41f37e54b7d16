/*
 * Receives login and logout outcomes, each naming the provider it came from.
 */
package com.sytevo.lantian.vhaiw

interface KHAuthListener {
    fun authLoginSuccess(aAuth: KHAuth)
    fun authLoginFailure(aAuth: KHAuth, aError: ZRError)
    fun authLoginCancelled(aAuth: KHAuth)
    fun authLogoutSuccess(aAuth: KHAuth)
}
