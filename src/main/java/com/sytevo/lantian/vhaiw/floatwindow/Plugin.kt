/*
 * Shows a square button over the game on the showfloatwindow event and removes it on the dismiss
 * event. Tapping the button asks YNYVOY for the user center of the activity it was shown on. The
 * plugin hears these events only between pluginInit and pluginDestory, which add and remove it as
 * a YNYVOY listener. mButton holds the one button on screen, so show first dismisses any earlier
 * button.
 */
package com.sytevo.lantian.vhaiw.floatwindow

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import com.sytevo.lantian.vhaiw.HWUtil
import com.sytevo.lantian.vhaiw.KGEvent
import com.sytevo.lantian.vhaiw.KGEventListener
import com.sytevo.lantian.vhaiw.LMPlugin
import com.sytevo.lantian.vhaiw.YNYVOY
import com.sytevo.lantian.vhaiw.YQConstants
import com.sytevo.lantian.vhaiw.resourceloader.DLImageTool

/**
 * The float button over the game: a tap opens the user center.
 */
class Plugin : YQConstants, LMPlugin, KGEventListener {
    private var mButton: View? = null

    override fun pluginId(): String {
        return "com.sytevo.lantian.vhaiw.floatwindow.Plugin"
    }

    override fun pluginName(): String {
        return "floatwindow"
    }

    override fun pluginInit(aContext: Context?): Boolean {
        YNYVOY.shared().addListener(this)
        return true
    }

    override fun pluginDestory() {
        YNYVOY.shared().removeListener(this)
    }

    override fun eventTriggered(aEvent: KGEvent?): Boolean {
        // The show event must carry its activity under arg_floatwindow_activity, or the cast
        // fails. Events with other names return false and are left to other listeners.
        when (aEvent?.name) {
            "event.platform.floatwindow.showfloatwindow" -> show(aEvent.get("arg_floatwindow_activity") as Activity)
            "EVENT_floatwindow_dismissfloatwindow" -> dismiss()
            else -> return false
        }
        return true
    }

    private fun show(aActivity: Activity) {
        dismiss()
        val button = Button(aActivity)
        button.text = HWUtil.getLocalizedString(aActivity, "mosdk_floatwindow_title")
        button.setTextColor(Color.WHITE)
        button.background = DLImageTool.drawableNamed(aActivity, "mosdk_floatwindow_btn_image")
        button.setOnClickListener { YNYVOY.shared().presentUserCenter(aActivity) }
        val size = HWUtil.dip2px(aActivity, 56f)
        // Width and height are both 56 dp; the button sits at the start edge, centred vertically.
        val params = FrameLayout.LayoutParams(size, size, Gravity.START or Gravity.CENTER_VERTICAL)
        aActivity.addContentView(button, params)
        mButton = button
    }

    private fun dismiss() {
        // With no button shown this does nothing; otherwise the button leaves whatever parent
        // holds it.
        val button = mButton ?: return
        (button.parent as? ViewGroup)?.removeView(button)
        mButton = null
    }
}
