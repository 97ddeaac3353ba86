// Stand-in for firebase-config's FirebaseRemoteConfig, which no registry serves here: only the
// members this app calls. Values are the activated ones kept in SharedPreferences over the
// defaults set from an XML resource; a fetch completes at once without network, so the kept
// values stay in force.
package com.google.firebase.remoteconfig;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.XmlResourceParser;

import com.google.firebase.FirebaseApp;

import org.xmlpull.v1.XmlPullParser;

import java.util.HashMap;
import java.util.Map;

public final class FirebaseRemoteConfig {

    private static final String PREFERENCES = "firebase_remote_config";
    private static FirebaseRemoteConfig instance;

    private final Map<String, String> defaults = new HashMap<>();
    private int defaultsResId;

    private FirebaseRemoteConfig() {
    }

    public static synchronized FirebaseRemoteConfig getInstance() {
        if (instance == null) instance = new FirebaseRemoteConfig();
        return instance;
    }

    /** There are no fetches to pace here, so the settings change nothing. */
    public void setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
    }

    /** Kept by id and read on first use, when the app context is at hand. */
    public void setDefaultsAsync(int resourceId) {
        synchronized (defaults) {
            defaults.clear();
            defaultsResId = resourceId;
        }
    }

    /** No server here: the fetch ends at once and the stored values stay active. */
    public void fetchAndActivate() {
    }

    public String getString(String key) {
        String stored = preferences() == null ? null : preferences().getString(key, null);
        if (stored != null) return stored;
        String value = defaults().get(key);
        return value == null ? "" : value;
    }

    public boolean getBoolean(String key) {
        String value = getString(key).trim();
        return value.equalsIgnoreCase("true") || value.equals("1") || value.equalsIgnoreCase("yes")
                || value.equalsIgnoreCase("on");
    }

    public long getLong(String key) {
        try {
            return Long.parseLong(getString(key).trim());
        } catch (NumberFormatException e) {
            return 0L;
        }
    }

    private static Context context() {
        try {
            return FirebaseApp.getInstance().getApplicationContext();
        } catch (IllegalStateException notInitialized) {
            return null;
        }
    }

    private static SharedPreferences preferences() {
        Context context = context();
        return context == null ? null : context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }

    private Map<String, String> defaults() {
        synchronized (defaults) {
            Context context = context();
            if (defaultsResId != 0 && context != null) {
                defaults.putAll(parseDefaults(context, defaultsResId));
                defaultsResId = 0;
            }
            return defaults;
        }
    }

    /** Reads a {@code <defaultsMap>} of {@code <entry><key/><value/></entry>} elements. */
    private static Map<String, String> parseDefaults(Context context, int resourceId) {
        Map<String, String> values = new HashMap<>();
        try (XmlResourceParser parser = context.getResources().getXml(resourceId)) {
            String tag = null, key = null, value = null;
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlPullParser.START_TAG) {
                    tag = parser.getName();
                } else if (event == XmlPullParser.TEXT && tag != null) {
                    if (tag.equals("key")) key = parser.getText();
                    else if (tag.equals("value")) value = parser.getText();
                } else if (event == XmlPullParser.END_TAG) {
                    if (parser.getName().equals("entry") && key != null) {
                        values.put(key, value == null ? "" : value);
                        key = null;
                        value = null;
                    }
                    tag = null;
                }
            }
        } catch (Exception e) {
            // Unreadable defaults leave the in-code answers ("", false, 0).
        }
        return values;
    }
}
