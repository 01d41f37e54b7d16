// Stand-in for the AppsFlyer Android SDK (com.appsflyer.AppsFlyerLib); not the vendor's code.
// Events are not sent anywhere: each one is written to the log and kept in a list for tests.
package com.appsflyer;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class AppsFlyerLib {
    private static final String TAG = "AppsFlyerLib";
    private static AppsFlyerLib instance;
    private static final List<LoggedEvent> events = new ArrayList<>();

    /** One event passed to logEvent. */
    public static final class LoggedEvent {
        private final String name;

        LoggedEvent(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }
    }

    private AppsFlyerLib() {
    }

    public static synchronized AppsFlyerLib getInstance() {
        if (instance == null) {
            instance = new AppsFlyerLib();
        }
        return instance;
    }

    public AppsFlyerLib init(String key, AppsFlyerConversionListener listener, Context context) {
        return this;
    }

    public void start(Context context) {
    }

    public void logEvent(Context context, String eventName, Map<String, Object> eventValues) {
        synchronized (events) {
            events.add(new LoggedEvent(eventName));
        }
        Log.i(TAG, "logEvent " + eventName + " " + eventValues);
    }

    /** Copy of every event logged so far, oldest first. */
    public static List<LoggedEvent> loggedEvents() {
        synchronized (events) {
            return new ArrayList<>(events);
        }
    }
}
