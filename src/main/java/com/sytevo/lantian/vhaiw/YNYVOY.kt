/*
 * A single process-wide hub for an SDK. It stores the host Application, loads plugin classes by
 * short name into a map, and turns most public calls into named KGEvent objects. Those events go
 * through an ordered listener list, and delivery stops at the first listener that claims the
 * event. Query methods such as getUser fire an event and read back a value that a listener put
 * into that same event. Start-up has two phases: ApplicationInit(app) must run first to record the
 * application, then ApplicationInit(client, progress) sets the locale, loads the remaining plugins
 * and initialises them. Slot messages go through a Handler and are delivered by index to the
 * registered slot listener.
 */
package com.sytevo.lantian.vhaiw

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.LocaleList
import android.os.Message
import android.view.View

import com.sytevo.lantian.vhaiw.gamecore.Plugin
import com.sytevo.lantian.vhaiw.gamecore.ZRGameCoreListener
import com.sytevo.lantian.vhaiw.ptkj.Defaults
import com.sytevo.lantian.vhaiw.sc.MOClient
import com.sytevo.lantian.vhaiw.ui.QWActivity

import java.util.Locale
import java.util.Vector

class YNYVOY private constructor() : YQConstants {

    val version: String
        get() = "1.0.20021"

    /**
     * Maps the device's primary locale to one of the SDK's language tags. API 24+ reads the first
     * LocaleList entry; older devices use Locale.getDefault(). For example, zh_CN gives "zh-Hans",
     * zh_TW gives "zh-Hant" and ko_KR gives "ko-KR". Any unlisted language falls back to the
     * mosdk_default_locale string resource.
     */
    private fun getSystemlanguage(aContext: Context): String {
        val locale: Locale?
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            val localeList = LocaleList.getDefault()
            locale = localeList.get(0)
        } else {
            locale = Locale.getDefault()
        }
        if (locale == null) {
            return HWUtil.getLocalizedString(aContext, "mosdk_default_locale")
        }
        val language = locale.language
        val country = locale.country
        var tag: String
        if ("zh" == language) {
            // Chinese defaults to Traditional. Only country CN switches to Simplified, so zh with
            // no country, or with any other country, stays zh-Hant.
            tag = "zh-Hant"
            if (country != null) {
                when (country) {
                    "CN" -> tag = "zh-Hans"
                    "TW", "HK", "SG", "MO" -> tag = "zh-Hant"
                }
            }
        } else if (language == Locale.ENGLISH.language) {
            tag = "en"
        } else if (language == Locale("ko").language) {
            tag = "ko-KR"
        } else if (language == Locale("de").language) {
            tag = "de-DE"
        } else if (language == Locale("fr").language) {
            // Every French locale maps to fr-CA, whatever its country.
            tag = "fr-CA"
        } else if (language == Locale("th").language) {
            tag = "th-TH"
        } else {
            tag = HWUtil.getLocalizedString(aContext, "mosdk_default_locale")
        }
        // Guards against an empty resource value, so callers always get a non-empty tag.
        if (tag.length == 0) {
            tag = "en"
        }
        return tag
    }

    /**
     * Turns an SDK tag back into a Locale. Null or empty input gives null, and any other unknown
     * tag gives English, so null means only that the input was missing. ja-JP is accepted here
     * even though getSystemlanguage never produces it.
     */
    fun getLocaleWithMoLanguageCode(aValue: String?): Locale? {
        if (aValue == null || aValue.length == 0) {
            return null
        }

        when (aValue) {
            "en" -> return Locale.ENGLISH
            "zh-Hans" -> return Locale.SIMPLIFIED_CHINESE
            "zh-Hant" -> return Locale.TRADITIONAL_CHINESE
            "th-TH" -> return Locale("th")
            "de-DE" -> return Locale.GERMAN
            "fr-CA" -> return Locale.FRENCH
            "ko-KR" -> return Locale.KOREA
            "ja-JP" -> return Locale.JAPAN
        }

        return Locale.ENGLISH
    }

    /**
     * newConfig is ignored; the tag is derived again from the current system locale, so the SDK
     * follows a system language change.
     */
    fun onConfigurationChanged(newConfig: Configuration?, context: Context) {
        val tag = getSystemlanguage(context)
        setLocale(tag)
    }

    /**
     * Reads the mosdk_locale config value, not mLocale. getValue returns null until aasClient is
     * set, so before then this always reports "en".
     */
    val locale: String
        get() {
            var tag = getValue("mosdk_locale")
            if (tag == null) {
                tag = "en"
            }
            return tag
        }

    /**
     * Does nothing for a null or empty tag, or before ApplicationInit(app) has stored the
     * application. Otherwise it sets the JVM default locale and remembers the tag. Only below API
     * 24 does it also push the locale into the application's resource configuration; newer devices
     * get a locale-wrapped context from attachBaseContext instead.
     */
    fun setLocale(aValue: String?) {
        if (aValue == null || aValue.length == 0) {
            return
        }
        val locale = getLocaleWithMoLanguageCode(aValue)
        if (locale == null) {
            return
        }
        val app = application ?: return
        Locale.setDefault(locale)
        mLocale = aValue
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            val resources = app.resources
            val config = resources.configuration
            val dm = resources.displayMetrics
            config.setLocale(locale)
            resources.updateConfiguration(config, dm)
        }
    }

    /**
     * Prefers the language saved in Defaults, which the client-phase ApplicationInit writes when
     * none is stored. It falls back to the live system language when the saved value is empty.
     */
    fun getSetUpLanguage(aContext: Context): String {
        val tag = Defaults.getSDkSetUpLanguage(aContext)
        if (tag.length == 0) {
            return getSystemlanguage(aContext)
        }
        return tag
    }

    /**
     * First start-up phase. Each failed check reports through initFailure, which does nothing
     * unless setInitDelegate was called before, and returns before any state is stored. The main
     * activity's class name comes from the package's launch intent, so a package without a
     * launcher entry fails here.
     */
    fun ApplicationInit(app: Application?) {
        if (app == null) {
            initFailure("Invalid application")
            return
        }
        val appContext = app.applicationContext
        if (appContext == null) {
            initFailure("Invalid application context")
            return
        }
        val manager = app.packageManager
        val intent = manager.getLaunchIntentForPackage(app.packageName)
        if (intent == null) {
            initFailure("Failed to get the launch intent")
            return
        }
        val componentName = intent.component
        if (componentName == null) {
            initFailure("Failed to get the intent component name")
            return
        }
        val mainActivityName = componentName.className
        if (mainActivityName.length == 0) {
            initFailure("Invalid main activity name")
            return
        }
        // Fields are assigned only after every check has passed. A failed call therefore leaves
        // application null, and later setLocale calls return early.
        this.mainActivityName = mainActivityName
        application = app
        // Both helpers get this instance here, and applicationDestroy releases them in the reverse
        // order.
        transfer.init(this)
        alCallbacks.init(this)
        alCallbacks.loadRsaFile(appContext)

        val httpHeader = QEHttpHeaders.instance()
        httpHeader.pname = app.packageName

        // A failed lookup is swallowed; the HTTP header then keeps whatever version fields it
        // already had.
        var packageInfo: PackageInfo? = null
        try {
            packageInfo = manager.getPackageInfo(app.packageName, 0)
        } catch (e: Exception) {
        }

        if (packageInfo != null) {
            httpHeader.versionCode = packageInfo.versionCode.toString()
            httpHeader.versionName = packageInfo.versionName
        }

        // gamecore and resourceloader are loaded and initialised already in this phase. The !!
        // relies on loadPlugin returning true only after addPlugin stored the plugin. Both plugins
        // stay in mPlugins, so initPlugins in the second phase calls pluginInit on them again, and
        // listing them in mosdk_plugins makes loading fail because addPlugin rejects duplicate
        // ids.
        if (loadPlugin("gamecore")) {
            val plugin = getPlugin("com.sytevo.lantian.vhaiw.gamecore.Plugin")!!
            plugin.pluginInit(appContext)
        }

        if (loadPlugin("resourceloader")) {
            val plugin = getPlugin("com.sytevo.lantian.vhaiw.resourceloader.Plugin")!!
            plugin.pluginInit(appContext)
        }

        // Host and port come from app resources; getmRequestHost and getmRequestPort return them
        // unchanged.
        this.mMorliaHost = HWUtil.getLocalizedString(app.applicationContext, "mosdk_morlia_host")
        this.mMorliaPort = HWUtil.getInteger(app.applicationContext, "mosdk_morlia_port")
    }

    /**
     * Stores the listener before running the main init, so it is already set while init runs.
     */
    fun ApplicationInit(app: Application?, googleServerSetupListener: RJGoogleStatusListener?) {
        this.googleServerSetupListener = googleServerSetupListener
        this.ApplicationInit(app)
    }

    /**
     * Fire-and-forget: the activity is wrapped in a named event and whichever listener claims that
     * name acts on it. Nothing is returned. The event methods below follow the same pattern.
     */
    fun getStatusInforFromServer(aActivity: Activity?) {
        val event = KGEvent(this, "event.platform.get.server.status")
        event.put("arg.activity", aActivity)
        trigger(event)
    }

    fun applicationShouldGoToServer0(aActivity: Activity?) {
        val event = KGEvent(this, "event.platform.should.goto.server0")
        event.put("arg.activity", aActivity)
        trigger(event)
    }

    fun gameFlowHasError(aActivity: Activity?) {

    }

    fun gameFlowIsUnderControl(aActivity: Activity?) {
        val event = KGEvent(this, "event.platform.game.flow.under.control")
        event.put("arg.activity", aActivity)
        trigger(event)
    }


    fun gameFlowIsWithoutControl(aActivity: Activity?) {
        val event = KGEvent(this, "event.platform.game.flow.without.control")
        event.put("arg.activity", aActivity)
        trigger(event)
    }

    fun submitPlayerInfo(params: Map<String, String>?) {

    }

    /**
     * Delegated directly to alCallbacks, which init received this instance in
     * ApplicationInit(app).
     */
    fun startSyncRequest(aActivity: Activity?) {
        alCallbacks.startSyncRequest(aActivity)
    }

    /**
     * Tears the helpers down in the reverse order of ApplicationInit(app).
     */
    fun applicationDestroy() {
        alCallbacks.destroy(this)
        transfer.destroy(this)
    }

    /**
     * Returns a context configured for the system language tag, or base when HWAppLanguageUtils
     * gives null. getLocaleWithMoLanguageCode maps any non-empty tag to a Locale, so the wrap is
     * tried for every system language; unknown tags become English.
     */
    fun attachBaseContext(base: Context): Context {
        val sysLanguage = getSystemlanguage(base)
        val locale = getLocaleWithMoLanguageCode(sysLanguage)
        var context: Context? = null
        if (locale != null) {
            context = HWAppLanguageUtils.attachBaseContext(base, locale)
        }
        if (context == null) {
            context = base
        }
        return context
    }

    /**
     * Duplicates are not filtered, so a listener added twice sees each event twice unless it
     * claims the event on the first call.
     */
    fun addListener(aListener: KGEventListener?) {
        if (aListener == null) {
            return
        }
        mEventListeners.addElement(aListener)
    }

    /**
     * removeElement drops only the first occurrence of a listener added more than once.
     */
    fun removeListener(aListener: KGEventListener?) {
        if (aListener == null) {
            return
        }
        mEventListeners.removeElement(aListener)
    }

    /**
     * Delivers in registration order and stops at the first listener that returns true, so order
     * decides who handles an event. The size is read once before the loop, so listeners added
     * during delivery are not reached for this event.
     */
    fun trigger(aEvent: KGEvent?) {
        if (aEvent == null) {
            return
        }
        val listeners = mEventListeners
        val count = listeners.size
        var listener: KGEventListener
        for (i in 0 until count) {
            listener = listeners.elementAt(i)
            if (listener.eventTriggered(aEvent)) {
                break
            }
        }
    }

    /**
     * Re-registering an id keeps its index and only swaps the listener. New ids take the next
     * index from mSlotIndex. mSlots and mSlotsByIndex must always hold the same slots, one keyed by id
     * and one by index.
     */
    fun slotRegister(aId: String?, aListener: MOSlotListener?): Boolean {
        if (aId == null || aId.length == 0 || aListener == null) {
            return false
        }
        if (mSlots.containsKey(aId)) {
            val slot = mSlots[aId]
            slot!!.mListener = aListener
        } else {
            // Indices start at 1000 and are never reused, even after slotUnregister. For example,
            // the first id gets 1000 and the second gets 1001; registering the first id again
            // keeps 1000.
            val slotIndex = this.mSlotIndex++
            val slot = Slot()
            slot.mIndex = slotIndex
            slot.mId = aId
            slot.mListener = aListener
            mSlots[aId] = slot
            mSlotsByIndex[slotIndex] = slot
        }
        return true
    }

    /**
     * Removes the slot from both maps, using the slot's own index and id, so the two maps stay in
     * step. Messages already queued for that index later find no slot and are dropped.
     */
    fun slotUnregister(aId: String?) {
        if (aId == null || aId.length == 0) {
            return
        }
        val slot = mSlots[aId] ?: return
        mSlotsByIndex.remove(slot.mIndex)
        mSlots.remove(slot.mId)
    }

    /**
     * Delivery is asynchronous. The message carries the slot index, not the id, and SlotHandler
     * handles it later, so true means the message was posted, not handled.
     */
    fun slotMessage(aId: String?, aArgs: Map<String, Any>?): Boolean {
        if (aId == null || aId.length == 0) {
            return false
        }
        val slot = mSlots[aId] ?: return false
        val message = Message.obtain(mSlotHandler)
        message.what = slot.mIndex
        message.obj = aArgs
        message.sendToTarget()
        return true
    }

    fun sloExists(aId: String?): Boolean {
        if (aId == null || aId.length == 0) {
            return false
        }
        return mSlots.containsKey(aId)
    }

    /**
     * Returns null until aasClient is assigned, so every config-driven getter falls back to its
     * default before then.
     */
    fun getValue(name: String?): String? {
        if (name == null || name.length == 0) {
            return null
        }
        if (aasClient == null) {
            return null
        }
        return aasClient!!.getValue(name)
    }

    /**
     * Defaults to 30 when the key is missing or empty. A non-numeric value makes toInt throw
     * NumberFormatException.
     */
    fun phoneCheckCodeCountTime(): Int {
        var interval = 30
        val string = YNYVOY.shared().getValue("mosdk_phone_check_code_count_down")
        if (string != null && string.length != 0) {
            interval = string.toInt()
        }
        return interval
    }

    /**
     * A missing or empty value gives def. Any other value is true only for the six listed
     * spellings, so "Yes" or "1" give false, not def.
     */
    fun getBoolean(name: String?, def: Boolean): Boolean {
        var result = def
        val value = getValue(name)
        if (value != null && value.length != 0) {
            result = value == "Y" || value == "y" || value == "YES" || value == "yes" || value == "TRUE" || value == "true"
        }
        return result
    }

    /**
     * Parsing and fallback are left to HWUtil.intValue, with def passed as its fallback.
     */
    fun getInt(name: String?, def: Int): Int {
        val value = getValue(name)
        return if (value == null || value.length == 0) def else HWUtil.intValue(value, def)
    }

    /**
     * Keeps the first plugin registered under an id; a second plugin with the same id is rejected,
     * and loadPlugin then reports false.
     */
    private fun addPlugin(aPlugin: LMPlugin): Boolean {
        val id = aPlugin.pluginId()
        if (mPlugins.containsKey(id)) {
            return false
        }
        mPlugins[id!!] = aPlugin
        return true
    }

    fun removePlugin(aPlugin: LMPlugin?) {
        if (aPlugin == null) {
            return
        }
        removePlugin(aPlugin.pluginId())
    }

    fun removePlugin(aId: String?) {
        if (aId == null || aId.length == 0) {
            return
        }
        mPlugins.remove(aId)
    }

    fun getPlugin(aId: String): LMPlugin? {
        return mPlugins[aId]
    }

    fun hasPlugin(aId: String): Boolean {
        return mPlugins.containsKey(aId)
    }

    fun getPluginsCount(): Int {
        return mPlugins.size
    }

    fun getPluginIds(): Array<String> {
        return mPlugins.keys.toTypedArray<String>()
    }

    /**
     * Unlike addPlugin, this replaces any existing auth with the same id.
     */
    fun addAuth(aAuth: KHAuth?): Boolean {
        if (aAuth == null) {
            return false
        }
        mAuths[aAuth.authId()!!] = aAuth
        return true
    }

    fun removeAuth(aAuth: KHAuth?) {
        if (aAuth == null) {
            return
        }
        removeAuth(aAuth.authId())
    }

    fun removeAuth(aId: String?) {
        if (aId == null || aId.length == 0) {
            return
        }
        mAuths.remove(aId)
    }

    fun getAuth(aId: String?): KHAuth? {
        return if (aId == null || aId.length == 0) {
            null
        } else mAuths[aId]
    }

    fun hasAuth(aId: String?): Boolean {
        return if (aId == null || aId.length == 0) {
            false
        } else mAuths.containsKey(aId)
    }

    fun getAuthsCount(): Int {
        return mAuths.size
    }

    fun getAuthIds(): Array<String> {
        return mAuths.keys.toTypedArray<String>()
    }

    /**
     * Replaces any billing already set for the type.
     */
    fun setBillings(type: KHBillingType, a: KHBilling) {
        billings[type] = a
    }

    fun getBilling(type: KHBillingType): KHBilling? {
        return if (billings.containsKey(type)) billings[type] else null
    }

    /**
     * mPlugins is a HashMap, so plugins are visited in hash order, not load order. onDestroy calls
     * every plugin; active and inactive stop at the first plugin that returns true, so that order
     * decides which plugins are reached.
     */
    fun onDestroy(aContext: Context?) {
        val keys = mPlugins.keys
        for (item in keys) {
            val plugin = mPlugins[item]
            plugin!!.pluginOnDestroy(aContext)
        }
    }

    fun active(aContext: Context?) {
        val keys = mPlugins.keys
        for (item in keys) {
            val plugin = mPlugins[item]
            if (plugin!!.pluginActived(aContext)) {
                break
            }
        }
    }

    fun inactive(aContext: Context?) {
        val keys = mPlugins.keys
        for (item in keys) {
            val plugin = mPlugins[item]
            if (plugin!!.pluginInactived(aContext)) {
                break
            }
        }
    }

    /**
     * Returns true as soon as one plugin claims the result; the plugins after it are not asked.
     */
    fun onActivityResult(aActivity: Activity?, aRequestCode: Int, aResultCode: Int, aData: Intent?): Boolean {
        val set = mPlugins.entries
        for (it in set) {
            if (it.value.pluginActivityResult(aActivity, aRequestCode, aResultCode, aData)) {
                return true
            }
        }
        return false
    }

    /**
     * Same first-claim rule as onActivityResult.
     */
    fun onNewIntent(aActivity: Activity?, aIntent: Intent?): Boolean {
        val set = mPlugins.entries
        for (it in set) {
            if (it.value.pluginNewIntent(aActivity, aIntent)) {
                return true
            }
        }
        return false
    }

    fun setInitDelegate(aListener: QKInitCallBack?) {
        this.initListener = aListener
    }

    fun setLoginDelegate(aListener: QYLoginCallBack?) {
        this.loginListener = aListener
    }

    fun setLogoutDelegate(aListener: TBLogoutCallBack?) {
        this.logoutListener = aListener
    }

    fun setTradeDelegate(aListener: QZTradeDelegate?) {
        this.tradeListener = aListener
    }

    fun setShareDelegate(aListener: MKShareDelegate?) {
        this.shareListener = aListener
    }

    fun setmGameCoreListener(mGameControlListener: ZRGameCoreListener?) {
        this.mGameControlListener = mGameControlListener
    }

    fun getmGameControlListener(): ZRGameCoreListener? {
        return mGameControlListener
    }

    /**
     * A silent no-op when no login delegate is set. A null context is reported to the delegate
     * with code 100103 instead of being sent as an event. The real outcome arrives through
     * listeners, not a return value.
     */
    fun login(aContext: Context?) {
        if (loginListener == null) {
            return
        }

        if (aContext == null) {
            loginListener!!.loginFailure(ZRError(100103, "Invalid context"))
            return
        }

        val event = KGEvent(this, "event.platform.login")
        event.put("arg.context", aContext)
        trigger(event)
    }

    fun automaticLogin(aContext: Context?) {
        if (loginListener == null) {
            return
        }

        if (aContext == null) {
            loginListener!!.loginFailure(ZRError(100103, "Invalid context"))
            return
        }

        val event = KGEvent(this, "event.platform.launch.automatic.login.flow")
        event.put("arg.context", aContext)
        trigger(event)
    }

    fun logout(aContext: Context?) {
        if (loginListener == null) {
            return
        }

        // logout also reports a null context through the login delegate's loginFailure, not the
        // logout delegate.
        if (aContext == null) {
            loginListener!!.loginFailure(ZRError(100103, "Invalid context"))
            return
        }

        val event = KGEvent(this, "event.platform.logout")
        event.put("arg.context", aContext)
        trigger(event)
    }

    /**
     * Each call fires a user event through getUser.
     */
    fun userHasLogged(): Boolean {
        return getUser() != null
    }

    fun showUserCenterLogo(aActivity: Activity?, aPlace: BOLogoPlace?) {
        val event = KGEvent(this, "event.platform.uc.logo")
        event.put("arg.activity", aActivity)
        event.put("arg.place", aPlace)
        trigger(event)
    }

    fun presentUserCenter(aActivity: Activity?) {
        val event = KGEvent(this, "event.platform.uc")
        event.put("arg.activity", aActivity)
        trigger(event)
    }

    fun openCafeHome(aActivity: Activity?) {
        val event = KGEvent(this, "event.platform.event.cafe.open.home")
        event.put("arg.activity", aActivity)
        trigger(event)
    }

    fun closeCafeHome(aActivity: Activity?) {
        val event = KGEvent(this, "event.platform.event.cafe.close.home")
        event.put("arg.activity", aActivity)
        trigger(event)
    }

    fun openCafeWidget(aActivity: Activity?) {
        val event = KGEvent(this, "event.platform.event.cafe.open.widget")
        event.put("arg.activity", aActivity)
        trigger(event)
    }

    fun closeCafeWidget(aActivity: Activity?) {
        val event = KGEvent(this, "event.platform.event.cafe.close.widget")
        event.put("arg.activity", aActivity)
        trigger(event)
    }

    /**
     * A synchronous query. It returns a user only if a listener that receives event.platform.user
     * stores an LTUser under arg.user on the same event before trigger returns. Otherwise, or if
     * the value has another type, the result is null.
     */
    fun getUser(): LTUser? {
        val event = KGEvent(this, "event.platform.user")
        trigger(event)
        val obj = event.get("arg.user")
        if (obj != null && obj is LTUser) {
            return obj
        }
        return null
    }

    /**
     * Same store-and-read pattern as getUser, with a String under arg.products.infor.
     */
    fun getProductsInfor(): String? {
        val event = KGEvent(this, "event.platform.p.infor")
        trigger(event)
        val obj = event.get("arg.products.infor")
        if (obj != null && obj is String) {
            return obj
        }
        return null
    }

    fun getProductsFromStore(aActivity: Activity?) {
        val event = KGEvent(this, "event.platform.products")
        event.put("arg.activity", aActivity)
        trigger(event)
    }

    fun showPtList(aActivity: Activity?, aProduct: BKProduct?, aParams: MutableMap<String, String>?) {
        val event = KGEvent(this, "event.platform.ptmentlist")
        event.put("arg.activity", aActivity)
        event.put("arg.product", aProduct)
        event.put("arg.params", aParams)
        trigger(event)
    }

    /**
     * Checks run in this order: no trade delegate means a silent return; a null activity gives
     * 100103; a null product gives 300100. A missing server or role gives 300407, and that check
     * runs only after the event name has been chosen.
     */
    fun purchaseProduct(aActivity: Activity?, aProduct: BKProduct?, aParams: Map<String, String>?) {
        if (tradeListener == null) {
            return
        }
        if (aActivity == null) {
            tradeListener!!.buyProductFailure(ZRError(100103, "Activity is null"))
            return
        }
        if (aProduct == null) {
            tradeListener!!.buyProductFailure(ZRError(300100, "MOProduct is null"))
            return
        }

        var string: String?
        var extra1: String? = ""
        // The extras start as empty strings, and aParams overrides a value only when its entry is
        // non-empty. The same applies to number.
        var extra2: String? = ""
        var number = ""

        if (aParams != null) {
            string = aParams.get("extra1")
            if (string != null && string.length != 0) {
                extra1 = string
            }
            string = aParams.get("extra2")
            if (string != null && string.length != 0) {
                extra2 = string
            }
            string = aParams.get("number")
            if (string != null && string.length != 0) {
                number = string
            }
        }

        val event: KGEvent
        val pt = getValue("mosdk_gppackage_tpt_enable")
        // Chooses the event. If gamecore reports policy control, the plain purchase event is used.
        // Otherwise a tpt flag of "Y" picks wyzf.start. If it is not "Y", the server-record flag
        // "Y" lets Defaults decide per user id between purchase.record and wyzf.start, and any
        // other value falls back to plain purchase. Example: policy control off, tpt "N", record
        // flag "Y" and Defaults false gives event.platform.wyzf.start.
        val gamePlugin = YNYVOY.shared().getPlugin("com.sytevo.lantian.vhaiw.gamecore.Plugin") as Plugin?
        if (gamePlugin!!.isPolicyControl) {
            event = KGEvent(this, "event.platform.purcharse")
        } else {
            if (pt != null && "Y" == pt) {
                event = KGEvent(this, "event.platform.wyzf.start")
            } else {
                val should = getValue("mosdk_platform_should_get_pt_record_from_server")
                if (should != null && "Y" == should) {
                    // Needs the ptkj plugin (loaded under the name morlia) and a logged-in user
                    // there; the !! throws otherwise.
                    val plugin = YNYVOY.shared().getPlugin("com.sytevo.lantian.vhaiw.ptkj.Plugin") as com.sytevo.lantian.vhaiw.ptkj.Plugin?
                    val user = plugin!!.getmUser()
                    val uid = user!!.getID()
                    val context = aActivity.applicationContext
                    val shouldGetPurcharseRecord = Defaults.getShoudGetPtRecordFromServerOfficalServer(context, uid)
                    if (shouldGetPurcharseRecord) {
                        event = KGEvent(this, "event.platform.purcharse.record")
                    } else {
                        event = KGEvent(this, "event.platform.wyzf.start")
                    }
                } else {
                    event = KGEvent(this, "event.platform.purcharse")
                }
            }
        }

        // Server and role come from submitGameUserInfor, which must run before any purchase.
        val server = mGameServer
        val role = mGameRoleName
        if (server == null || server.length == 0 || role == null || role.length == 0) {
            tradeListener!!.buyProductFailure(ZRError(300407, "伺服id，角色名未设置"))
            return
        }
        event.put("arg.activity", aActivity)
        event.put("arg.product", aProduct)
        event.put("arg.product.number", number)
        event.put("arg.server", server)
        event.put("arg.role", role)
        event.put("arg.extra.1", extra1)
        event.put("arg.extra.2", extra2)
        trigger(event)
    }

    private val mShares: HashMap<QDShareType, MKShare> = HashMap()
    fun getShare(type: QDShareType): MKShare? {
        if (mShares.containsKey(type)) {
            return mShares[type]
        }
        return null
    }

    /**
     * Unlike setBillings, this refuses to replace an existing share and refuses null, returning
     * false in both cases.
     */
    fun setShare(type: QDShareType, a: MKShare?): Boolean {
        if (mShares.containsKey(type)) {
            return false
        }
        if (a == null) {
            return false
        }
        mShares[type] = a
        return true
    }

    /**
     * Does nothing when no share is registered for the type.
     */
    fun share(activity: Activity?, type: QDShareType, info: Bundle?) {
        if (mShares.containsKey(type)) {
            val share = mShares[type]
            share!!.share(activity, info)
        }
    }

    fun getInitListener(): QKInitCallBack? {
        return initListener
    }

    fun getmGameServer(): String? {
        return mGameServer
    }

    fun getmGameRoleName(): String? {
        return mGameRoleName
    }

    fun getmGameRoleId(): String? {
        return mGameRoleId
    }

    /**
     * Second phase. It needs ApplicationInit(app) to have stored the application, or the !!
     * throws. Each step raises the progress maximum before it works and the progress after it. A
     * failed step leaves its description on progress and returns false.
     */
    fun ApplicationInit(client: MOClient, progress: KHProgress): Boolean {
        var app = application
        var context = app!!.applicationContext!!
        progress.incrementMax(1)
        progress.setDesc("set locale")
        val tag = getSystemlanguage(context)
        // Saves the system tag as the set-up language only when none is stored yet, so the first
        // saved language persists for getSetUpLanguage.
        val sdkSetUpLanguage = Defaults.getSDkSetUpLanguage(context)
        if (sdkSetUpLanguage.length == 0) {
            Defaults.setSDkSetUpLanguage(context, tag)
        }
        this.setLocale(if (tag.length == 0) "zh-Hant" else tag)
        progress.incrementProgress(1)
        setLogStatus(client)
        //load plugins
        val string = client.getValue("mosdk_plugins")
        // The four fixed names are always appended. Example: mosdk_plugins "google;facebook" gives
        // "google;facebook;wyzf;aihelp;floatwindow;hytracker". Listing any of the four fixed names
        // in the config loads it twice, and the duplicate fails in addPlugin.
        val sb = StringBuffer()
        if (string != null && string.length > 0) {
            sb.append(string)
            sb.append(";")
        }
        sb.append("wyzf;aihelp;floatwindow;hytracker")
        val plugins = sb.toString()
        if (plugins.length == 0) {
            progress.setDesc("Invalid plugins")
            return false
        }
        if (!loadPlugins(plugins, progress)) {
            return false
        }
        app = application
        context = app!!.applicationContext

        //请求状态
        getIpStatus(context)

        return initPlugins(context, progress)
    }

    @JvmField
    var isSdkLogEnable = false

    /**
     * Logging is on only when the app's versionName exactly equals one comma-separated entry, with
     * no trimming. Example: "1.0.3,1.0.4" with versionName "1.0.4" enables it, but "1.0.3, 1.0.4"
     * would not. versionName comes from ApplicationInit(app).
     */
    private fun setLogStatus(client: MOClient) {
        val logEnable = client.getValue("mosdk_log_enable")
        val appVersion = QEHttpHeaders.instance().versionName

        if (logEnable == null || logEnable.length == 0) {
            isSdkLogEnable = false
            return
        } else {
            val versionArray = logEnable.split(",").toTypedArray()
            for (ver in versionArray) {
                if (appVersion == ver) {
                    isSdkLogEnable = true
                    break
                }
            }
        }
    }

    private fun getIpStatus(aContext: Context) {
        val event = KGEvent(this, "event.platform.ip.status")
        event.put("arg.context", aContext)
        trigger(event)
    }

    fun initSuccess() {
        if (initListener == null) {
            return
        }
        initListener!!.initSuccess(this)
    }

    /**
     * Silent when no init delegate is set. The code is always 100102, and a null message becomes
     * an empty string.
     */
    fun initFailure(message: String?) {
        if (initListener == null) {
            return
        }
        initListener!!.initFailure(ZRError(100102, message ?: ""))
    }

    /**
     * morlia is always loaded first and then skipped wherever it appears in the list. Empty
     * segments, such as from "a;;b", map to no class and fail the whole load. The maximum grows by
     * array.size + 1, while at most array.size increments follow in the loop.
     */
    fun loadPlugins(ids: String, progress: KHProgress): Boolean {
        var result: Boolean
        progress.incrementMax(1)
        progress.setDesc("Load plugin: morlia")
        result = loadPlugin("morlia")
        if (!result) {
            progress.setDesc("Invalid plugin: morlia")
            return result
        }
        progress.incrementProgress(1)
        val array = ids.split(";").toTypedArray()
        progress.incrementMax(array.size + 1)
        for (id in array) {
            if ("morlia" == id) {
                continue
            }
            progress.setDesc("Load plugin: $id")
            result = loadPlugin(id)
            if (!result) {
                progress.setDesc("Invalid plugin: $id")
                return false
            }
            progress.incrementProgress(1)
        }
        progress.setDesc("")
        return true
    }

    /**
     * Ids in mIgnoredPlugins report success without registering anything.
     */
    private fun loadPlugin(aId: String): Boolean {
        // Unknown names map to "" and fail. Otherwise HWUtil.newInstance creates the class, and a
        // null result counts as failure.
        if (mIgnoredPlugins.contains(aId)) {
            return true
        }
        val className = getPluginIdWithPluginName(aId)
        if (className == null || className.length == 0) {
            return false
        }
        val plugin = HWUtil.newInstance(className, LMPlugin::class.java)
        if (plugin == null) {
            return false
        }
        return addPlugin(plugin as LMPlugin)
    }

    /**
     * Names listed here are accepted in mosdk_plugins without loading anything.
     */
    private val mIgnoredPlugins = setOf("helpshft")

    /**
     * plugin id
     * */
    private fun getPluginIdWithPluginName(pluginName: String?): String {
        // Maps a short name to a plugin class name. morlia resolves to the ptkj plugin, which
        // purchaseProduct later looks up by that class name. Unknown or empty names give "".
        var tag = ""
        if (pluginName != null && pluginName.length != 0) {
            when (pluginName) {
                /**
                 * gamecore
                 */
                "gamecore" -> tag = "com.sytevo.lantian.vhaiw.gamecore.Plugin"
                /**
                 * facebook
                 */
                "facebook" -> tag = "com.sytevo.lantian.vhaiw.facebook.Plugin"
                /**
                 * google
                 */
                "google" -> tag = "com.sytevo.lantian.vhaiw.google.Plugin"
                /**
                 * onestore
                 */
                "onestore" -> tag = "com.sytevo.lantian.vhaiw.onestore.Plugin"
                /**
                 * ptkj
                 */
                "morlia" -> tag = "com.sytevo.lantian.vhaiw.ptkj.Plugin"
                /**
                 * floatwindow
                 */
                "floatwindow" -> tag = "com.sytevo.lantian.vhaiw.floatwindow.Plugin"
                /**
                 * wyzf
                 */
                "wyzf" -> tag = "com.sytevo.lantian.vhaiw.wyzf.Plugin"
                /**
                 * hytracker
                 */
                "hytracker" -> tag = "com.sytevo.lantian.vhaiw.hytracker.Plugin"
                /**
                 * appsflyer
                 */
                "appsflyer" -> tag = "com.sytevo.lantian.vhaiw.appsflyer.Plugin"
                /**
                 * aihelp
                 */
                "aihelp" -> tag = "com.sytevo.lantian.vhaiw.aihelp.Plugin"
                /**
                 * load res
                 */
                "resourceloader" -> tag = "com.sytevo.lantian.vhaiw.resourceloader.Plugin"
            }
        }
        return tag
    }

    /**
     * Initialises every loaded plugin in HashMap order, including those already initialised in
     * phase one. The first false stops the loop, leaves its id in the progress description, and
     * leaves the remaining plugins uninitialised.
     */
    private fun initPlugins(aContext: Context?, progress: KHProgress?): Boolean {
        var result = false
        val ids = mPlugins.keys
        val it = ids.iterator()
        progress!!.incrementMax(mPlugins.size)
        while (it.hasNext()) {
            val id = it.next()
            progress.setDesc("Init plugin: $id")
            val plugin = mPlugins[id]
            result = plugin!!.pluginInit(aContext)
            if (!result) {
                progress.setDesc("Init plugin failed: $id")
                return false
            }
            progress.incrementProgress(1)
        }
        progress.setDesc("")
        return true
    }


    /**
     * The aihelp and floatwindow events use underscore argument keys rather than the dotted keys
     * used elsewhere, so listeners must read those exact keys.
     */
    fun showAIHelpCenter(activity: Activity?) {
        val event = KGEvent(this, "event.platform.aihelp.showHelpCenter")
        event.put("arg_aihelp_activity", activity)
        trigger(event)
    }

    fun startAIHelpConversation(activity: Activity?) {
        val event = KGEvent(this, "event.platform.aihelp.startConversation")
        event.put("arg_aihelp_activity", activity)
        trigger(event)
    }

    /**
     * Shows only when mosdk_fw_enable is exactly "Y"; before aasClient is set, getValue gives null
     * and this returns.
     */
    fun presentFloatWindow(activity: Activity?, gameUser: TQGameUser?) {
        if ("Y" != getValue("mosdk_fw_enable")) {
            return
        }
        val event = KGEvent(this, "event.platform.floatwindow.showfloatwindow")
        event.put("arg_floatwindow_activity", activity)
        event.put("arg_floatwindow_gameuser", gameUser)
        trigger(event)
    }

    /**
     * This event name uses a different naming style from the show event, and a listener must match
     * it exactly.
     */
    fun dismisFloatWindow(activity: Activity?) {
        val event = KGEvent(this, "EVENT_floatwindow_dismissfloatwindow")
        event.put("arg_floatwindow_activity", activity)
        trigger(event)
    }

    fun presentAnnouncement(activity: Activity?) {
        // A null activity makes the !! throw.
        val dialog = DLAnnouncementDialog(activity!!)
        dialog.show()
    }

    fun showUpdatelTips(aActivity: QWActivity?, aUser: LTUser?): Boolean {
        return alCallbacks.showUpdatelTips(aasClient, aActivity, aUser)
    }

    fun showAnnouncement(activity: Activity?, closeActionListener: View.OnClickListener?): Boolean {
        return alCallbacks.showAnnouncement(aasClient, activity, closeActionListener)
    }

    /**
     * The context arguments are ignored. "Expanded" is simply the inverse of
     * floatwindowItemCanBeShown, which the two methods below toggle.
     */
    fun floatWindowExpaned(context: Context?): Boolean {
        return !floatwindowItemCanBeShown
    }

    fun disableFloatWondowToShow(context: Context?) {
        floatwindowItemCanBeShown = false
    }

    fun enableFloatWondowToShow(context: Context?) {
        floatwindowItemCanBeShown = true
    }

    /**
     * Uses the stored application, so it throws before ApplicationInit(app) has run; the overload
     * below instead returns quietly on a null context.
     */
    fun sendCustomEventStatistics(eventName: String?) {
        val app = application
        val context = app!!.applicationContext ?: return
        val event = KGEvent(this, "event.platform.event.statistics")
        event.put("arg.context", context)
        event.put("arg.event.statistics.name", eventName)
        trigger(event)
    }

    fun sendCustomEventStatistics(context: Context?, eventName: String?) {
        if (context == null) {
            return
        }
        val event = KGEvent(this, "event.platform.event.statistics")
        event.put("arg.context", context)
        event.put("arg.event.statistics.name", eventName)
        trigger(event)
    }

    /**
     * These milestone methods send fixed statistics names through the context overload.
     */
    fun gameServerSelected(context: Context?) {
        sendCustomEventStatistics(context, "gameserver")
    }

    fun gameRoleCreated(context: Context?) {
        sendCustomEventStatistics(context, "create")
    }

    fun theNoviceTutorialHasPassed(context: Context?) {
        sendCustomEventStatistics(context, "novicetutorial")
    }

    fun startPrepare(context: Context?) {
        sendCustomEventStatistics(context, "before")
    }

    fun finishPrepare(context: Context?) {
        sendCustomEventStatistics(context, "after")
    }

    fun getmRequestPort(): Int {
        return mMorliaPort
    }

    fun getmRequestHost(): String? {
        return mMorliaHost
    }

    fun getSDKDeviceID(aContext: Context): String? {
        val sdkClient = aasClient
        return if (sdkClient != null) sdkClient.msdkDeviceID else null
    }

    /**
     * Maps the client's init result 0–6 to a level; any other value, such as -1 or 7, gives
     * UNDERZERO. Needs aasClient set, or the !! throws.
     */
    fun getSDkGameLevel(): TLGameLevel? {
        when (aasClient!!.getInitResult()) {
            0 -> return TLGameLevel.ZERO
            1 -> return TLGameLevel.ONE
            2 -> return TLGameLevel.TWO
            3 -> return TLGameLevel.THREE
            4 -> return TLGameLevel.FOUR
            5 -> return TLGameLevel.FIVE
            6 -> return TLGameLevel.SIX
            else -> return TLGameLevel.UNDERZERO
        }
    }

    /**
     * Values are stored before the event fires, so listeners and later purchaseProduct calls see
     * them. Null values are stored as given.
     */
    fun submitGameUserInfor(aGameServer: String?, aGameRoleName: String?, aGameRoleId: String?) {
        mGameServer = aGameServer
        mGameRoleName = aGameRoleName
        mGameRoleId = aGameRoleId
        gameUserInforHasBeenSetUp()
    }

    private var mGameRoleId: String? = null

    /**
     * getUser runs its own trigger while this event is being built, so user listeners are asked
     * before this event is delivered.
     */
    private fun gameUserInforHasBeenSetUp() {
        val event = KGEvent(this, "mosdk_evetnt_game_user_infor_has_been_setted_up")
        event.put("arg.context", if (application != null) application!!.applicationContext else null)
        event.put("arg.user", getUser())
        trigger(event)
    }

    /**
     * False when no client is set.
     */
    fun isRequestSuccessfully(): Boolean {
        val sdkClient = aasClient
        if (sdkClient != null) {
            if (sdkClient.isRequestSuccessfully()) {
                return true
            }
        }
        return false
    }

    fun getBindDelegate(): NHWAccountBindDelegate? {
        return bindDelegate
    }

    fun setBindDelegate(bindDelegate: NHWAccountBindDelegate?) {
        this.bindDelegate = bindDelegate
    }

    private fun loadImage() {

    }

    fun getGoogleServerSetupListener(): RJGoogleStatusListener? {
        return this.googleServerSetupListener
    }

    fun getLoginListener(): QYLoginCallBack? {
        return loginListener
    }

    fun getLogoutListener(): TBLogoutCallBack? {
        return logoutListener
    }

    fun getTradeListener(): QZTradeDelegate? {
        return tradeListener
    }

    fun getShareListener(): MKShareDelegate? {
        return shareListener
    }

    fun getMainActivityName(): String {
        return mainActivityName
    }

    fun getApplication(): Application? {
        return application
    }

    private var mLocale: String = ""

    private var application: Application? = null

    private var initListener: QKInitCallBack? = null
    private var loginListener: QYLoginCallBack? = null
    private var logoutListener: TBLogoutCallBack? = null
    private var googleServerSetupListener: RJGoogleStatusListener? = null
    private var bindDelegate: NHWAccountBindDelegate? = null
    private var tradeListener: QZTradeDelegate? = null
    private var shareListener: MKShareDelegate? = null
    private var mGameControlListener: ZRGameCoreListener? = null

    /**
     * The tags getLocaleWithMoLanguageCode recognises; any other tag maps to English there.
     */
    val locales: Array<String> = arrayOf("en", "zh-Hans", "zh-Hant", "th-TH", "de-DE", "fr-CA", "ko-KR", "ja-JP")

    /**
     * Vector synchronises each single call, but trigger's index loop is not atomic as a whole.
     */
    private val mEventListeners: Vector<KGEventListener> = Vector()


    private val mSlotHandler: SlotHandler = SlotHandler()


    /**
     * Handler() with no Looper binds to the looper of the thread that builds the singleton, which
     * is the first thread to touch the companion. Handler() throws if that thread has no looper.
     */
    private class SlotHandler : Handler() {

        override fun handleMessage(aMsg: Message) {
            // Looks slots up by index through the singleton. An index with no slot, such as one
            // unregistered after posting, is skipped.
            val slot = YNYVOY.shared().mSlotsByIndex[aMsg.what]
            if (slot != null) {
                val listener = slot.mListener
                // An unchecked cast: args is whatever map slotMessage attached, or null.
                val args = aMsg.obj as Map<String, Any>?
                listener!!.slotHandled(slot.mId, args)
            }
            super.handleMessage(aMsg)
        }
    }

    private val mSlots: HashMap<String, Slot> = HashMap()

    private val mSlotsByIndex: HashMap<Int, Slot> = HashMap()

    /**
     * The next index to hand out; it only grows.
     */
    private var mSlotIndex: Int = 1000


    /**
     * Keyed by each plugin's pluginId; getPlugin callers above use class names as those ids.
     */
    private val mPlugins: MutableMap<String, LMPlugin> = HashMap()

    private val mAuths: MutableMap<String, KHAuth> = HashMap()


    //billing
    val billings: MutableMap<KHBillingType, KHBilling> = HashMap()


    private var mainActivityName: String = ""

    private val alCallbacks: NHPlatformALC = NHPlatformALC()

    private var mGameServer: String? = null
    private var mGameRoleName: String? = null

    /**
     * Assigned from outside. Until it is set, getValue, getSDKDeviceID and isRequestSuccessfully
     * return their empty results.
     */
    @JvmField
    var aasClient: MOClient? = null

    private val playerInfo: HashMap<String, String> = HashMap()

    val transfer: KHTransfer = KHTransfer()

    private var mMorliaHost: String? = null
    private var mMorliaPort: Int = 0


    /**
     * var floatwindowItemCanBeShown: Boolean
     *
     *  true : show float button true
     *  false: dismiss float button false
     */
    private var floatwindowItemCanBeShown: Boolean = true

    @JvmField
    var isAuthorize: Boolean = false

    /**
     * One registration: the fixed index, the id it was registered under, and the listener, which
     * re-registration can swap.
     */
    private class Slot {
        var mIndex: Int = 0
        lateinit var mId: String
        var mListener: MOSlotListener? = null
    }

    companion object {

        /**
         * Created eagerly when the companion is initialised; the private constructor keeps
         * shared() the only instance.
         */
        private val gInstance = YNYVOY()

        @JvmStatic
        fun shared(): YNYVOY {
            return gInstance
        }
    }
}
