/*
 * The contract for a sign-in provider: its lifecycle, one listener slot, its login state and the
 * signed-in user's details. Every text it returns may be null.
 */
package com.sytevo.lantian.vhaiw

/**
 * A third-party sign-in registered with YNYVOY.addAuth.
 */
interface KHAuth {
    /**
     * The sizes an icon can be asked for through authIcon.
     */
    enum class SIZE { SMALL, MIDDLE, LARGE }

    fun authId(): String?
    fun authName(): String?
    fun authVersion(): String?
    fun authIcon(aSize: SIZE?): String?
    fun authInit(aArgs: Map<String, Any>?): Boolean
    fun authInited(): Boolean
    fun authDestroy()
    fun getAuthListener(): KHAuthListener?
    fun setAuthListener(aListener: KHAuthListener?)
    fun authLogin(aArgs: Map<String, Any>?)
    fun authLogout()
    fun authLogined(): Boolean
    fun authUserId(): String?
    fun authUserToken(): String?
    fun authUserEmail(): String?
}
