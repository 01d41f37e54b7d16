/*
 * Connects incoming JSON messages, the channel SDK logic and the handlers for each operation. The
 * constructor fills allOperates, indexed by DefOperateType codes, with one IOp per operation, each
 * built from the same SDKLogic and Context. OnRecvMsg reads a message's type field, lets the
 * matching IOp parse it and runs that IOp's Handle on the UI thread. SDK results come back through
 * the ISDKListener callbacks, which wrap them in response objects and pass them to the matching
 * IOp's Callback. Application and Activity lifecycle events are forwarded to the SDK logic, and a
 * login or account switch with data also sends an account report through FireManager.
 */
package com.sky.framework;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;

import com.sky.fire.FireManager;
import com.sky.framework.data.GData;
import com.sky.framework.data.InitData;
import com.sky.framework.data.LoginData;
import com.sky.framework.data.PriceListData;
import com.sky.framework.def.DefOperateResultType;
import com.sky.framework.def.DefOperateType;
import com.sky.framework.delegate.IActivityDelegate;
import com.sky.framework.delegate.IApplicationDelegate;
import com.sky.framework.delegate.ISDKListener;
import com.sky.framework.logic.AbsLogic;
import com.sky.framework.logic.SDKLogic;
import com.sky.framework.op.IOp;
import com.sky.framework.op.LoginOp;
import com.sky.framework.op.LogoutOp;
import com.sky.framework.op.OnButtonPressedOp;
import com.sky.framework.op.OpBehavior;
import com.sky.framework.op.OpBundleID;
import com.sky.framework.op.OpContactService;
import com.sky.framework.op.OpCountEvent;
import com.sky.framework.op.OpDeleteAccount;
import com.sky.framework.op.OpDeviceID;
import com.sky.framework.op.OpExit;
import com.sky.framework.op.OpExitBox;
import com.sky.framework.op.OpFAQ;
import com.sky.framework.op.OpFaceBook;
import com.sky.framework.op.OpG;
import com.sky.framework.op.OpHideFloatView;
import com.sky.framework.op.OpInit;
import com.sky.framework.op.OpenURLOp;
import com.sky.framework.op.PayOp;
import com.sky.framework.op.PermissionOp;
import com.sky.framework.op.PressButtonOp;
import com.sky.framework.op.PriceListOp;
import com.sky.framework.op.PushOp;
import com.sky.framework.op.ReadFileTextOp;
import com.sky.framework.op.RemainMemoryOp;
import com.sky.framework.op.RoleLoginOp;
import com.sky.framework.op.STypeOp;
import com.sky.framework.op.ShowFloatViewOp;
import com.sky.framework.op.SpecialRechargeOp;
import com.sky.framework.op.SubmitDataOp;
import com.sky.framework.op.SwitchAccountOp;
import com.sky.framework.op.UpdateOp;
import com.sky.framework.op.UseMemoryOp;
import com.sky.framework.op.UserCenterOp;
import com.sky.framework.op.VersionCodeOp;
import com.sky.framework.op.msg.IOpMsg;
import com.sky.framework.op.msg.OpReqDefault;
import com.sky.framework.op.msg.OpRespDefault;
import com.sky.framework.op.msg.OpRespG;
import com.sky.framework.op.msg.OpRespInit;
import com.sky.framework.op.msg.OpRespLogin;
import com.sky.framework.op.msg.OpRespOnButtonPressed;
import com.sky.framework.op.msg.PriceListOpResp;
import com.sky.framework.op.msg.SubmitOpReq;
import com.sky.log.Debug;
import com.sky.tools.DeviceIdTool;

import org.json.JSONException;
import org.json.JSONObject;

public class Handle implements ISDKListener, IApplicationDelegate, IActivityDelegate {

    private static volatile Handle instance;

    /**
     * Lazy creation with a double check; the Context from the first call is kept for the life of
     * the process, and later arguments are ignored.
     */
    public static Handle getInstance(Context context) {
        if (instance == null) {
            synchronized (Handle.class) {
                if (instance == null) {
                    instance = new Handle(context);
                }
            }
        }
        return instance;
    }

    /**
     * Each DefOperateType code used as an index has to be below 38; slots the constructor does not
     * fill stay null and OnRecvMsg ignores them.
     */
    IOp[] allOperates = new IOp[38];
    private AbsLogic channelSDK = null;
    /**
     * Returned by getContext; FireManager reports sent from the login callbacks use it.
     */
    private Context context;
    private boolean allowPrivacy;//是否允许隐私协议

    /**
     * SDKLogic is created first because every IOp is built from it. It receives this object, which
     * implements ISDKListener.
     */
    private Handle(Context context) {
        this.context = context;
        this.channelSDK = new SDKLogic(this);
        this.allOperates[DefOperateType.Init] = new OpInit(channelSDK, context);
        this.allOperates[DefOperateType.Login] = new LoginOp(channelSDK, context);
        this.allOperates[DefOperateType.Logout] = new LogoutOp(channelSDK, context);
        this.allOperates[DefOperateType.SwitchAccount] = new SwitchAccountOp(channelSDK, context);
        this.allOperates[DefOperateType.Recharge] = new PayOp(channelSDK, context);
        this.allOperates[DefOperateType.UserInfo] = new SubmitDataOp(channelSDK, context);
        this.allOperates[DefOperateType.ExitGame] = new OpExit(channelSDK, context);
        this.allOperates[DefOperateType.CountEvent] = new OpCountEvent(channelSDK, context);
        this.allOperates[DefOperateType.GType] = new OpG(channelSDK, context);
        this.allOperates[DefOperateType.DeviceID] = new OpDeviceID(channelSDK, context);
        this.allOperates[DefOperateType.UseMemory] = new UseMemoryOp(channelSDK, context);
        this.allOperates[DefOperateType.RemainMemory] = new RemainMemoryOp(channelSDK, context);
        this.allOperates[DefOperateType.ExitBox] = new OpExitBox(channelSDK, context);
        this.allOperates[DefOperateType.ReadFileText] = new ReadFileTextOp(channelSDK, context);
        this.allOperates[DefOperateType.SType] = new STypeOp(channelSDK, context);
        this.allOperates[DefOperateType.VersionCode] = new VersionCodeOp(channelSDK, context);
        this.allOperates[DefOperateType.BundleID] = new OpBundleID(channelSDK, context);
        this.allOperates[DefOperateType.OpenURL] = new OpenURLOp(channelSDK, context);
        this.allOperates[DefOperateType.Behavior] = new OpBehavior(channelSDK, context);
        this.allOperates[DefOperateType.FaceBook] = new OpFaceBook(channelSDK, context);
        this.allOperates[DefOperateType.FAQ] = new OpFAQ(channelSDK, context);
        this.allOperates[DefOperateType.ContactService] = new OpContactService(channelSDK, context);
        this.allOperates[DefOperateType.PriceList] = new PriceListOp(channelSDK, context);
        this.allOperates[DefOperateType.SpecialRecharge] = new SpecialRechargeOp(channelSDK, context);
        this.allOperates[DefOperateType.RoleLogin] = new RoleLoginOp(channelSDK, context);
        this.allOperates[DefOperateType.OnButtonPressed] = new OnButtonPressedOp(channelSDK, context);
        this.allOperates[DefOperateType.ShowFloatView] = new ShowFloatViewOp(channelSDK, context);
        this.allOperates[DefOperateType.HideFloatView] = new OpHideFloatView(channelSDK, context);
        this.allOperates[DefOperateType.PressButton] = new PressButtonOp(channelSDK, context);
        this.allOperates[DefOperateType.Push] = new PushOp(channelSDK, context);
        this.allOperates[DefOperateType.Permission] = new PermissionOp(channelSDK, context);
        this.allOperates[DefOperateType.Update] = new UpdateOp(channelSDK, context);
        this.allOperates[DefOperateType.DeleteAccount] = new OpDeleteAccount(channelSDK, context);
        this.allOperates[DefOperateType.UserCenter] = new UserCenterOp(channelSDK, context);



    }

    /**
     * JSON parsing runs on the caller's thread, and only the handler runs on the UI thread. A
     * message whose type cannot be read gives -1 and is dropped without a log, while a type
     * outside the array is logged. For example, a type of 40 is logged and dropped.
     */
    public void OnRecvMsg(final Activity activity, String strMsg) {
        int index = getMsgType(strMsg);
        if (index == -1) {
            return;
        } else {
            // The index < 0 check catches negative types other than -1, such as -5.
            if (index < 0 || index > this.allOperates.length - 1) {
                Debug.e("error index:" + index);
                return;
            }
        }
        final IOp operate = this.allOperates[index];
        if (operate == null) {
            return;
        }

        final IOpMsg finalRequest = (IOpMsg) operate.ParsingJson(strMsg);
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                operate.Handle(activity, finalRequest);
            }
        });
    }

    /**
     * Returns -1 for malformed JSON or a missing type field; Android's getInt also accepts a
     * numeric string such as "3".
     */
    public int getMsgType(String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            return jsonObject.getInt("type");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return -1;
    }


    /**
     * Cleared on logout and account switch; onDestroy updates its user data only when one is held.
     */
    private SubmitOpReq lstSubmitOperateRequest;

    /**
     * CustomDataManager also sends this string as sdk_ver in every report.
     */
    public String getSDKVersion() {
        return "1.0.1";
    }

    public Context getContext() {
        return context;
    }

    /**
     * 初始化
     * @param activity
     */
    public void initSDK(final Activity activity) {
        final IOp operate = this.allOperates[DefOperateType.Init];
        if (operate == null) {
            return;
        }
        OpReqDefault request = new OpReqDefault();
        request.setType(DefOperateType.Init);
        final IOpMsg finalRequest = request;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                operate.Handle(activity, finalRequest);
            }
        });
    }


    /*************判空处理回调，避免报空，导致游戏闪退*********/

    /* sdk类型 */
    public int getSDKType() {
        // CustomDataManager also reads this as the channel_id of every report.
        return this.channelSDK.getSDKType();
    }

    /* 退出弹框 */
    public boolean getExitBox(){
        return this.channelSDK.getExitBox();
    }

    /* 设备id */
    public String getDeviceID(Activity activity){
        // Uses the given Activity instead of the stored context.
        return DeviceIdTool.getDeviceId(activity);
    }

    /* 用户id */
    public String getUserID(){
        // Returns an empty string when the Login slot is empty or holds no LoginData, so roleLogin
        // and record then send an empty account instead of null.
        LoginOp loginOp = (LoginOp)this.allOperates[DefOperateType.Login];
        if (loginOp == null){
            return "";
        } else {
            LoginData data = loginOp.getLoginData();
            if (data == null){
                return "";
            } else {
                return data.getUserID();
            }
        }
    }

    /* 允许隐私协议 */
    public void setAllowPrivacy(boolean allowPrivacy){
        this.allowPrivacy = allowPrivacy;
    }

    /* 取得是否允许隐私协议 */
    public boolean getAllowPrivacy(){
        return this.allowPrivacy;
    }

    /*******************************************/

    @Override
    public void onInitSuc(InitData initData, String data) {
        // Success carries the init data to the Init slot. The failure path below reports
        // OtherStatus rather than Fail and passes null data.
        OpRespInit response = new OpRespInit(DefOperateType.Init, DefOperateResultType.OK, initData);
        this.allOperates[DefOperateType.Init].Callback(response);
    }


    @Override
    public void onInitFail(String data) {
        OpRespInit response = new OpRespInit(DefOperateType.Init, DefOperateResultType.OtherStatus, null);
        this.allOperates[DefOperateType.Init].Callback(response);
    }

    @Override
    public void onLoginSuc(LoginData data, String msg) {
        // The account report goes out before the game-facing callback; FireManager queues it if it
        // is not prepared yet. data must be non-null, because getUserID is called on it.
        FireManager.getInstance().accountLogin(getContext(),data.getUserID());
        OpRespLogin response = new OpRespLogin(DefOperateType.Login, DefOperateResultType.OK, data);
        this.allOperates[DefOperateType.Login].Callback(response);
    }


    @Override
    public void onLoginFail(String msg) {
        OpRespLogin response = new OpRespLogin(DefOperateType.Login, DefOperateResultType.Fail, null);
        this.allOperates[DefOperateType.Login].Callback(response);
    }

    /**
     * Resets the Login handler's stored state and drops the held submit request; logout and
     * account switch call this before they send their responses.
     */
    void clearLstLoginData() {
        this.allOperates[DefOperateType.Login].Clear();
        this.lstSubmitOperateRequest = null;
    }

    @Override
    public void onGSuc(GData gData, String data) {
        OpRespG response = new OpRespG(DefOperateType.GType, DefOperateResultType.OK, gData);
        this.allOperates[DefOperateType.GType].Callback(response);
    }

    @Override
    public void onLogout(String msg) {
        clearLstLoginData();
        OpRespDefault response = new OpRespDefault(DefOperateType.Logout, DefOperateResultType.OK);
        this.allOperates[DefOperateType.Logout].Callback(response);
    }


    @Override
    public void onSwitchAccount(LoginData data, String msg) {
        clearLstLoginData();
        if (data == null) {

        } else {
            FireManager.getInstance().accountLogin(getContext(),data.getUserID());
            OpRespLogin response_login = new OpRespLogin(DefOperateType.Login, DefOperateResultType.OK, data);
            this.allOperates[DefOperateType.Login].Callback(response_login);
        }

        OpRespLogin response = new OpRespLogin(DefOperateType.SwitchAccount, DefOperateResultType.OK, data);
        this.allOperates[DefOperateType.SwitchAccount].Callback(response);
    }

    @Override
    public void onPaySuc(String data) {
        OpRespDefault response = new OpRespDefault(DefOperateType.Recharge, DefOperateResultType.OK);
        this.allOperates[DefOperateType.Recharge].Callback(response);
    }

    /**
     * 支付失败
     * @param msg
     */
    @Override
    public void onPayFail(String msg) {
        OpRespDefault response = new OpRespDefault(DefOperateType.Recharge, DefOperateResultType.Fail);
        this.allOperates[DefOperateType.Recharge].Callback(response);
    }

    /**
     * 退出回调
     * @param data
     */
    @Override
    public void onExit(String data) {
        OpRespDefault response = new OpRespDefault(DefOperateType.ExitGame, DefOperateResultType.OK);
        this.allOperates[DefOperateType.ExitGame].Callback(response);
    }

    /**
     * 监听到按钮事件
     * @param keyCode
     */
    @Override
    public void onButtonPressed(int keyCode){
        OpRespOnButtonPressed response = new OpRespOnButtonPressed(DefOperateType.OnButtonPressed, DefOperateResultType.OK, keyCode);
        this.allOperates[DefOperateType.OnButtonPressed].Callback(response);
    }

    @Override
    public void onFacebookShare(boolean success, String data) {
        // success maps to OK, and anything else maps to Fail.
        int state = success ? DefOperateResultType.OK : DefOperateResultType.Fail;
        OpRespDefault response = new OpRespDefault(DefOperateType.FaceBook,state);
        this.allOperates[DefOperateType.FaceBook].Callback(response);
    }

    @Override
    public void onPriceList(PriceListData data, String msg) {
        PriceListOpResp resp = new PriceListOpResp(DefOperateType.PriceList, DefOperateResultType.OK, data);
        this.allOperates[DefOperateType.PriceList].Callback(resp);
    }

    @Override
    public void onOther(String... params) {

    }

    /**
     * This method and those after it pass lifecycle events unchanged to the channel SDK logic.
     */
    @Override
    public void onApplicationCreate(Application application) {
        this.channelSDK.onApplicationCreate(application);
    }

    @Override
    public void onApplicationAttachBaseContext(Application application, Context base) {
        this.channelSDK.onApplicationAttachBaseContext(application, base);
    }

    @Override
    public void onApplicationConfigurationChanged(Application application, Configuration newConfig) {
        this.channelSDK.onApplicationConfigurationChanged(application, newConfig);
    }

    @Override
    public void onApplicationTerminate(Application application) {
        this.channelSDK.onApplicationTerminate(application);
    }

    @Override
    public boolean onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        // Returns the SDK logic's result without changing it.
        return this.channelSDK.onActivityResult(activity, requestCode, resultCode, data);
    }

    @Override
    public void onConfigurationChanged(Activity activity, Configuration newConfig) {
        this.channelSDK.onConfigurationChanged(activity, newConfig);
    }

    @Override
    public void onStart(Activity activity) {
        this.channelSDK.onStart(activity);
    }

    @Override
    public void onPause(Activity activity) {
        this.channelSDK.onPause(activity);
    }

    @Override
    public void onResume(Activity activity) {
        this.channelSDK.onResume(activity);
    }

    @Override
    public void onNewIntent(Activity activity, Intent intent) {
        this.channelSDK.onNewIntent(activity, intent);
    }

    @Override
    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        this.channelSDK.onRequestPermissionsResult(activity, requestCode, permissions, grantResults);
    }

    @Override
    public void onStop(Activity activity) {
        this.channelSDK.onStop(activity);
    }

    @Override
    public void onDestroy(Activity activity) {
        // The held request is updated before the SDK logic's onDestroy runs, so anything that
        // logic does during destroy sees the new data type.
        if (this.lstSubmitOperateRequest != null) {
            this.lstSubmitOperateRequest.getUserData().setDataType(3);

        }
        this.channelSDK.onDestroy(activity);
    }

    @Override
    public void onRestart(Activity activity) {
        this.channelSDK.onRestart(activity);
    }

    @Override
    public void onWindowFocusChanged(Activity activity, boolean hasFocus) {
        this.channelSDK.onWindowFocusChanged(activity, hasFocus);
    }

    @Override
    public void onBackPressed(Activity activity) {

    }

    @Override
    public Context attachBaseContext(Context base) {
        // Returns the Context produced by the SDK logic, for the caller to attach.
        return this.channelSDK.attachBaseContext(base);
    }
}
