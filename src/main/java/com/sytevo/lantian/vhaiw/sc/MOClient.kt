package com.sytevo.lantian.vhaiw.sc

import android.content.Context
import com.sytevo.lantian.vhaiw.HWUtil
import org.json.JSONException
import org.json.JSONObject
import java.net.URL

/**
 * This package's configuration from the platform server: the values the plugins read, the SDK's
 * device id and the init result that sets the game level.
 */
class MOClient {
    private val mValues = HashMap<String, String>()
    private var mSuccess = false
    private var mInitResult = -1

    var msdkDeviceID: String? = null
        private set

    /**
     * Why the last request failed, or "".
     */
    var error: String = ""
        private set

    /**
     * Blocking: run it off the main thread.
     */
    fun request(aContext: Context, aHost: String?, aPort: Int) {
        HWUtil.getDeviceID(aContext)
        val response = HWUtil.http_request(URL("http://$aHost:$aPort/platform/sync"), "POST", "cmd=sync", true)
        try {
            val json = JSONObject(response)
            if (json.optInt("code", -1) != 0) {
                error = json.optString("message", "Sync failed")
                return
            }
            val values = json.getJSONObject("values")
            for (key in values.keys()) {
                mValues[key] = values.getString(key)
            }
            msdkDeviceID = json.optString("device_id")
            mInitResult = json.optInt("init_result", -1)
            mSuccess = true
        } catch (e: JSONException) {
            error = "Invalid sync response"
        }
    }

    fun getValue(aName: String): String? {
        return mValues[aName]
    }

    fun getInitResult(): Int {
        return mInitResult
    }

    fun isRequestSuccessfully(): Boolean {
        return mSuccess
    }
}
