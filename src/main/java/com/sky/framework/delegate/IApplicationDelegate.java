/*
 * Application lifecycle events forwarded to a wrapper. In SDKLogic, onApplicationCreate starts the
 * SDK's application setup and stores the Application that init retries reuse.
 */
package com.sky.framework.delegate;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;

public interface IApplicationDelegate {
    void onApplicationCreate(Application application);

    void onApplicationAttachBaseContext(Application application, Context context);

    void onApplicationConfigurationChanged(Application application, Configuration newConfig);

    void onApplicationTerminate(Application application);
}
