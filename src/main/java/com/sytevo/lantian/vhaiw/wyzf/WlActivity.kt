/*
 * Shows a full-screen web page that receives purchase and player details sent from the launching
 * screen. onCreate reads string extras from the intent, picks a host from a shared config value
 * with a fallback, builds a form-encoded body and posts it to that host in a WebView. The close
 * button simply finishes the activity.
 */
package com.sytevo.lantian.vhaiw.wyzf

import android.app.Activity
import android.os.Bundle
import android.view.Window
import android.view.WindowManager
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Button
import com.sytevo.lantian.vhaiw.HWUtil
import com.sytevo.lantian.vhaiw.R
import com.sytevo.lantian.vhaiw.YNYVOY
import com.sytevo.lantian.vhaiw.YQConstants
import com.sytevo.lantian.vhaiw.resourceloader.DLImageTool

class WlActivity : Activity(), YQConstants {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before setContentView, since window features cannot be requested once content
        // is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window.setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN
        )

        setContentView(R.layout.mosdk_wyzf_activity_web_view)

        // The intent must carry extras; the !! throws if it has none.
        val extras = intent.extras!!
        val moAppId = extras.getString("moappid")
        val language = extras.getString("language")
        val gameRole = extras.getString("gameRole")
        val gameServer = extras.getString("gameServer")
        val channel = extras.getString("channel")
        val productId = extras.getString("productid")
        // Only this lookup has a default, so a missing number is sent as an empty value.
        val number = extras.getString("number", "")
        val userId = extras.getString("userId")

        val orderId = extras.getString("arg.extra.1").orEmpty()
        val customStr = extras.getString("arg.extra.2").orEmpty()

        val urlHostKey = "mosdk_activity_call_back_host"
        val host = YNYVOY.shared().getValue(urlHostKey).takeIf { !it.isNullOrEmpty() }
                ?: "callback.example"

        val urlBuilder = StringBuffer("https://")
        urlBuilder.append(host).append("/platform/a/c")
        val postParam = StringBuffer()
        // Only the role name, server and the two extras pass through HWUtil.encodeURL; the other
        // values go in raw, so they must not contain & or =.
        postParam.append("appId=").append(moAppId)
                .append("&locale=").append(language)
                .append("&roleName=").append(HWUtil.encodeURL(gameRole))
                .append("&serverId=").append(HWUtil.encodeURL(gameServer))
                .append("&channel=").append(channel)
                .append("&productId=").append(productId)
                .append("&productnumber=").append(number)
                .append("&platform=").append("android")
                .append("&extra1=").append(HWUtil.encodeURL(orderId))
                .append("&extra2=").append(HWUtil.encodeURL(customStr))
                .append("&userId=").append(userId.orEmpty())

        val gameSuffix = YNYVOY.shared().getValue("mosdk_morlia_app_suffix")
        postParam.append("&gameSuffix=").append(gameSuffix ?: "")

        val finalPostParam = postParam.toString()
        val finalUrl = urlBuilder.toString()

        val closeBtn = findViewById<Button>(R.id.mosdk_pt_id_btn_close)
        closeBtn.background = DLImageTool.drawableNamed(applicationContext, "mosdk_wyzf_colse_activity_btn_image")
        closeBtn.setOnClickListener {
            finish()
        }

        val webView = findViewById<WebView>(R.id.mosdk_pt_id_wlview)

        val webSettings: WebSettings = webView.getSettings()

        webSettings.setJavaScriptEnabled(true)


        // A plain WebViewClient keeps redirects and links inside this WebView instead of handing
        // them to a browser.
        webView.setWebViewClient(WebViewClient())
        // The body is sent as UTF-8 bytes, since toByteArray defaults to that charset.
        webView.postUrl(finalUrl, finalPostParam.toByteArray())
    }
}
