// Stand-in for the AppsFlyer Android SDK (com.appsflyer.AppsFlyerLib); not the vendor's code.
// Events are not sent anywhere: each one is written to the log and kept in a list for tests.
package com.appsflyer;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class AppsFlyerLib {
    private static final String TAG = "AppsFlyerLib";
    private static AppsFlyerLib instance;
    private static final List<LoggedEvent> events = new ArrayList<>();

    /** One event passed to logEvent. */
    public static final class LoggedEvent {
        private final String name;
        private final Map<String, Object> values;

        LoggedEvent(String name, Map<String, Object> values) {
            this.name = name;
            this.values = values;
        }

        public String getName() {
            return name;
        }

        /** The event values (empty when logEvent got null); read-only. */
        public Map<String, Object> getValues() {
            return values;
        }

        @Override
        public String toString() {
            return name + " " + values;
        }
    }

    private String devKey;
    private AppsFlyerConversionListener conversionListener;
    private boolean started;

    private AppsFlyerLib() {
    }

    public static synchronized AppsFlyerLib getInstance() {
        if (instance == null) {
            instance = new AppsFlyerLib();
        }
        return instance;
    }

    public synchronized AppsFlyerLib init(String key, AppsFlyerConversionListener listener, Context context) {
        if (key == null || key.isEmpty()) {
            Log.e(TAG, "init: dev key is empty");
        }
        devKey = key;
        conversionListener = listener;
        return this;
    }

    public synchronized void start(Context context) {
        if (devKey == null || devKey.isEmpty()) {
            Log.e(TAG, "start: init was not called with a dev key");
            return;
        }
        started = true;
        Log.d(TAG, "start");
    }

    public synchronized String getDevKey() {
        return devKey;
    }

    public synchronized AppsFlyerConversionListener getConversionListener() {
        return conversionListener;
    }

    public synchronized boolean isStarted() {
        return started;
    }

    public void logEvent(Context context, String eventName, Map<String, Object> eventValues) {
        Map<String, Object> copy = eventValues == null
                ? Collections.<String, Object>emptyMap()
                : Collections.unmodifiableMap(new LinkedHashMap<>(eventValues));
        synchronized (events) {
            events.add(new LoggedEvent(eventName, copy));
        }
        Log.i(TAG, "logEvent " + eventName + " " + copy);
    }

    /** Copy of every event logged so far, oldest first. */
    public static List<LoggedEvent> loggedEvents() {
        synchronized (events) {
            return new ArrayList<>(events);
        }
    }
}
