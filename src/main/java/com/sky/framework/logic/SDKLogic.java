/*
 * Bridges the game's ISDKListener to YNYVOY.shared(). Game calls such as init, login, pay and
 * countEvent are forwarded to it, and this object registers itself as the init, login, logout,
 * share and trade delegate so that results come back here as listener calls. The expected order is
 * onApplicationCreate, then init, whose success starts login. A requested login reports onLoginSuc
 * and onGSuc and then requests products, which pay needs. The flags mIsIniting, mIsLogining and
 * mIsInitiativeLogin block repeated calls and tell requested logins from SDK-reported ones. Failed
 * init, login and product requests retry through mHandler after 5 seconds.
 */
package com.sky.framework.logic;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Handler;

import com.sytevo.lantian.vhaiw.BKProduct;
import com.sytevo.lantian.vhaiw.LTUser;
import com.sytevo.lantian.vhaiw.MKShare;
import com.sytevo.lantian.vhaiw.MKShareDelegate;
import com.sytevo.lantian.vhaiw.QDShareType;
import com.sytevo.lantian.vhaiw.QKInitCallBack;
import com.sytevo.lantian.vhaiw.QYLoginCallBack;
import com.sytevo.lantian.vhaiw.QZTradeDelegate;
import com.sytevo.lantian.vhaiw.RJGoogleStatusListener;
import com.sytevo.lantian.vhaiw.TBLogoutCallBack;
import com.sytevo.lantian.vhaiw.TQGameUser;
import com.sytevo.lantian.vhaiw.YNYVOY;
import com.sytevo.lantian.vhaiw.ZRError;
import com.sky.fire.FireManager;
import com.sky.framework.data.CountEventData;
import com.sky.framework.data.GData;
import com.sky.framework.data.InitData;
import com.sky.framework.data.LoginData;
import com.sky.framework.data.PayData;
import com.sky.framework.data.PriceListData;
import com.sky.framework.data.UserData;
import com.sky.framework.delegate.ISDKListener;
import com.sky.tools.LTool;

import java.util.HashMap;
import java.util.Map;

public class SDKLogic extends AbsLogic implements QKInitCallBack, QYLoginCallBack, TBLogoutCallBack, MKShareDelegate, QZTradeDelegate {
    /**
     * Set by init and cleared by initSuccess or initFailure. While it is true, further init calls
     * return at once.
     */
    private boolean mIsIniting = false;//是否正在初始化
    /**
     * Set by login and cleared by init, loginCancelled, loginFailure and both branches of
     * loginSuccess. While it is true, login does nothing.
     */
    private boolean mIsLogining = false;
    /**
     * Set only by login. loginSuccess uses it to pick its branch, and every login callback leaves
     * it false.
     */
    private boolean mIsInitiativeLogin = false; // 是否主动去登录的
    /**
     * The last activity passed to init or login. initSuccess, the login retries, product requests
     * and the GData language lookup use it in place of an activity argument.
     */
    private Activity mActivity = null;
    /**
     * Kept from onApplicationCreate so that initFailure can repeat ApplicationInit.
     */
    private Application mApplication = null;

    /**
     * serverID, roleID and locale hold the last values given to submitData. showFloatView builds
     * its TQGameUser from them.
     */
    private String serverID;
    private String roleID;
    private String locale;

    /**
     * Null until the first requestProductsSuccess, which replaces it with a map keyed by product
     * identifier. pay refuses ids that are not in it.
     */
    private HashMap<String, BKProduct> products; //商品列表
    /**
     * Reset to 0 before each fresh request from pay or loginSuccess. requestProductsFailure stops
     * rescheduling once the count exceeds 10.
     */
    private int mRetryCount = 0;//商品请求重试次数
    /**
     * Created in init on the calling thread's Looper. Every delayed retry is posted through it, so
     * init has to run before any failure callback.
     */
    private Handler mHandler;
    /**
     * Built on the first product failure and reused afterwards, so each retry posts the same
     * Runnable.
     */
    private Runnable mRequestProducts;

    public SDKLogic(ISDKListener iSDKListener) {
        super(iSDKListener);
    }

    @Override
    public int getSDKType() {
        return 3;
    }

    @Override
    public void init(Activity activity) {
        // A second init call before initSuccess or initFailure is ignored.
        if (mIsIniting) {
            return;
        }
        mIsIniting = true;

        mActivity = activity;
        // A fresh Handler replaces any earlier one on each init, including the retry that
        // initFailure schedules.
        mHandler = new Handler();
        YNYVOY shared = YNYVOY.shared();
        //设置初始化代理
        shared.setInitDelegate(this);
        shared.setLoginDelegate(this);
        shared.setLogoutDelegate(this);
        shared.startSyncRequest(activity);
        shared.setShareDelegate(this);
        // Clears any leftover login block so the login that initSuccess starts is not ignored.
        mIsLogining = false;
    }

    /**
     * mIsLogining blocks repeated calls until init or a login callback clears it. When a user is
     * already logged in, that user is reported at once as this login's success.
     */
    @Override
    public void login(Activity activity) {
        if (mIsLogining) {
            return;
        }
        mIsLogining = true;
        mActivity = activity;
        YNYVOY shared = YNYVOY.shared();
        // Set before either path so the resulting loginSuccess, whether called directly or later,
        // takes the requested-login branch.
        mIsInitiativeLogin = true;
        if (shared.userHasLogged()) {
            loginSuccess(shared.getUser());
            return;
        }
        shared.automaticLogin(activity);
    }

    @Override
    public void priceList(Activity activity) {

    }

    @Override
    public void switchAccount(Activity activity) {

    }

    @Override
    public void logout(Activity activity) {

    }

    @Override
    public void pay(Activity activity, PayData obj) {
        YNYVOY shared = YNYVOY.shared();
        // With no logged-in user, nothing is bought and no callback is sent.
        if (!shared.userHasLogged()) {
            return;
        }
        // Before any product list has arrived, this call only restarts the product request with a
        // fresh retry count and returns. The purchase itself is not kept for later.
        if (products == null) {
            mRetryCount = 0;
            shared.getProductsFromStore(mActivity);
            return;
        }

        String productId = obj.getProductId();
        // An id missing from the latest product list is dropped without calling onPayFail.
        if (!products.containsKey(productId)) {
            return;
        }
        BKProduct bkProduct = products.get(productId);
        // extra1 carries the game's extension, extra2 its order id, and number repeats the product
        // id.
        HashMap<String, String> extraParams = new HashMap<String, String>();
        extraParams.put("extra1", obj.getExtension());
        extraParams.put("extra2", obj.getOrderId());
        extraParams.put("number", obj.getProductId());
        shared.purchaseProduct(activity, bkProduct, extraParams);
    }

    @Override
    public void exit(Activity activity) {
        // Exit is reported at once with a null param, and no SDK call is made.
        iSDKListener.onExit(null);
    }

    @Override
    public boolean getExitBox() {
        return true;
    }

    @Override
    public boolean showFloatView(Activity activity) {
        // Until submitData has stored a role id, nothing is shown and false is returned. After
        // that, the stored role, server and locale go to the SDK.
        if (roleID == null) {
            return false;
        }
        YNYVOY.shared().presentFloatWindow(activity, new TQGameUser(roleID, serverID, locale));
        return true;
    }

    @Override
    public void hideFloatView(Activity activity) {
        YNYVOY.shared().dismisFloatWindow(activity);
    }

    @Override
    public void submitData(Activity activity, UserData obj) {
        // Concatenation turns the server id into text; for example, a server id of 1001 becomes
        // "1001".
        String serverId = obj.getServerId() + "";
        String roleName = obj.getRoleName();
        String roleId = obj.getRoleId();
        // This local shadows the locale field. Only the assignment through this.locale below
        // stores it, and it is not passed to submitGameUserInfor.
        String locale = obj.getLocale();
        YNYVOY.shared().submitGameUserInfor(serverId, roleName, roleId);
        serverID = serverId;
        roleID = roleId;
        // A null locale is stored as "" so that the TQGameUser built in showFloatView gets a
        // non-null locale.
        if (locale == null) {
            locale = "";
        }
        this.locale = locale;
    }

    @Override
    public void facebookShare(Activity activity) {
        YNYVOY shared = YNYVOY.shared();
        // The logged-in user's LTUser goes to the share. When getShare returns null for the
        // requested type, nothing is shown and this method reports nothing.
        if (!shared.userHasLogged()) {
            return;
        }
        LTUser user = shared.getUser();
        MKShare fbShare = shared.getShare(QDShareType.Facebook);
        if (fbShare != null) {
            fbShare.showFB(activity, user);
        }
    }

    @Override
    public void countEvent(Activity activity, CountEventData obj) {
        String eventKey;
        // Every SDK call in this method receives the application context, not the activity.
        Context applicationContext = activity.getApplicationContext();

        // Type "2" maps the contents "10", "11", "12" and "16" to their own SDK calls. Any other
        // type-2 content falls through to the custom event below.
        if (obj.getEventType().equals("2")){
            String eventContent = obj.getEventContent();

            switch (eventContent){
                case "10":
                    YNYVOY.shared().startPrepare(applicationContext);
                    return;
                case "11":
                    YNYVOY.shared().finishPrepare(applicationContext);
                    return;
                case "12":
                    YNYVOY.shared().gameServerSelected(applicationContext);
                    return;
                case "16":
                    YNYVOY.shared().gameRoleCreated(applicationContext);
                    return;
                default:
                    break;
            }
        }else if (obj.getEventType().equals("3")){
            // Type "3" makes this same call whatever the content is.
            YNYVOY.shared().theNoviceTutorialHasPassed(applicationContext);
            return;
        }
        //其余事件作为自定义事件上报
        eventKey =obj.getEventType()+"-"+obj.getEventContent();
        // The key joins type and content with a dash; for example, type "2" with content "13"
        // gives "2-13".
        YNYVOY.shared().sendCustomEventStatistics(applicationContext, eventKey);
    }

    @Override
    public void faq(Activity activity) {
        YNYVOY.shared().showAIHelpCenter(activity);
    }

    @Override
    public void contactService(Activity activity) {
        YNYVOY.shared().startAIHelpConversation(activity);
    }

    @Override
    public void userCenter(Activity activity) {
        YNYVOY shared = YNYVOY.shared();
        // Ignored when no user is logged in.
        if (!shared.userHasLogged()) {
            return;
        }
        shared.presentUserCenter(activity);
    }

    /************************************************************************************************
     * 程序入口
     * @param application 父级入口
     ************************************************************************************************/
    @Override
    public void onApplicationCreate(Application application) {
        // The record calls in this class share the first argument "2" and differ in the second:
        // "2" here, "3" in initSuccess and "4" in loginSuccess.
        FireManager.getInstance().record(application, "2", "2" );
        // Stored before ApplicationInit so that initFailure can repeat it with the same
        // application.
        mApplication = application;
        // The setup listener is empty, so its result is not used here.
        YNYVOY.shared().ApplicationInit(application, new RJGoogleStatusListener() {
            @Override
            public void onGoogleServerSetup(boolean b, ZRError zrError) {
            }
        });
    }

    @Override
    public void onApplicationAttachBaseContext(Application application, Context context) {

    }


    @Override
    public void onApplicationConfigurationChanged(Application application, Configuration newConfig) {
        // Configuration changes reach the SDK only at application level; the activity-level
        // onConfigurationChanged below does nothing.
        YNYVOY.shared().onConfigurationChanged(newConfig, application);
    }

    @Override
    public void onApplicationTerminate(Application application) {
        YNYVOY.shared().applicationDestroy();
    }

    /************************************************************************************************
     * 各种回调入口
     ************************************************************************************************/

    @Override
    public void onRestart(Activity activity) {

    }

    @Override
    public void onStart(Activity activity) {

    }

    @Override
    public void onResume(Activity activity) {
        // The SDK is marked active on resume and inactive on stop, not on pause, so nothing
        // changes here between onPause and onStop.
        YNYVOY.shared().active(activity);
    }

    @Override
    public void onPause(Activity activity) {

    }

    @Override
    public void onStop(Activity activity) {
        YNYVOY.shared().inactive(activity);
    }

    @Override
    public void onDestroy(Activity activity) {

    }

    @Override
    public void onBackPressed(Activity activity) {

    }

    @Override
    public void onNewIntent(Activity activity, Intent intent) {

    }

    @Override
    public Context attachBaseContext(Context context) {
        // Returns whatever context the SDK builds from the given one.
        return YNYVOY.shared().attachBaseContext(context);
    }

    @Override
    public boolean onActivityResult(Activity activity, int requestCode, int resultCode, Intent intent) {
        // The SDK's boolean goes back to the caller unchanged.
        return YNYVOY.shared().onActivityResult(activity, requestCode, resultCode, intent);
    }

    @Override
    public void onConfigurationChanged(Activity activity, Configuration newConfig) {

    }

    @Override
    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {

    }

    @Override
    public void onWindowFocusChanged(Activity activity, boolean hasFocus) {

    }

    /************************************************************************************************
     * 分享回调
     ************************************************************************************************/
    @Override
    public void onShareCancel() {
        // Cancel and error both report failure and differ only in the message string.
        iSDKListener.onFacebookShare(false, "onShareCancel");
    }

    @Override
    public void onShareError() {
        iSDKListener.onFacebookShare(false, "onShareError");
    }

    @Override
    public void onShareSuccess() {
        iSDKListener.onFacebookShare(true, "");
    }

    /************************************************************************************************
     * 初始化回调
     ************************************************************************************************/
    @Override
    public void initFailure(ZRError zrError) {
        // Reports failure only when an error object is given, then starts init again after 5 s
        // (5 * 1000 ms), with no limit. The flag must be cleared first or init would return early.
        // ApplicationInit is repeated with the application kept by onApplicationCreate.
        if (zrError != null) {
            iSDKListener.onInitFail(zrError.getMessage());
        }
        mIsIniting = false;
        // The lambda reads mActivity and mApplication when it runs, 5 s later, so it picks up
        // their latest values.
        mHandler.postDelayed(() -> {
            init(mActivity);
            YNYVOY.shared().ApplicationInit(mApplication, new RJGoogleStatusListener() {
                @Override
                public void onGoogleServerSetup(boolean b, ZRError zrError) {

                }
            });
        }, 5 * 1000);
    }

    @Override
    public void initSuccess(YNYVOY sdk) {
        FireManager.getInstance().record(mActivity, "2", "3" );
        InitData obj = new InitData();
        // The key and the id are both filled with the same fixed string.
        obj.setGamekey("YOUR_GAME_ID");
        obj.setGameid("YOUR_GAME_ID");
        iSDKListener.onInitSuc(obj, "");
        // mIsIniting is cleared before login starts the first login with the activity from init. A
        // login already in progress would make that call return.
        mIsIniting = false;
        login(mActivity);
    }

    /************************************************************************************************
     * 登录回调
     ************************************************************************************************/
    @Override
    public void loginCancelled() {
        mIsInitiativeLogin = false;
        iSDKListener.onLoginFail("loginCancelled");
        // mIsLogining must be cleared before login is called again, or that call returns at once.
        // The new attempt starts immediately.
        mIsLogining = false;
        login(mActivity);
    }

    /**
     * Like loginCancelled, but onLoginFail is sent only when an error object is given, and login is
     * tried again after 5 s (5 * 1000 ms), so an unreachable server is not asked in a tight loop.
     */
    @Override
    public void loginFailure(ZRError zrError) {
        mIsInitiativeLogin = false;
        mIsLogining = false;
        if (zrError != null) {
            iSDKListener.onLoginFail(zrError.getMessage());
        }
        mHandler.postDelayed(() -> login(mActivity), 5 * 1000);
    }

    @Override
    public void loginSuccess(LTUser user) {
        FireManager.getInstance().record(mActivity, "2", "4" );
        // Reached when the SDK reports a login that login() did not ask for. This branch sends no
        // onGSuc and leaves the product list and trade delegate alone.
        if (!mIsInitiativeLogin) {
            mIsLogining = false;
            //非主动登录：先通知注销，再通知新的登录
            iSDKListener.onLogout("");

            String userID = null;
            String extension = null;
            // A null user still produces onLoginSuc, with null userID and extension.
            if (user != null) {
                userID = user.getID();
                extension = user.getToken();
            }

            LoginData loginData = new LoginData();
            loginData.setUserID(userID);
            loginData.setExtension(extension);
            // password gets the same fixed string that initSuccess puts in InitData.
            loginData.setPassword("YOUR_GAME_ID");
            iSDKListener.onLoginSuc(loginData, "");
            return;
        }

        // Cleared before reporting so that any later SDK-driven loginSuccess takes the branch
        // above.
        mIsInitiativeLogin = false;

        /************************************************************************************************
         * 登录
         ************************************************************************************************/
        String userId = null;
        String extension = null;

        if (user != null) {
            userId = user.getID();
            extension = user.getToken();
        }

        LoginData loginData = new LoginData();
        loginData.setUserID(userId);
        loginData.setExtension(extension);
        loginData.setPassword("YOUR_GAME_ID");

        // The listener gets the login before the GData, and mIsLogining stays set until both have
        // been sent.
        iSDKListener.onLoginSuc(loginData, "");
        /************************************************************************************************
         * G数据 在登录回调之后获取
         ************************************************************************************************/

        GData gData = new GData();
        YNYVOY instance = YNYVOY.shared();
        gData.setLanguage(instance.getSetUpLanguage(mActivity));//语系
        gData.setEnx("com.uadnrgn.nfirgca");
        // Only language, enx and ha are filled here; channel and u keep their "" defaults.
        gData.setHa(LTool.GetInt(instance.getSDkGameLevel()) + "");//获取游戏等级
        gData.ToString();
        iSDKListener.onGSuc(gData, "");
        mIsLogining = false;

        // This object becomes trade delegate only here, on a requested login. The product request
        // that follows starts with a fresh retry count.
        instance.setTradeDelegate(this);
        mRetryCount = 0;
        instance.getProductsFromStore(mActivity);
    }

    /************************************************************************************************
     * 退出接口
     ************************************************************************************************/
    @Override
    public void logoutFailure(ZRError zrError) {

    }

    @Override
    public void logoutSuccess(String s) {
        // The SDK's string argument is dropped, and the listener gets an empty param.
        iSDKListener.onLogout("");
    }

    /************************************************************************************************
     * 支付
     ************************************************************************************************/
    @Override
    public void buyProductFailure(ZRError zrError) {
        // A null error sends no onPayFail at all.
        if (zrError != null) {
            iSDKListener.onPayFail(zrError.getMessage());
        }
    }

    @Override
    public void buyProductSuccess(Map<String, Object> map) {
        // The purchase details in map are not forwarded; the listener only learns that a purchase
        // succeeded.
        iSDKListener.onPaySuc("");
    }

    @Override
    public void consumeFailure(ZRError zrError) {

    }

    @Override
    public void consumeSuccess(Map<String, ?> map) {

    }

    @Override
    public void requestProductsFailure(ZRError zrError) {
        if (mRequestProducts == null) {
            mRequestProducts = new Runnable() {
                @Override
                public void run() {
                    YNYVOY.shared().getProductsFromStore(mActivity);
                }
            };
        }
        // Each failure schedules one more request 5 s later while the count is 10 or less.
        // Starting from 0, failures 1 to 11 each schedule a retry, and the 12th failure finds 11
        // and stops.
        if (mRetryCount > 10) {
            return;
        }
        mRetryCount++;
        mHandler.postDelayed(mRequestProducts, 5 * 1000);
    }

    @Override
    public void requestProductsSuccess(BKProduct[] bkProducts) {
        // Each success builds a new map that replaces the old one, so pay sees only the latest
        // list. A null array leaves the map empty rather than null.
        products = new HashMap<String, BKProduct>();
        HashMap<String, String> productList = new HashMap<String, String>();
        String price = "";
        if (bkProducts != null) {
            for (BKProduct bkProduct : bkProducts) {
                String productId = bkProduct.getIdentifier();
                String productPrice = bkProduct.getPri();
                // A repeated identifier overwrites the earlier entry in both maps.
                productList.put(productId, productPrice);
                products.put(productId, bkProduct);
                // price ends up as the first non-empty price in array order; for example, "0.99"
                // then "4.99" gives "0.99". With no products it stays "".
                if (price.isEmpty()) {
                    price = productPrice;
                }
            }
        }
        PriceListData priceListData = new PriceListData();
        priceListData.setList(productList);
        priceListData.setPrice(price);

        iSDKListener.onPriceList(priceListData, "");
    }
}
