package com.sytevo.lantian.vhaiw

import android.app.Activity
import android.content.Context
import android.content.Intent

/**
 * A plugin YNYVOY loads by class name and keys by pluginId(). The defaults suit a plugin that
 * does not care about that call.
 */
interface LMPlugin {
    fun pluginId(): String?
    fun pluginName(): String?
    fun pluginInit(aContext: Context?): Boolean

    fun pluginVersion(): String? {
        return null
    }

    fun pluginInVersion(): String? {
        return null
    }

    fun pluginDestory() {}

    fun pluginOnDestroy(aContext: Context?) {}

    fun pluginActived(aContext: Context?): Boolean {
        return false
    }

    fun pluginInactived(aContext: Context?): Boolean {
        return false
    }

    fun pluginNewIntent(aActivity: Activity?, aIntent: Intent?): Boolean {
        return false
    }

    fun pluginActivityResult(aActivity: Activity?, aRequestCode: Int, aResultCode: Int, aData: Intent?): Boolean {
        return false
    }
}
