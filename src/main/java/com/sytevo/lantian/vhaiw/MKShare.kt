/*
 * The contract for a share channel: setup, teardown, activity results and two calls made with an
 * activity.
 */
package com.sytevo.lantian.vhaiw

import android.app.Activity
import android.content.Intent
import android.os.Bundle

/**
 * A share channel registered with YNYVOY.setShare.
 */
interface MKShare {
    fun init(aArgs: Map<String, Any>?): Boolean
    fun destroyApp()
    fun onActivityResult(aRequestCode: Int, aResultCode: Int, aData: Intent?): Boolean
    /**
     * Takes the logged-in platform user, which may be null.
     */
    fun showFB(aActivity: Activity?, aUser: LTUser?)
    fun share(aActivity: Activity?, aInfo: Bundle?)
}
