/*
 * Callback contract through which an SDK wrapper reports results to the game. AbsLogic keeps one
 * instance, and SDKLogic calls it from the SDK's own callbacks instead of returning values. In
 * SDKLogic the second argument of onInitSuc, onLoginSuc, onGSuc and onPriceList is "", as is the
 * argument of onLogout and onPaySuc, while onExit gets null. For a login that was asked for,
 * onLoginSuc comes before onGSuc, and onPriceList follows once products arrive. A login the SDK
 * reports by itself sends onLogout before onLoginSuc.
 */
package com.sky.framework.delegate;

import com.sky.framework.data.GData;
import com.sky.framework.data.InitData;
import com.sky.framework.data.LoginData;
import com.sky.framework.data.PriceListData;

/**
 * onInitFail, onLoginFail and onPayFail receive an error message. SDKLogic skips them when the SDK
 * gives a null error, except for a cancelled login, which sends the text "loginCancelled".
 */
public interface ISDKListener {

    //初始化成功，InitData：包含当前初始化信息,String:对应用户信息（如果有）
    void onInitSuc(InitData obj, String param);

    //Method: 初始化失败
    //s:返回失败信息
    void onInitFail(String s);

    /************************************************************************************************
     * * onLoginSuc 用户登录成功
     * @obj:登录信息
     * @param:对应用户信息
     *  getUserID()：用户ID
     *  getExtension():登录token
     *  getUnityext():专案扩展
     *  getPassword():默认登录Key
     ************************************************************************************************/

    void onLoginSuc(LoginData obj, String param);

    //登录失败
    void onLoginFail(String s);

    /**************************************************************************************************

     * //G数据获取成功 @obj: 保存当前G数据 @param:对应用户信息
     * language:语系 channel:渠道号 ha:游戏等级 enx:包名 u:安装时间
     ***************************************************************************************************/
    void onGSuc(GData obj, String param);

    //支付失败 @param： 失败信息
    void onPayFail(String param);

    //支付成功 @param： 对应用户信息
    void onPaySuc(String param);

    /**************************************************************************************************
     *
     * @obj:ProductList Map<String, String> 商品ID和单价
     * @String: 当前商品单价
     ***************************************************************************************************/
    void onPriceList(PriceListData obj, String param);

    /**************************************************************************************************
     * 已注销旧账号，登录新的账号  @obj:获取新用户信息 @param:对应用户信息
     ***************************************************************************************************/
    void onSwitchAccount(LoginData obj, String param);

    /**************************************************************************************************
     * 登录注销 @param:对应用户信息
     ***************************************************************************************************/
    void onLogout(String param);

    /**************************************************************************************************
     * 退出 @param:对应用户信息
     **************************************************************************************************/
    void onExit(String param);

    /**************************************************************************************************
     * 其他操作回调
     **************************************************************************************************/
    void onOther(String... args);

    /**************************************************************************************************
     * 按钮点击事件 @buttonType:按钮类型
     **************************************************************************************************/
    void onButtonPressed(int buttonType);

    /**
     * success is true only from onShareSuccess, with an empty message. Cancel and error pass false
     * with "onShareCancel" or "onShareError".
     */
    void onFacebookShare(boolean success, String message);
}
