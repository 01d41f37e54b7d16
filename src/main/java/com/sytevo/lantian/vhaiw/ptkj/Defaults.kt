/*
 * Reads and writes the SDK's settings in one private SharedPreferences file: the chosen language,
 * the device id and, per user id, a record flag and the last game server and role. Writes use
 * apply, so they show in reads at once and reach the disk in the background.
 */
package com.sytevo.lantian.vhaiw.ptkj

import android.content.Context
import android.content.SharedPreferences

/**
 * The SDK's values kept on the device.
 */
object Defaults {
    private const val PREFS = "mosdk_defaults"
    private const val KEY_LANGUAGE = "sdk_setup_language"
    private const val KEY_DEVICE_ID = "device_id"
    /**
     * Prefixes with the user id appended, so user 42's server is stored under game_server_42.
     */
    private const val KEY_PT_RECORD = "pt_record_"
    private const val KEY_SERVER = "game_server_"
    private const val KEY_ROLE = "game_role_"

    private fun prefs(aContext: Context): SharedPreferences {
        return aContext.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
    }

    @JvmStatic
    fun getSDkSetUpLanguage(aContext: Context): String {
        // With no language saved, this returns an empty string, never null.
        return prefs(aContext).getString(KEY_LANGUAGE, "") ?: ""
    }

    @JvmStatic
    fun setSDkSetUpLanguage(aContext: Context, aTag: String) {
        prefs(aContext).edit().putString(KEY_LANGUAGE, aTag).apply()
    }

    @JvmStatic
    fun getDeviceID(aContext: Context): String? {
        return prefs(aContext).getString(KEY_DEVICE_ID, null)
    }

    @JvmStatic
    fun setDeviceID(aContext: Context, aDeviceID: String) {
        prefs(aContext).edit().putString(KEY_DEVICE_ID, aDeviceID).apply()
    }

    @JvmStatic
    fun getShoudGetPtRecordFromServerOfficalServer(aContext: Context, aUid: String): Boolean {
        // False unless true was stored under pt_record_ followed by the user id.
        return prefs(aContext).getBoolean(KEY_PT_RECORD + aUid, false)
    }

    @JvmStatic
    fun setGameUserInfor(aContext: Context, aServer: String, aRole: String, aUserId: String) {
        // Both values go into one edit, so they are applied together.
        prefs(aContext).edit().putString(KEY_SERVER + aUserId, aServer).putString(KEY_ROLE + aUserId, aRole).apply()
    }

    /**
     * The server and role saved for aUserId, or null when either is missing.
     */
    @JvmStatic
    fun getGameUserInfor(aContext: Context, aUserId: String): Pair<String, String>? {
        val prefs = prefs(aContext)
        val server = prefs.getString(KEY_SERVER + aUserId, null) ?: return null
        val role = prefs.getString(KEY_ROLE + aUserId, null) ?: return null
        return Pair(server, role)
    }
}
