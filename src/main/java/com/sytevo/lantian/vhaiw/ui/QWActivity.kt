/*
 * Builds the user center screen in code: the user's display name above a logout button that logs
 * out through YNYVOY and closes the screen. Once the layout is set, it triggers the userHasLogged
 * billing event, carrying this activity and the user.
 */
package com.sytevo.lantian.vhaiw.ui

import android.app.Activity
import android.os.Bundle
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import com.sytevo.lantian.vhaiw.HWUtil
import com.sytevo.lantian.vhaiw.KGEvent
import com.sytevo.lantian.vhaiw.YNYVOY
import com.sytevo.lantian.vhaiw.YQConstants

/**
 * The user center: the account's display name and a logout.
 */
class QWActivity : Activity(), YQConstants {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val sdk = YNYVOY.shared()
        val user = sdk.getUser()

        val name = TextView(this)
        name.text = HWUtil.getDisplayName(this, user)
        val logout = Button(this)
        logout.text = HWUtil.getLocalizedString(this, "mosdk_str_logout")
        logout.setOnClickListener {
            // finish follows the logout call, so the screen closes whatever the logout does.
            sdk.logout(this)
            finish()
        }
        val layout = LinearLayout(this)
        layout.orientation = LinearLayout.VERTICAL
        layout.addView(name)
        layout.addView(logout)
        setContentView(layout)

        val event = KGEvent(sdk, "event.platform.billing.userHasLogged")
        event.put("arg.activity", this)
        event.put("arg.user", user)
        sdk.trigger(event)
    }
}
