/*
 * Base for an SDK wrapper. One object serves as the game-facing logic and as the application and
 * activity lifecycle delegate, and it keeps the listener its subclasses report to.
 */
package com.sky.framework.logic;

import com.sky.framework.delegate.IActivityDelegate;
import com.sky.framework.delegate.IApplicationDelegate;
import com.sky.framework.delegate.ISDKListener;
import com.sky.framework.delegate.ISDKLogic;

public abstract class AbsLogic implements ISDKLogic, IApplicationDelegate, IActivityDelegate {

    protected ISDKListener iSDKListener;

    public AbsLogic(ISDKListener iSDKListener) {
        this.iSDKListener = iSDKListener;
    }

}
