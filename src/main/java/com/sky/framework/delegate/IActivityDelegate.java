/*
 * Activity lifecycle and system events that the host activity forwards to a wrapper, each passed
 * with the activity it came from.
 */
package com.sky.framework.delegate;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;

public interface IActivityDelegate {
    void onRestart(Activity activity);

    void onStart(Activity activity);

    void onResume(Activity activity);

    void onPause(Activity activity);

    void onStop(Activity activity);

    void onDestroy(Activity activity);

    void onBackPressed(Activity activity);

    void onNewIntent(Activity activity, Intent intent);

    /**
     * SDKLogic returns the context that YNYVOY.shared().attachBaseContext builds from the given
     * one.
     */
    Context attachBaseContext(Context context);

    /**
     * SDKLogic returns the SDK's own boolean for the result, unchanged.
     */
    boolean onActivityResult(Activity activity, int requestCode, int resultCode, Intent intent);

    void onConfigurationChanged(Activity activity, Configuration newConfig);

    void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults);

    void onWindowFocusChanged(Activity activity, boolean hasFocus);
}
