package gr.vallarel.utils;

import com.google.firebase.remoteconfig.a_2;
import com.niobiumlabs.android.apps.vallarel.R;

import app.ui.RemoteConfig;

import settings.RemoteConfigSettings;

public final class RemoteConfigStore implements RemoteConfig {

    private final a_2 firebaseConfig;

    public RemoteConfigStore() {
        // Fetched values are cached for six hours; defaults come from the bundled XML until a
        // fetch succeeds.
        firebaseConfig = a_2.m();

        RemoteConfigSettings configSettings = new RemoteConfigSettings.Builder()
            .setFetchIntervalSeconds(6 * 60 * 60)
            .build();
        firebaseConfig.t(configSettings);
        firebaseConfig.v(R.xml.firebase_config);

        // Fetching in the constructor starts a request as soon as the store exists.
        fetch();
    }

    @Override
    public String getString(String key) {
        return firebaseConfig.q(key);
    }

    @Override
    public boolean getBoolean(String key) {
        return firebaseConfig.k(key);
    }

    @Override
    public long getLong(String key) {
        return firebaseConfig.o(key);
    }

    @Override
    public void fetch() {
        firebaseConfig.i();
    }
}
