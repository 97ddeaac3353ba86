// Stand-in for Firebase Crashlytics, a crash-reporting service that no registry here serves: it
// keeps the collection switch and the custom keys on this device and reports nothing.
package com.google.firebase.crashlytics;

import java.util.HashMap;
import java.util.Map;

public class FirebaseCrashlytics {

    private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();

    private boolean collectionEnabled = true;

    private final Map<String, Object> customKeys = new HashMap<>();

    public static FirebaseCrashlytics getInstance() {
        return INSTANCE;
    }

    public void setCrashlyticsCollectionEnabled(boolean enabled) {
        collectionEnabled = enabled;
    }

    public void setCustomKey(String key, String value) {
        customKeys.put(key, value);
    }

    public void setCustomKey(String key, int value) {
        customKeys.put(key, value);
    }

    public void setCustomKey(String key, long value) {
        customKeys.put(key, value);
    }

    // a crash report is not sent anywhere: the stand-in has no server
    public void recordException(Throwable throwable) {
    }
}
