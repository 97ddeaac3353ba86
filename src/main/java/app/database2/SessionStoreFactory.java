/*
 * Supplies the SessionStorage backed by private SharedPreferences named from the config's
 * preferences name plus ".session"; Preconditions.checkNotNull throws on a null result.
 */
package app.database2;

import android.content.Context;

import app.api.SdkConfig;
import app.api.SessionStorage;

import inject.ComponentProvider;
import dagger.internal.Preconditions;

public final class SessionStoreFactory implements ComponentProvider<SessionStorage> {

    public static SessionStorage provideSessionStore(NetworkModule networkModule, Context context, SdkConfig sdkConfig) {
        return Preconditions.checkNotNull(networkModule.createSessionStore(context, sdkConfig));
    }

}
