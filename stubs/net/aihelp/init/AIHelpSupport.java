// Stand-in for the AIHelp Android SDK (net.aihelp.init.AIHelpSupport); not the vendor's code.
// No support pages are opened: each show() is recorded as "conversation:<entrance id>"
// (show(ApiConfig)) or "faq:<entrance id>" (show(String)) for tests to read.
package net.aihelp.init;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import net.aihelp.config.ApiConfig;
import net.aihelp.config.UserConfig;
import net.aihelp.ui.listener.OnAIHelpInitializedCallback;

import java.util.ArrayList;
import java.util.List;

public final class AIHelpSupport {
    private static final String TAG = "AIHelpSupport";
    private static boolean logging;
    private static boolean initialized;
    private static OnAIHelpInitializedCallback initCallback;
    private static final List<String> pages = new ArrayList<>();
    private static UserConfig userConfig;

    private AIHelpSupport() {
    }

    public static synchronized void enableLogging(boolean enable) {
        logging = enable;
    }

    /** Marks AIHelp initialised when appKey, domain and appId are all non-empty. */
    public static void init(Context context, String appKey, String domain, String appId) {
        OnAIHelpInitializedCallback cb;
        synchronized (AIHelpSupport.class) {
            if (isEmpty(appKey) || isEmpty(domain) || isEmpty(appId)) {
                Log.e(TAG, "init: appKey, domain and appId must not be empty");
                return;
            }
            // A callback set before the first init hears about it here; later ones are
            // answered by setOnAIHelpInitializedCallback.
            cb = initialized ? null : initCallback;
            initialized = true;
            log("init " + domain + " " + appId);
        }
        notifyInitialized(cb);
    }

    public static synchronized boolean isInitialized() {
        return initialized;
    }

    /** Once initialised, the callback gets onAIHelpInitialized(true, "") on the main looper. */
    public static void setOnAIHelpInitializedCallback(OnAIHelpInitializedCallback callback) {
        boolean ready;
        synchronized (AIHelpSupport.class) {
            initCallback = callback;
            ready = initialized;
        }
        if (ready) {
            notifyInitialized(callback);
        }
    }

    public static void show(ApiConfig config) {
        if (config == null) {
            Log.e(TAG, "show: config is null");
            return;
        }
        record("conversation:" + config.getEntranceId());
    }

    public static void show(String entranceId) {
        record("faq:" + entranceId);
    }

    /** Copy of every page shown so far, oldest first. */
    public static synchronized List<String> shownPages() {
        return new ArrayList<>(pages);
    }

    public static synchronized void updateUserInfo(UserConfig config) {
        userConfig = config;
        log("updateUserInfo " + config);
    }

    public static synchronized UserConfig lastUserConfig() {
        return userConfig;
    }

    private static synchronized void record(String page) {
        if (!initialized) {
            Log.w(TAG, "show before init: " + page);
        }
        pages.add(page);
        log("show " + page);
    }

    private static void notifyInitialized(final OnAIHelpInitializedCallback cb) {
        if (cb == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(() -> cb.onAIHelpInitialized(true, ""));
    }

    private static void log(String message) {
        if (logging) {
            Log.d(TAG, message);
        }
    }

    private static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }
}
