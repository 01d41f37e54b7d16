/*
 * Connects the Facebook SDK to the host's plugin, login and event interfaces. pluginInit reads its
 * settings through YNYVOY.shared(), registers this object as an auth provider, configures and
 * starts the Facebook SDK, and hands a Share helper to the host for Facebook sharing. Login runs
 * through authInit, which creates the CallbackManager and registers this object with LoginManager,
 * then authLogin, then the FacebookCallback methods. Those methods store the user id and token and
 * report to the KHAuthListener. Activity results reach the SDK only through pluginActivityResult,
 * and billing-end events are logged as purchases.
 */
package com.sytevo.lantian.vhaiw.facebook

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent

import com.facebook.AccessToken
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.FacebookSdk
import com.facebook.LoginStatusCallback
import com.facebook.appevents.AppEventsLogger
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import com.sytevo.lantian.vhaiw.BKProduct
import com.sytevo.lantian.vhaiw.KGEvent
import com.sytevo.lantian.vhaiw.KGEventListener
import com.sytevo.lantian.vhaiw.KHAuth
import com.sytevo.lantian.vhaiw.KHAuthListener
import com.sytevo.lantian.vhaiw.LMPlugin
import com.sytevo.lantian.vhaiw.QDShareType
import com.sytevo.lantian.vhaiw.YNYVOY
import com.sytevo.lantian.vhaiw.YQConstants
import com.sytevo.lantian.vhaiw.ZRError

import java.math.BigDecimal
import java.util.Currency
import java.util.HashMap
import java.util.Vector

import kotlin.jvm.JvmStatic

/**
 * One object plays four roles: plugin, auth provider, login callback and event listener. The
 * companion keeps the most recently constructed instance.
 */
public class Plugin : YQConstants,
                   LMPlugin,
                   KHAuth,
                   FacebookCallback<LoginResult>,
                   KGEventListener
{
    override public fun pluginId(): String
    {
        return "com.sytevo.lantian.vhaiw.facebook.Plugin"
    }

    override public fun pluginName(): String
    {
        return "Facebook SDK"
    }

    override public fun pluginVersion(): String
    {
        return "4.5.1"
    }

    override public fun pluginInVersion(): String
    {
        return "1.0.10005"
    }

    // Succeeds only when every required setting is non-empty; "mosdk_facebook_permissions" is the
    // only optional setting. It returns false at the first missing setting or failed setup step.
    // Once a call has succeeded, later calls return true without doing any work.
    override public fun pluginInit(aContext: android.content.Context?): Boolean
    {
        if (mInited) {
            return true
        }
        if (aContext == null) {
            return false
        }
        val sdk = YNYVOY.shared()
        // Registration comes first, so a call that fails on a later setting has already added this
        // object as an auth provider.
        if (!sdk.addAuth(this)) {
            return false
        }

        val idValue = sdk.getValue("mosdk_facebook_app_id")
        if (idValue == null || idValue.length == 0) {
            return false
        }

        val nameValue = sdk.getValue("mosdk_facebook_app_name")
        if (nameValue == null || nameValue.length == 0) {
            return false
        }

        val permsValue = sdk.getValue("mosdk_facebook_permissions")
        if (permsValue != null) {
            if (permsValue.length != 0) {
                // The setting is split on ';' and empty pieces are skipped. For example,
                // "email;;user_friends" adds "email" and "user_friends" after the default
                // "public_profile". The contains check keeps a retried init from adding the same
                // permission twice.
                val perms = permsValue.split(";")
                val lists = permissions
                for (p in perms) {
                    if (p.length == 0) {
                        continue
                    }
                    if (!lists.contains(p)) {
                        lists.addElement(p)
                    }
                }
            }
        }

        val linkValue = sdk.getValue("mosdk_facebook_app_link")
        if (linkValue == null || linkValue.length == 0) {
            return false
        }

        val titleValue = sdk.getValue("mosdk_facebook_share_title")
        if (titleValue == null || titleValue.length == 0) {
            return false
        }
        shareTitle = titleValue

        val descValue = sdk.getValue("mosdk_facebook_share_msg")
        if (descValue == null || descValue.length == 0) {
            return false
        }
        shareMessage = descValue

        val pictValue = sdk.getValue("mosdk_facebook_share_img")
        if (pictValue == null || pictValue.length == 0) {
            return false
        }
        shareImage = pictValue

        val urlValue = sdk.getValue("mosdk_facebook_share_url")
        if (urlValue == null || urlValue.length == 0) {
            return false
        }
        shareURL = urlValue

        val invitValue = sdk.getValue("mosdk_facebook_invite_msg")
        if (invitValue == null || invitValue.length == 0) {
            return false
        }
        inviteMessage = invitValue

        // The application id and name must be set before sdkInitialize, because initialization
        // reads them.
        FacebookSdk.setApplicationId(idValue)
        FacebookSdk.setApplicationName(nameValue)
        FacebookSdk.sdkInitialize(aContext)
        AppEventsLogger.activateApp(sdk.getApplication())

        appId = idValue
        appName = nameValue
        appLink = linkValue
        val args = HashMap<String,Any>()
        args["arg.context"] = aContext
        // The share helper is built in the init block, so it is never null here; it receives the
        // context under "arg.context".
        if (mShare!!.init(args) == false) {
            return false
        }
        if (sdk.setShare(QDShareType.Facebook, mShare) == false) {
            return false
        }

        // mInited and the event listener are set last, only when every value and the share setup
        // succeeded, so a failed setup is tried again by the next call.
        mInited = true
        return init()
    }

    // Drops the login callback manager and unregisters this object as auth provider and event
    // listener. mInited is left unchanged.
    override public fun pluginDestory()
    {
        if (mManager != null) {
            mManager = null
        }
        val sdk = YNYVOY.shared()
        sdk.removeAuth(this)
        sdk.removeListener(this)
    }

    override public fun pluginOnDestroy(aContext: Context?)
    {
        val share = mShare
        if (share != null) {
            share.destroyApp()
        }
    }

    // Every other result is offered to both handlers. The manager call is written before "||
    // handled" so it still runs after the share helper has handled the result. The method returns
    // true if either handler took the result.
    override public fun pluginActivityResult(aActivity: Activity?, aRequestCode: Int, aResultCode: Int, aData: Intent?): Boolean
    {
        // these request codes are not passed on to the share or login handlers
        if (22136 == aRequestCode
            || 38484 == aRequestCode
            || 4660 == aRequestCode)
        {
            return false
        }

        var handled = false
        val manager = mManager
        val share = mShare
        if (share != null) {
            handled = share.onActivityResult(aRequestCode, aResultCode, aData)
        }
        if (manager != null) {
            handled = manager.onActivityResult(aRequestCode, aResultCode, aData) || handled
        }

        return handled
    }

    // Lifecycle hooks that this plugin does not use; each one reports the call as not handled.
    override public fun pluginActived(aContext: Context?): Boolean
    {
        return false
    }

    override public fun pluginInactived(aContext: Context?): Boolean
    {
        return false
    }

    override public fun pluginNewIntent(aActivity: Activity?, aIntent: android.content.Intent?): Boolean
    {
        return false
    }

    override public fun authId(): String
    {
        return "auth.facebook"
    }

    override public fun authName(): String
    {
        // Returns a key string rather than display text.
        return "mosdk_facebook_str_title"
    }

    override public fun authVersion(): String
    {
        return "1.0.10001"
    }

    // Maps each size to an icon key. A null or unlisted size gives an empty string.
    override public fun authIcon(aSize: KHAuth.SIZE?): String
    {
        var resId: String = ""
        if (KHAuth.SIZE.SMALL == aSize) {
            resId = "mosdk_facebook_icon_48"
        } else if (KHAuth.SIZE.MIDDLE == aSize) {
            resId = "mosdk_facebook_icon_96"
        } else if (KHAuth.SIZE.LARGE == aSize) {
            resId = "mosdk_facebook_icon_120"
        }
        return resId
    }

    // The callback manager is created and registered before the activity is checked. A map without
    // an Activity under "arg.activity" still leaves mManager set, so authInited then reports true.
    override public fun authInit(aArgs: Map<String, Any>?): Boolean
    {
        if (aArgs == null) {
            return false
        }
        val manager = CallbackManager.Factory.create()
        mManager = manager
        val instance = LoginManager.getInstance()
        instance.registerCallback(manager, this)

        val activity = aArgs["arg.activity"]
        if(activity == null || activity !is Activity) {
            return false
        }
        // Asks the SDK for a saved login without showing any UI. An unexpired token is taken as a
        // silent login and reported as success. Errors and failures are ignored, so nothing is
        // reported to the listener in those cases.
        instance.retrieveLoginStatus(activity, object : LoginStatusCallback {
            override public fun onCompleted(accessToken: AccessToken?) {
                if (accessToken != null) {
                    if (!accessToken.isExpired) {
                        mId = accessToken.userId
                        mToken = accessToken.token
                        mEmail = ""
                        val listener = mListener
                        if (listener != null) {
                            listener.authLoginSuccess(this@Plugin)
                        }
                    }
                }
            }

            override public fun onError(exception: Exception?) { }

            override public fun onFailure() {}
        })

        return true
    }

    override public fun authInited(): Boolean
    {
        return (mManager != null)
    }

    override public fun authDestroy() { }

    override public fun getAuthListener(): KHAuthListener?
    {
        return mListener
    }

    override public fun setAuthListener(aListener: KHAuthListener?)
    {
        mListener = aListener
    }

    // Without a listener, nothing happens, because every outcome is reported only through the
    // listener. Failures for a bad activity or bad permissions are sent with code 100103.
    override public fun authLogin(aArgs: Map<String, Any>?)
    {
        var perms: MutableCollection<String> = Vector()
        val listener = mListener
        if (listener == null) {
            return
        }

        var activity: Activity? = null
        val actObj = aArgs?.get("arg.activity")
        if (actObj != null && actObj is Activity) {
            activity = actObj
        } else {
            val error = ZRError(100103, "Invalid activity")
            listener.authLoginFailure(this, error)
            return
        }

        // A missing "arg.permissions" falls back to the configured list. Any value that is not an
        // array is rejected. An array keeps only its non-empty strings and is rejected if none
        // remain: ["email", ""] gives ["email"], and [""] fails.
        var argValue: Boolean = true
        val permObj = aArgs?.get("arg.permissions")
        if (permObj == null) {
            perms.addAll(permissions)
        } else if (permObj !is Array<*>) {
            argValue = false
        } else {
            for (obj in permObj) {
                val str = obj as String
                if (str.length != 0) {
                    perms.add(str)
                }
            }
            argValue = !perms.isEmpty()
        }
        if (!argValue) {
            val error = ZRError(100103, "Invalid permissions")
            listener.authLoginFailure(this, error)
            return
        }

        // An existing unexpired token is reused without any UI. Otherwise the SDK login screen
        // starts, and its outcome arrives later in onSuccess, onCancel or onError.
        val token = AccessToken.getCurrentAccessToken()
        if (token != null && !token.isExpired) {
            mId = token.userId
            mToken = token.token
            mEmail = ""
            listener.authLoginSuccess(this)
        } else {
            LoginManager.getInstance().logInWithReadPermissions(activity, perms)
        }
    }

    // Clears the stored user to empty strings rather than null, so authLogined returns false and
    // the getters still return a value. The listener is told the logout succeeded whether or not
    // anyone was logged in.
    override public fun authLogout()
    {
        val manager = LoginManager.getInstance()
        manager.logOut()
        mId = ""
        mToken = ""
        mEmail = ""
        val listener = mListener
        if (listener == null) {
            return
        }
        listener.authLogoutSuccess(this)
    }

    override public fun authLogined(): Boolean
    {
        return (mId != null && mId!!.length > 0)
    }

    // The three getters below require a login, a logout or a silent restore to have set the field
    // first; before that, the !! throws on the initial null.
    override public fun authUserId(): String
    {
        return mId!!
    }

    override public fun authUserToken(): String
    {
        return mToken!!
    }

    override public fun authUserEmail(): String
    {
        return mEmail!!
    }

    // Called by LoginManager through the callback manager once the login screen finishes. When no
    // listener is set, the token is not stored either.
    override public fun onSuccess(aResult: LoginResult)
    {
        val listener = mListener
        if (listener == null) {
            return
        }

        val token = aResult.accessToken
        mId = token.userId
        mToken = token.token
        mEmail = ""
        listener.authLoginSuccess(this)
    }

    override public fun onCancel()
    {
        val listener = mListener
        if (listener == null) {
            return
        }
        listener.authLoginCancelled(this)
    }

    // The exception text becomes the error message, with code 100102, which separates SDK failures
    // from argument errors.
    override public fun onError(aException: FacebookException)
    {
        val errMsg = aException.toString()

        val listener = mListener
        if (listener == null) {
            return
        }

        val error = ZRError(100102, errMsg)
        listener.authLoginFailure(this, error)
    }

    // Every path returns false, so the event is never marked as handled, even after a purchase is
    // logged. Events are ignored until pluginInit has succeeded.
    override public fun eventTriggered(aEvent: KGEvent?): Boolean
    {
        if (mInited == false) {
            return false
        }
        if (aEvent == null) {
            return false
        }

        val name = aEvent.getName()
        if (name == null || name.length == 0) {
            return false
        }

        // Only "event.platform.billing.end" does any work. It needs a BKProduct under
        // "arg.product" and a Context under "arg.context", and returns early without logging if
        // either is missing.
        if (name == "event.platform.billing.start") {
            // nothing is logged when billing starts
        } else if (name == "event.platform.billing.end") {
            val arg = aEvent.get("arg.product")
            if (arg == null || arg !is BKProduct) {
                return false
            }
            val ctxObj = aEvent.get("arg.context")
            if (ctxObj == null || ctxObj !is Context) {
                return false
            }
            val product = arg
            val prdType = product.getType()
            var curr = product.getCurrencyCode()
            var price = product.getFloatP()
            // Products of type "e" replace both price and currency. An amount of 1000 gives 1000 *
            // 0.032 = 32.0, logged as 32.0 USD. Other products use their float price and their own
            // currency code.
            if ("e" == prdType) {
                price = product.getPAmountMicros() * 0.032f
                curr = "USD"
            }
            val decimal = BigDecimal.valueOf(price.toDouble())
            // Currency.getInstance throws IllegalArgumentException for a code that is not ISO
            // 4217, and a null code gives NullPointerException.
            val currency = Currency.getInstance(curr)
            val logger = AppEventsLogger.newLogger(ctxObj)
            logger.logPurchase(decimal, currency)
        }

        return false
    }

    // Registers for host events. pluginInit calls this only after mInited is set, so events never
    // arrive before setup is complete.
    private fun init(): Boolean
    {
        YNYVOY.shared().addListener(this)
        return true
    }

    // Login permissions used when authLogin gets none. It starts with "public_profile" and gains
    // configured entries in pluginInit. It is declared above the init block so that it exists
    // before that block adds to it.
    private val permissions = Vector<String>()
    private var mInited = false

    // Assigned once, in the init block. It handles sharing and its own activity results.
    private val mShare: Share?

    private var mEmail: String? = null
    // The logged-in user's id. It is null before any login, empty after logout, and is the value
    // authLogined checks.
    private var mId: String? = null
    private var mListener: KHAuthListener? = null
    // Set by authInit and cleared by pluginDestory. Login results are passed to it in
    // pluginActivityResult.
    private var mManager: CallbackManager? = null
    private var mToken: String? = null

    // Settings copied from the host during pluginInit and readable from outside; they stay null
    // until that call succeeds. appId, appName and appLink are assigned only after the Facebook
    // SDK has started.
    public var appId: String? = null
        private set
    public var appName: String? = null
        private set
    public var appLink: String? = null
        private set
    public var shareTitle: String? = null
        private set
    public var shareMessage: String? = null
        private set
    public var shareImage: String? = null
        private set
    public var shareURL: String? = null
        private set
    public var inviteMessage: String? = null
        private set

    // The string constants are key strings for other code; this class never reads them.
    public companion object {
        public const val TEXT_ERROR = "mosdk_facebook_txt_error"
        public const val TEXT_SUCCESS = "mosdk_facebook_txt_success"
        public const val TEXT_CANCEL = "mosdk_facebook_txt_cancel"

        public const val TITLE_SHARE = "mosdk_facebook_t_share"
        public const val TITLE_SHARE_BTN = "mosdk_facebook_t_share_btn"
        public const val TEXT_ACT_DESC_SHARE = "mosdk_facebook_txt_act_desc_share"

        public const val TITLE_LIKE = "mosdk_facebook_t_like"
        public const val TEXT_ACT_DESC_LIKE = "mosdk_facebook_txt_act_desc_like"

        public const val TITLE_INVITE = "mosdk_facebook_t_invite"
        public const val TITLE_INVITE_BTN = "mosdk_facebook_t_invite_btn"
        public const val TITLE_INVITE_NUM = "mosdk_facebook_t_invite_num"
        public const val TEXT_INVITE_DESC = "mosdk_facebook_txt_invite_desc"
        public const val TEXT_INVITE_PB = "mosdk_facebook_txt_invite_pb"
        public const val TEXT_ACT_DESC_INVITE = "mosdk_facebook_txt_act_desc_invite"

        public const val TITLE_LIKE_UNREACH = "mosdk_facebook_t_like_unreach"
        public const val TITLE_LIKE_REACHED = "mosdk_facebook_t_like_reached"
        public const val TITLE_LIKE_REWARD = "mosdk_facebook_t_like_reward"

        public const val TITLE_Like_BTN = "mosdk_model_like_buttonword"

        public const val mosdk_model1_title = "mosdk_model_model1_title"
        public const val mosdk_model2_title = "mosdk_model_model2_title"
        public const val mosdk_model3_title = "mosdk_model_model3_title"
        public const val mosdk_model1_reward_btn_title = "mosdk_model_model1_buttonword"
        public const val mosdk_model2_reward_btn_title = "mosdk_model_model2_buttonword"
        public const val mosdk_model3_reward_btn_title = "mosdk_model_model3_buttonword"
        public const val mosdk_model1_image_url = "mosdk_model_model1_image"
        public const val mosdk_model2_image_url = "mosdk_model_model2_image"
        public const val mosdk_model3_image_url = "mosdk_model_model3_image"
        public const val mosdk_model1_activity_describe = "mosdk_model_model1_describe"
        public const val mosdk_model2_activity_describe = "mosdk_model_model2_describe"
        public const val mosdk_model3_activity_describe = "mosdk_model_model3_describe"
        public const val mosdk_model1_activity_link = "mosdk_model_model1_link"
        public const val mosdk_model2_activity_link = "mosdk_model_model2_link"
        public const val mosdk_model3_activity_link = "mosdk_model_model3_link"
        public const val mosdk_model1_activityId = "mosdk_model_model1_activityId"
        public const val mosdk_model2_activityId = "mosdk_model_model2_activityId"
        public const val mosdk_model3_activityId = "mosdk_model_model3_activityId"
        public const val mosdk_model1_mark = "mosdk_model_model1_mark"

        public const val mosdk_like_image_url = "mosdk_model_like_image"
        public const val mosdk_share_image_url = "mosdk_model_share_image"
        public const val mosdk_activity_type = "mosdk_activity_type"

        @JvmStatic
        public fun instance(): Plugin?
        {
            return gInstance
        }
        private var gInstance: Plugin? = null
    } // companion object

    // Runs after the property initializers above it. It registers this object as the shared
    // instance, adds the default permission and creates the share helper that pluginInit and
    // pluginActivityResult rely on.
    init {
        gInstance = this
        permissions.addElement("public_profile")
        mShare = Share()
    }

}
