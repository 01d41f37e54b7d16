/*
 * Opens WlActivity for the wyzf.start event and passes the order as intent extras. These are the
 * app id from YNYVOY's values, the SDK locale, the current user's id and the product id. The role,
 * server, quantity and two extras are copied from the event. Other events return false and are
 * left to other listeners.
 */
package com.sytevo.lantian.vhaiw.wyzf

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.sytevo.lantian.vhaiw.BKProduct
import com.sytevo.lantian.vhaiw.KGEvent
import com.sytevo.lantian.vhaiw.KGEventListener
import com.sytevo.lantian.vhaiw.LMPlugin
import com.sytevo.lantian.vhaiw.YNYVOY
import com.sytevo.lantian.vhaiw.YQConstants

/**
 * Web payment: opens WlActivity with the order of a purchase.
 */
class Plugin : YQConstants, LMPlugin, KGEventListener {

    override fun pluginId(): String {
        return "com.sytevo.lantian.vhaiw.wyzf.Plugin"
    }

    override fun pluginName(): String {
        return "wyzf"
    }

    override fun pluginInit(aContext: Context?): Boolean {
        YNYVOY.shared().addListener(this)
        return true
    }

    override fun pluginDestory() {
        YNYVOY.shared().removeListener(this)
    }

    override fun eventTriggered(aEvent: KGEvent?): Boolean {
        if (aEvent?.name != "event.platform.wyzf.start") {
            return false
        }
        // The event must carry an Activity and a BKProduct; the other event values may be missing
        // and are then put as null extras.
        val activity = aEvent.get("arg.activity") as Activity
        val product = aEvent.get("arg.product") as BKProduct
        val sdk = YNYVOY.shared()
        val intent = Intent(activity, WlActivity::class.java)
        intent.putExtra("moappid", sdk.getValue("mosdk_morlia_app_id"))
        intent.putExtra("language", sdk.locale)
        intent.putExtra("gameRole", aEvent.get("arg.role") as String?)
        intent.putExtra("gameServer", aEvent.get("arg.server") as String?)
        intent.putExtra("channel", "android")
        intent.putExtra("productid", product.identifier)
        intent.putExtra("number", aEvent.get("arg.product.number") as String?)
        // Null when no user is logged in.
        intent.putExtra("userId", sdk.getUser()?.getID())
        intent.putExtra("arg.extra.1", aEvent.get("arg.extra.1") as String?)
        intent.putExtra("arg.extra.2", aEvent.get("arg.extra.2") as String?)
        activity.startActivity(intent)
        return true
    }
}
