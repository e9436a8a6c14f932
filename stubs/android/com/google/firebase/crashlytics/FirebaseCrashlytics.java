/*
 * Stand-in for com.google.firebase:firebase-crashlytics (FirebaseCrashlytics), whose servers can't
 * be had here: breadcrumbs, custom keys and non-fatal exceptions go to the device log
 * (android.util.Log, tag "FirebaseCrashlytics"); each recorded exception is logged with the
 * custom keys set so far, as a report would carry them.
 */
package com.google.firebase.crashlytics;

import android.util.Log;

import java.util.LinkedHashMap;
import java.util.Map;

public class FirebaseCrashlytics {
    private static final String TAG = "FirebaseCrashlytics";

    private static final FirebaseCrashlytics instance = new FirebaseCrashlytics();

    private final Map<String, String> customKeys = new LinkedHashMap<>();

    private FirebaseCrashlytics() {
    }

    public static FirebaseCrashlytics getInstance() {
        return instance;
    }

    public void log(String message) {
        Log.i(TAG, String.valueOf(message));
    }

    public void recordException(Throwable throwable) {
        String keys;
        synchronized (customKeys) {
            keys = customKeys.toString();
        }
        Log.e(TAG, "Non-fatal exception, custom keys " + keys, throwable);
    }

    public void setCustomKey(String key, String value) {
        synchronized (customKeys) {
            customKeys.put(key, String.valueOf(value));
        }
        Log.d(TAG, "Custom key " + key + " = " + value);
    }

    public void setCustomKey(String key, int value) {
        setCustomKey(key, Integer.toString(value));
    }
}
