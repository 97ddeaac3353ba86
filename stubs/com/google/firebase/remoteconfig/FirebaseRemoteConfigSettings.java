// Stand-in for firebase-config's FirebaseRemoteConfigSettings, which no registry serves here:
// only the members this app calls.
package com.google.firebase.remoteconfig;

public final class FirebaseRemoteConfigSettings {

    private final long fetchIntervalSeconds;

    private FirebaseRemoteConfigSettings(long fetchIntervalSeconds) {
        this.fetchIntervalSeconds = fetchIntervalSeconds;
    }

    public static final class Builder {
        private long fetchIntervalSeconds = 12 * 60 * 60;

        public Builder setFetchIntervalSeconds(long seconds) {
            fetchIntervalSeconds = seconds;
            return this;
        }

        public FirebaseRemoteConfigSettings build() {
            return new FirebaseRemoteConfigSettings(fetchIntervalSeconds);
        }
    }
}
