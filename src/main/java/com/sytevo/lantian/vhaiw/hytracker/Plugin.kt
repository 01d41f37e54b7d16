/*
 * A plugin registered as hytracker that only reports itself ready; it listens for no events.
 */
package com.sytevo.lantian.vhaiw.hytracker

import android.content.Context
import com.sytevo.lantian.vhaiw.LMPlugin
import com.sytevo.lantian.vhaiw.YQConstants

class Plugin : YQConstants, LMPlugin {
    override fun pluginId(): String {
        return "com.sytevo.lantian.vhaiw.hytracker.Plugin"
    }

    override fun pluginName(): String {
        return "hytracker"
    }

    override fun pluginInit(aContext: Context?): Boolean {
        return true
    }
}
