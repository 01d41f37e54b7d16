package com.sytevo.lantian.vhaiw.gamecore

import android.content.Context
import com.sytevo.lantian.vhaiw.KGEvent
import com.sytevo.lantian.vhaiw.KGEventListener
import com.sytevo.lantian.vhaiw.LMPlugin
import com.sytevo.lantian.vhaiw.YNYVOY
import com.sytevo.lantian.vhaiw.YQConstants

/**
 * Game-flow control: while the game's flow is under control, purchases take the plain store path.
 */
class Plugin : YQConstants, LMPlugin, KGEventListener {
    private var mInited = false

    var isPolicyControl: Boolean = false
        private set

    override fun pluginId(): String {
        // YNYVOY looks this plugin up by its class name.
        return "com.sytevo.lantian.vhaiw.gamecore.Plugin"
    }

    override fun pluginName(): String {
        return "gamecore"
    }

    override fun pluginInit(aContext: Context?): Boolean {
        // Called once from ApplicationInit(app) and again by initPlugins.
        if (!mInited) {
            YNYVOY.shared().addListener(this)
            mInited = true
        }
        return true
    }

    override fun pluginDestory() {
        YNYVOY.shared().removeListener(this)
    }

    override fun eventTriggered(aEvent: KGEvent?): Boolean {
        when (aEvent?.name) {
            "event.platform.game.flow.under.control" -> isPolicyControl = true
            "event.platform.game.flow.without.control" -> isPolicyControl = false
            else -> return false
        }
        return true
    }
}
