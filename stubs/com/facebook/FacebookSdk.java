// Stand-in for the Facebook Android SDK (com.facebook.FacebookSdk); not the vendor's code.
// Nothing here reads the settings back, so there is nothing to keep.
package com.facebook;

import android.content.Context;

public final class FacebookSdk {
    private FacebookSdk() {
    }

    public static void setApplicationId(String id) {
    }

    public static void setApplicationName(String name) {
    }

    public static void sdkInitialize(Context context) {
    }
}
