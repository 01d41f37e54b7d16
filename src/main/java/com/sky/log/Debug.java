package com.sky.log;

import android.util.Log;

/**
 * Logs at error level under the tag "sky".
 */
public class Debug {

    private static final String TAG = "sky";

    private Debug() {}

    public static void e(String msg) {
        Log.e(TAG, msg == null ? "null" : msg);
    }
}
