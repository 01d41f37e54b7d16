/*
 * Starts the AppsFlyer SDK from the host config and forwards the host's purchase and statistics
 * events to it as AppsFlyer events. pluginInit takes effect once: after it succeeds, mIsInited
 * stays true, the app id and key are kept for the getters, and the plugin is added as a host
 * listener, which pluginDestory removes. Events are ignored until then, and eventTriggered returns
 * false on every path so the event is never marked handled.
 */
package com.sytevo.lantian.vhaiw.appsflyer

import android.app.Activity
import android.content.Context
import android.content.Intent

import com.appsflyer.AppsFlyerConversionListener
import com.appsflyer.AppsFlyerLib
import com.sytevo.lantian.vhaiw.BKProduct
import com.sytevo.lantian.vhaiw.KGEvent
import com.sytevo.lantian.vhaiw.KGEventListener
import com.sytevo.lantian.vhaiw.LMPlugin
import com.sytevo.lantian.vhaiw.YNYVOY
import com.sytevo.lantian.vhaiw.YQConstants

class Plugin : YQConstants, LMPlugin, KGEventListener, AppsFlyerConversionListener {
    override fun pluginId(): String {
        return "com.sytevo.lantian.vhaiw.appsflyer.Plugin"
    }

    override fun pluginName(): String {
        return "AppsFlyer SDK"
    }

    override fun pluginVersion(): String {
        return "1.13.0"
    }

    override fun pluginInVersion(): String {
        return "1.0.10003"
    }

    /**
     * Guards both repeated pluginInit calls and eventTriggered, which does nothing until this is
     * true.
     */
    private var mIsInited = false
    override fun pluginInit(aContext: Context?): Boolean {
        if (mIsInited) {
            return true
        }
        if (aContext == null) {
            return false
        }
        val sdk: YNYVOY = YNYVOY.shared()

        // read config
        val appsflyerAppID: String? = sdk.getValue("mosdk_appsflyer_app_id")
        // A missing app id counts as success without starting AppsFlyer or registering, so the
        // plugin stays idle. A missing key with an id present is a failure.
        if (null == appsflyerAppID || appsflyerAppID.isEmpty()) return true
        val appsflyerAppKey: String? = sdk.getValue("mosdk_appsflyer_app_key")
        if (null == appsflyerAppKey || appsflyerAppKey.isEmpty()) return false

        // init
        val application: Context = aContext.applicationContext
        val appsflyer: AppsFlyerLib = AppsFlyerLib.getInstance()
        // Passing this as the conversion listener routes attribution results to the callbacks
        // below.
        appsflyer.init(appsflyerAppKey, this, application)
        appsflyer.start(application)

        // attach
        mAppID = appsflyerAppID
        mAppKey = appsflyerAppKey
        mIsInited = true
        return init()
    }

    override fun pluginInactived(aContext: Context?): Boolean {
        return false
    }

    override fun pluginDestory() {
        YNYVOY.shared().removeListener(this)
    }

    override fun pluginOnDestroy(aContext: Context?) {}
    override fun pluginActived(aContext: Context?): Boolean {
        return false
    }

    override fun pluginNewIntent(aActivity: Activity?, aIntent: Intent?): Boolean {
        return false
    }

    override fun pluginActivityResult(
        aActivity: Activity?,
        aRequestCode: Int,
        aResultCode: Int,
        aData: Intent?
    ): Boolean {
        return false
    }

    override fun eventTriggered(aEvent: KGEvent?): Boolean {
        if (!mIsInited) {
            return false
        }
        if (null == aEvent) {
            return false
        }
        val event: String? = aEvent.name
        if (null == event || event.isEmpty()) {
            return false
        }
        when (event) {
            "event.platform.billing.start" ->
                return false

            "event.platform.billing.end" -> {
                // The purchase is logged only when channel, product and context are all present
                // with these types. Otherwise the method returns false without logging.
                val channel: String = aEvent.get("arg.channel") as? String ?: return false
                val product: BKProduct = aEvent.get("arg.product") as? BKProduct ?: return false
                val context: Context = aEvent.get("arg.context") as? Context ?: return false
                val type: String? = product.type
                var currencyCode: String? = product.currencyCode
                var value: Float = product.floatP
                // For type e the revenue is rewritten as USD from pAmountMicros times 0.032, so
                // 1000 micros become 32.0. Other types keep floatP and the product's own currency
                // code.
                if (type == "e") {
                    currencyCode = "USD"
                    value = product.pAmountMicros * 0.032f
                }
                val appsflyer = AppsFlyerLib.getInstance()
                val eventValue: MutableMap<String, Any?> = HashMap()
                eventValue["af_revenue"] = value
                eventValue["af_content_type"] = context
                eventValue["af_content_id"] = product.identifier
                eventValue["af_currency"] = currencyCode

                appsflyer.logEvent(context, "af_purchase", eventValue)
            }

            "event.platform.event.statistics" -> {
                val context: Context = aEvent.get("arg.context") as? Context ?: return false
                // The name is cast without a fallback, so this branch expects a String under that
                // key. The event is logged with no values.
                val statisticsName: String = aEvent.get("arg.event.statistics.name") as String
                AppsFlyerLib.getInstance().logEvent(context, statisticsName, null)
            }
            else -> {}
        }
        return false
    }

    /**
     * These four attribution callbacks are required by the listener passed to AppsFlyer init and
     * leave the data they receive unused.
     */
    override fun onConversionDataSuccess(conversionData: Map<String, Any>) {
    }

    override fun onConversionDataFail(errorMessage: String) {
    }

    override fun onAppOpenAttribution(attributionData: Map<String, String>) {
    }

    override fun onAttributionFailure(errorMessage: String) {
    }

    private var mAppID: String? = null
    private var mAppKey: String? = null

    private fun init(): Boolean {
        YNYVOY.shared().addListener(this)
        return true
    }

    /**
     * Both getters return null until pluginInit has started AppsFlyer.
     */
    fun getAppID(): String? {
        return mAppID
    }

    fun getAppKey(): String? {
        return mAppKey
    }

    val isInited: Boolean
        get() = mIsInited
}
