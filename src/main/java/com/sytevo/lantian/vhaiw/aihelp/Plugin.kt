/*
 * Connects the host SDK's event bus to the AIHelp support SDK. It reads the API id, key and domain
 * from the host config, registers itself as a listener, and opens the conversation or FAQ screens
 * when asked. AIHelp is started in pluginInit only at game level ZERO. At other levels the first
 * show request starts it, remembers the wanted screen in mShouldShowType, and onAIHelpInitialized
 * replays that request once initialization succeeds. Login and game-user events keep the AIHelp
 * user profile current, with server and role cached per user id through Defaults.
 */
package com.sytevo.lantian.vhaiw.aihelp

import android.app.Activity
import android.content.Context
import android.content.Intent

import com.sytevo.lantian.vhaiw.KGEvent
import com.sytevo.lantian.vhaiw.KGEventListener
import com.sytevo.lantian.vhaiw.LMPlugin
import com.sytevo.lantian.vhaiw.LTUser
import com.sytevo.lantian.vhaiw.TLGameLevel
import com.sytevo.lantian.vhaiw.YNYVOY
import com.sytevo.lantian.vhaiw.YQConstants
import com.sytevo.lantian.vhaiw.ptkj.Defaults
import com.sytevo.lantian.vhaiw.ui.QWActivity

import net.aihelp.config.ApiConfig
import net.aihelp.config.ConversationConfig
import net.aihelp.config.FaqConfig
import net.aihelp.config.UserConfig
import net.aihelp.config.enums.ConversationIntent
import net.aihelp.config.enums.ShowConversationMoment
import net.aihelp.init.AIHelpSupport
import net.aihelp.ui.listener.OnAIHelpInitializedCallback

class Plugin : LMPlugin, YQConstants, KGEventListener, OnAIHelpInitializedCallback {

    override fun pluginId(): String {
        return "com.sytevo.lantian.vhaiw.aihelp.Plugin"
    }

    override fun pluginName(): String {
        return "aihelp"
    }

    override fun pluginInVersion(): String? {
        return null
    }

    /**
     * Each of the three config values must be non-empty, or the plugin reports failure without
     * registering its listener. The fields are assigned one by one, so a failure on a later value
     * leaves the earlier ones set.
     */
    override fun pluginInit(aContext: Context?): Boolean {
        val sdk = YNYVOY.shared()

        val apiID = sdk.getValue("mosdk_aihelp_api_id")
        val apiKey = sdk.getValue("mosdk_aihelp_api_key")
        val domainName = sdk.getValue("mosdk_aihelp_domain_name")
        if (null == apiID || apiID.isEmpty()) return false
        mAppId = apiID
        if (null == apiKey || apiKey.isEmpty()) return false
        mAppKey = apiKey
        if (null == domainName || domainName.isEmpty()) return false
        mDomainName = domainName

        //针对用户手游等级初始化
        if (YNYVOY.shared().getSDkGameLevel() == TLGameLevel.ZERO) {
            // At any other level AIHelp stays unstarted until showConversation or showFAQs first
            // runs.
            AIHelpInit()
        }

        // Registering as a listener is what lets eventTriggered receive the login and show events
        // at all.
        return init()
    }

    override fun pluginInactived(aContext: Context?): Boolean {
        return false
    }

    override fun pluginOnDestroy(aContext: Context?) {

    }

    override fun pluginVersion(): String? {
        return null
    }

    override fun pluginDestory() {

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

    override fun pluginActived(aContext: Context?): Boolean {
        return false
    }

    private fun init(): Boolean {
        YNYVOY.shared().addListener(this)
        return true
    }

    private lateinit var mAppId: String
    /**
     * Set only by onAIHelpInitialized and false until AIHelp reports success, so show calls made
     * earlier are deferred.
     */
    private var mIsinit: Boolean = false
    private lateinit var mAppKey: String
    private lateinit var mDomainName: String
    /**
     * Must be set by one of the two user events before updateAihelpUserConfig reads it.
     */
    private lateinit var mUser: LTUser
    /**
     * Becomes true on the game-user event and is never cleared, so every later profile update
     * reads the live server and role from the host.
     */
    private var mIsGameUserinforSetup: Boolean = false
    /**
     * Kept so the deferred replay in onAIHelpInitialized has the activity from the original
     * request.
     */
    private var mActivity: Activity? = null
    /**
     * 0 means nothing is pending, 1 a conversation and 2 the FAQ screen. The show methods set it
     * when deferring and reset it to 0 after showing.
     */
    private var mShouldShowType: Int = 0
    /**
     * Returns true only for the two show events, marking them handled. User events update AIHelp
     * but return false, and empty or unknown names return false at once. Event arguments are cast
     * directly, so each branch expects its keys to hold the listed types.
     */
    override fun eventTriggered(aEvent: KGEvent?): Boolean {
        var ret = false
        val name = aEvent!!.name
        if (name == null || name.isEmpty()) {
            return ret
        }
        when (name) {
            "event.platform.billing.userHasLogged" -> {
                val activity = aEvent.get("arg.activity") as QWActivity
                val user: LTUser = aEvent.get("arg.user") as LTUser
                mUser = user
                this.updateAihelpUserConfig(activity.applicationContext)
            }

            "mosdk_evetnt_game_user_infor_has_been_setted_up" -> {
                mIsGameUserinforSetup = true
                val context = aEvent.get("arg.context") as Context
                val user: LTUser = aEvent.get("arg.user") as LTUser
                mUser = user
                this.updateAihelpUserConfig(context)
            }

            "event.platform.aihelp.startConversation" -> {
                mActivity = aEvent.get("arg_aihelp_activity") as Activity
                // Both show events pass level 30, which selects the 21 to 49 branch in
                // showConversation and the 20 to 49 branch in showFAQs.
                showConversation(mActivity, 30)
                ret = true
            }

            "event.platform.aihelp.showHelpCenter" -> {
                mActivity = aEvent.get("arg_aihelp_activity") as Activity
                showFAQs(mActivity, 30)
                ret = true
            }

            else -> {
                return ret
            }
        }



        return ret
    }

    /**
     * Picks the profile in three steps. If game info is set up, it uses the host's current server
     * and role and saves them under the user id when both are non-null. Otherwise it looks up the
     * pair saved earlier for this user id, and failing that it sends the user id alone. For
     * example, user 42 on server s1 as role r1 is saved, so a later session for 42 before game
     * info arrives still reports s1 and r1.
     */
    private fun updateAihelpUserConfig(applicationContext: Context) {
        val userId: String = mUser.ID
        val userConfig = if (mIsGameUserinforSetup) {
            val server: String? = YNYVOY.shared().getmGameServer()
            val role: String? = YNYVOY.shared().getmGameRoleName()
            val userConfig = UserConfig.Builder()
                .setUserId(userId)
                .setServerId(server)
                .setUserName(role)
                .build()

            if (server != null && role != null) {
                Defaults.setGameUserInfor(
                    applicationContext,
                    server,
                    role,
                    userId
                )
            }
            userConfig
        } else {
            val serverAndRole: Pair<String, String>? =
                Defaults.getGameUserInfor(
                    applicationContext,
                    userId
                )
            if (serverAndRole != null) {
                val server: String? = serverAndRole.first
                val role: String? = serverAndRole.second
                UserConfig.Builder()
                    .setUserId(userId)
                    .setServerId(server)
                    .setUserName(role)
                    .build()

            } else {
                UserConfig.Builder()
                    .setUserId(userId)
                    .build()

            }
        }
        AIHelpSupport.updateUserInfo(userConfig)
    }

    /**
     * The callback registration makes onAIHelpInitialized run when AIHelp finishes starting. This
     * method runs again for each show request that arrives before then.
     */
    private fun AIHelpInit() {

        AIHelpSupport.enableLogging(true)
        AIHelpSupport.init(
            YNYVOY.shared().getApplication(),
            mAppKey,
            mDomainName,
            mAppId
        )
        AIHelpSupport.setOnAIHelpInitializedCallback(this)
    }


    /**
     * Before initialization this starts AIHelp and records type 1 instead of showing. Each such
     * call overwrites the pending type, so only the latest request is replayed. A level from 21 to
     * 49 picks bot support with a human-support button, and a level above 50 picks human support.
     */
    fun showConversation(activity: Activity?, level: Int = 0) {
        if (!mIsinit) {
            AIHelpInit()
            //记录需要展示的页面
            mShouldShowType = 1
            return
        }
        val conversationConfigBuilder = ConversationConfig.Builder()
        if (21 <= level && level < 50) {
            conversationConfigBuilder.setConversationIntent(ConversationIntent.BOT_SUPPORT)
            conversationConfigBuilder.setAlwaysShowHumanSupportButtonInBotPage(true)
        } else if (level > 50) {
            conversationConfigBuilder.setConversationIntent(ConversationIntent.HUMAN_SUPPORT)
            conversationConfigBuilder.setWelcomeMessage("THIS IS YOUR SPECIAL WELCOME MESSAGE")
        }
        val apiConfig = ApiConfig.Builder()
            .setEntranceId("E002")
            .setWelcomeMessage("welcome!.")
            .build()
        AIHelpSupport.show(apiConfig)
        mShouldShowType = 0
    }

    /**
     * Uses the same deferral as showConversation but records type 2. Below 20 the conversation
     * offer appears only after an FAQ is marked unhelpful. From 20 to 49 it always appears with a
     * human-support button, and from 50 up it always appears with human support.
     */
    fun showFAQs(activity: Activity?, level: Int = 0) {
        if (!mIsinit) {
            AIHelpInit()
            //记录需要展示的页面
            mShouldShowType = 2
            return
        }
        val faqConfigBuilder = FaqConfig.Builder()
        val conversationConfigBuilder = ConversationConfig.Builder()
        if (level < 20) {
            faqConfigBuilder.setShowConversationMoment(ShowConversationMoment.AFTER_MARKING_UNHELPFUL)
        } else if (level < 50) {
            faqConfigBuilder.setShowConversationMoment(ShowConversationMoment.ALWAYS)
            conversationConfigBuilder.setAlwaysShowHumanSupportButtonInBotPage(true)
            faqConfigBuilder.setConversationConfig(conversationConfigBuilder.build())
        } else {
            faqConfigBuilder.setShowConversationMoment(ShowConversationMoment.ALWAYS)
            conversationConfigBuilder.setConversationIntent(ConversationIntent.HUMAN_SUPPORT)
            conversationConfigBuilder.setWelcomeMessage("THIS IS YOUR SPECIAL WELCOME MESSAGE")
            faqConfigBuilder.setConversationConfig(conversationConfigBuilder.build())
        }
        AIHelpSupport.show("E001")
        mShouldShowType = 0
    }

    override fun onAIHelpInitialized(isSuccess: Boolean, message: String) {
        AIHelpSupport.enableLogging(true)
        // Set before the replay so showConversation and showFAQs pass their init check and do not
        // loop. A failed init shows nothing and leaves the next call to start AIHelp again.
        mIsinit = isSuccess
        if (!isSuccess) {
            return
        }
        // Replays use level 30 and the activity saved in mActivity, and the show call then resets
        // mShouldShowType to 0.
        when (mShouldShowType) {
            1 -> {
                showConversation(mActivity, 30)
            }

            2 -> {
                showFAQs(mActivity, 30)
            }
        }
    }
}
