/*
 * Exposes Firebase Remote Config values through the RemoteConfig interface. The constructor sets a
 * six-hour minimum fetch interval (6 × 60 × 60 = 21600 seconds), loads in-app defaults from an XML
 * resource and starts a fetch. Until that fetch activates, getters return the defaults or earlier
 * activated values.
 */
package gr.vallarel.utils;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.niobiumlabs.android.apps.vallarel.R;

import app.ui.RemoteConfig;

public final class RemoteConfigStore implements RemoteConfig {

    private final FirebaseRemoteConfig firebaseConfig;

    public RemoteConfigStore() {
        firebaseConfig = FirebaseRemoteConfig.getInstance();

        FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder()
            .setFetchIntervalSeconds(6 * 60 * 60)
            .build();
        // Both setters are asynchronous; fetch is started without waiting for them to finish.
        firebaseConfig.setConfigSettingsAsync(configSettings);
        firebaseConfig.setDefaultsAsync(R.xml.firebase_config);

        fetch();
    }

    @Override
    public String getString(String key) {
        return firebaseConfig.getString(key);
    }

    @Override
    public boolean getBoolean(String key) {
        return firebaseConfig.getBoolean(key);
    }

    @Override
    public long getLong(String key) {
        return firebaseConfig.getLong(key);
    }

    @Override
    public void fetch() {
        // Fetches and activates in one step; fetches inside the minimum interval are served from
        // cache.
        firebaseConfig.fetchAndActivate();
    }
}
