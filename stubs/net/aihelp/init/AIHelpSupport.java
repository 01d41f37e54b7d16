// Stand-in for the AIHelp Android SDK (net.aihelp.init.AIHelpSupport); not the vendor's code.
// No support pages are opened: each show() is recorded as "conversation:<entrance id>"
// (show(ApiConfig)) or "faq:<entrance id>" (show(String)) for tests to read.
package net.aihelp.init;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import net.aihelp.config.ApiConfig;
import net.aihelp.config.UserConfig;
import net.aihelp.ui.listener.OnAIHelpInitializedCallback;

import java.util.ArrayList;
import java.util.List;

public final class AIHelpSupport {
    private static final List<String> pages = new ArrayList<>();
    private static UserConfig userConfig;

    private AIHelpSupport() {
    }

    public static void enableLogging(boolean enable) {
    }

    public static void init(Context context, String appKey, String domain, String appId) {
    }

    /** The app sets this right after init(): the callback gets onAIHelpInitialized(true, "") on the main looper. */
    public static void setOnAIHelpInitializedCallback(OnAIHelpInitializedCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onAIHelpInitialized(true, ""));
    }

    public static void show(ApiConfig config) {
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
    }

    public static synchronized UserConfig lastUserConfig() {
        return userConfig;
    }

    private static synchronized void record(String page) {
        pages.add(page);
    }
}
