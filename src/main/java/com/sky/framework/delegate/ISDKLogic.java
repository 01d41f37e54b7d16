/*
 * Operations a game asks of an SDK wrapper, each given the current Activity. Outcomes come back
 * through ISDKListener; only getSDKType, showFloatView and getExitBox return values.
 */
package com.sky.framework.delegate;

import android.app.Activity;

import com.sky.framework.data.CountEventData;
import com.sky.framework.data.PayData;
import com.sky.framework.data.UserData;

public interface ISDKLogic {
    int getSDKType();

    void init(Activity activity);

    void login(Activity activity);

    void priceList(Activity activity);

    void switchAccount(Activity activity);

    void logout(Activity activity);

    void facebookShare(Activity activity);

    void pay(Activity activity, PayData obj);

    void exit(Activity activity);

    /**
     * In SDKLogic, false means no role id has been submitted yet, so nothing was shown.
     */
    boolean showFloatView(Activity activity);

    void hideFloatView(Activity activity);

    void submitData(Activity activity, UserData obj);

    void countEvent(Activity activity, CountEventData obj);

    void faq(Activity activity);

    void contactService(Activity activity);

    void userCenter(Activity activity);

    boolean getExitBox();
}
