/*
 * Shares a link through the Facebook share dialog and passes the outcome to the share listener
 * held by YNYVOY. init creates the CallbackManager that showFB registers the dialog with. The
 * host's onActivityResult must then be forwarded here, so the manager can deliver the dialog's
 * result to onSuccess, onCancel or onError. share and showFB take the same path.
 */
package com.sytevo.lantian.vhaiw.facebook

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.share.Sharer
import com.facebook.share.model.ShareLinkContent
import com.facebook.share.widget.ShareDialog
import com.sytevo.lantian.vhaiw.LTUser
import com.sytevo.lantian.vhaiw.MKShare
import com.sytevo.lantian.vhaiw.YNYVOY

/**
 * The Facebook share the facebook plugin registers: shares the plugin's link and title and tells
 * YNYVOY's share listener how it ended.
 */
class Share : MKShare, FacebookCallback<Sharer.Result> {
    private var mManager: CallbackManager? = null

    override fun init(aArgs: Map<String, Any>?): Boolean {
        mManager = CallbackManager.Factory.create()
        return true
    }

    override fun destroyApp() {
        mManager = null
    }

    override fun onActivityResult(aRequestCode: Int, aResultCode: Int, aData: Intent?): Boolean {
        // Before init or after destroyApp there is no manager, so the result is reported as not
        // handled.
        val manager = mManager ?: return false
        return manager.onActivityResult(aRequestCode, aResultCode, aData)
    }

    override fun showFB(aActivity: Activity?, aUser: LTUser?) {
        val plugin = Plugin.instance()
        val link = plugin?.appLink
        // With no activity or no link from the facebook plugin, nothing is shown and the share
        // listener hears an error at once.
        if (aActivity == null || link == null) {
            onError(FacebookException("Facebook is not ready"))
            return
        }
        val dialog = ShareDialog(aActivity)
        dialog.registerCallback(mManager, this)
        val content = ShareLinkContent.Builder().setContentUrl(Uri.parse(link)).setQuote(plugin.shareTitle).build()
        dialog.show(content)
    }

    override fun share(aActivity: Activity?, aInfo: Bundle?) {
        // aInfo is not read; the link and quote always come from the facebook plugin.
        showFB(aActivity, null)
    }

    override fun onSuccess(aResult: Sharer.Result) {
        YNYVOY.shared().getShareListener()?.onShareSuccess()
    }

    override fun onCancel() {
        YNYVOY.shared().getShareListener()?.onShareCancel()
    }

    override fun onError(aException: FacebookException) {
        YNYVOY.shared().getShareListener()?.onShareError()
    }
}
