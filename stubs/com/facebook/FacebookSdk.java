// Stand-in for the Facebook Android SDK (com.facebook.FacebookSdk); not the vendor's code.
package com.facebook;

import android.content.Context;

public final class FacebookSdk {
    private static String applicationId;
    private static String applicationName;
    private static Context applicationContext;
    private static boolean initialized;

    private FacebookSdk() {
    }

    public static synchronized void setApplicationId(String id) {
        applicationId = id;
    }

    public static synchronized String getApplicationId() {
        return applicationId;
    }

    public static synchronized void setApplicationName(String name) {
        applicationName = name;
    }

    public static synchronized String getApplicationName() {
        return applicationName;
    }

    public static synchronized void sdkInitialize(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("context is null");
        }
        if (applicationId == null || applicationId.isEmpty()) {
            throw new FacebookException("An application id must be set before sdkInitialize");
        }
        Context app = context.getApplicationContext();
        applicationContext = app != null ? app : context;
        initialized = true;
    }

    public static synchronized Context getApplicationContext() {
        return applicationContext;
    }

    public static synchronized boolean isInitialized() {
        return initialized;
    }
}
