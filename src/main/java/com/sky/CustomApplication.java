/*
 * Process-level setup: loads the local config and starts the remote check through CommonManager,
 * then passes application callbacks to Handle. A counter of started activities tracks whether the
 * app is in the foreground. When the app comes back to the foreground after all its activities
 * have stopped, it reports a deviceLogin.
 */
package com.sky;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;

import com.sky.files.CommonManager;
import com.sky.fire.FireManager;
import com.sky.framework.Handle;

public class CustomApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();

        // Must run before any getConfig call; CustomActivity.GetNativeConfig depends on this list
        // having been loaded.
        CommonManager.getInstance().init(this);
        initBackgroundCallBack();
        final Handle handle = Handle.getInstance(this);
        handle.onApplicationCreate(this);
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        final Handle handle = Handle.getInstance(this);
        handle.onApplicationAttachBaseContext(this, base);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        final Handle handle = Handle.getInstance(this);
        handle.onApplicationConfigurationChanged(this, newConfig);
    }

    @Override
    public void onTerminate()
    {
        // Handle is told before super.onTerminate runs.
        final Handle handle = Handle.getInstance(this);
        handle.onApplicationTerminate(this);
        super.onTerminate();
    }

    //判断是后台、前台
    private int countActivity = 0;
    /**
     * Starts false, so the first launch reports nothing; only a return from the background does.
     */
    private boolean isBackground = false;

    private void initBackgroundCallBack() {
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle bundle) {

            }

            @Override
            public void onActivityStarted(Activity activity) {
                countActivity++;
                // A count of 1 marks the move from zero started activities. For example, A stops
                // (0, background), then A starts (1), which sends deviceLogin(activity, 1).
                if (countActivity == 1) {
                    if (isBackground) {
                        isBackground = false;
                        FireManager.getInstance().deviceLogin(activity, 1);
                    }
                }
            }

            @Override
            public void onActivityResumed(Activity activity) {

            }

            @Override
            public void onActivityPaused(Activity activity) {

            }

            @Override
            public void onActivityStopped(Activity activity) {
                countActivity--;
                // Using <= 0 also catches a count that has dropped below zero.
                if (countActivity <= 0) {
                    if (!isBackground) {
                        //进入后台
                        isBackground = true;
                    }
                }
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

            }

            @Override
            public void onActivityDestroyed(Activity activity) {

            }
        });
    }
}
