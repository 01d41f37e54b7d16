/*
 * Handles the account events that YNYVOY triggers. Login and automatic login start a guest login
 * against the platform server. The user event is answered with the current user, logout clears the
 * user, and the uc event opens QWActivity. mUser is replaced only on the main thread, from the
 * result that guestLogin's worker thread posts there.
 */
package com.sytevo.lantian.vhaiw.ptkj

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import com.sytevo.lantian.vhaiw.HWUtil
import com.sytevo.lantian.vhaiw.KGEvent
import com.sytevo.lantian.vhaiw.KGEventListener
import com.sytevo.lantian.vhaiw.LMPlugin
import com.sytevo.lantian.vhaiw.LTUser
import com.sytevo.lantian.vhaiw.YNYVOY
import com.sytevo.lantian.vhaiw.YQConstants
import com.sytevo.lantian.vhaiw.ZRError
import com.sytevo.lantian.vhaiw.ui.QWActivity
import org.json.JSONException
import org.json.JSONObject
import java.net.URL

/**
 * morlia, the account client: guest login on the platform server for this device, the logged-in
 * user, logout and the user center.
 */
class Plugin : YQConstants, LMPlugin, KGEventListener {
    private var mUser: LTUser? = null
    /**
     * Carries the login result back to the main thread.
     */
    private val mHandler = Handler(Looper.getMainLooper())

    override fun pluginId(): String {
        return "com.sytevo.lantian.vhaiw.ptkj.Plugin"
    }

    override fun pluginName(): String {
        return "morlia"
    }

    override fun pluginInit(aContext: Context?): Boolean {
        YNYVOY.shared().addListener(this)
        return true
    }

    override fun pluginDestory() {
        YNYVOY.shared().removeListener(this)
    }

    fun getmUser(): LTUser? {
        return mUser
    }

    override fun eventTriggered(aEvent: KGEvent?): Boolean {
        val event = aEvent ?: return false
        when (event.name) {
            "event.platform.launch.automatic.login.flow", "event.platform.login" -> {
                // Both login events need a Context under arg.context.
                guestLogin(event.get("arg.context") as Context)
                return true
            }
            "event.platform.user" -> {
                // The answer goes into the event itself under arg.user, and is null when no one is
                // logged in.
                event.put("arg.user", mUser)
                return true
            }
            "event.platform.logout" -> {
                mUser = null
                // Logout succeeds at once with an empty message, without contacting the server.
                YNYVOY.shared().getLogoutListener()?.logoutSuccess("")
                return true
            }
            "event.platform.uc" -> {
                // Without an activity, the event is left to other listeners.
                val activity = event.get("arg.activity") as? Activity ?: return false
                activity.startActivity(Intent(activity, QWActivity::class.java))
                return true
            }
        }
        return false
    }

    /**
     * Off the main thread; the login listener hears the result on it.
     */
    private fun guestLogin(aContext: Context) {
        val sdk = YNYVOY.shared()
        Thread {
            HWUtil.getDeviceID(aContext)
            val url = URL("http://" + sdk.getmRequestHost() + ":" + sdk.getmRequestPort() + "/platform/guest")
            val response = HWUtil.http_request(url, "POST", "cmd=guest", true)
            var user: LTUser? = null
            // The default error for responses that are not JSON or do not report success.
            var error = ZRError(100102, "Login failed")
            try {
                val json = JSONObject(response)
                // Code 0 means success. A missing code counts as -1, which is a failure carrying
                // the server's message.
                if (json.optInt("code", -1) == 0) {
                    user = LTUser.fromJson(json.getJSONObject("user"))
                } else {
                    error = ZRError(json.optInt("code", -1), json.optString("message"))
                }
            } catch (e: JSONException) {
            }
            mHandler.post {
                // A failed login also clears any earlier user.
                mUser = user
                val listener = sdk.getLoginListener()
                if (user != null) {
                    listener?.loginSuccess(user)
                } else {
                    listener?.loginFailure(error)
                }
            }
        }.start()
    }
}
