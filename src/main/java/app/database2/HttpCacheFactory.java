package app.database2;

import android.content.Context;

import okhttp3.Cache;

import inject.ComponentProvider;
import inject.ProvisionChecks;

public final class HttpCacheFactory implements ComponentProvider<Cache> {

    /**
     * Provides the module's 1 MiB HTTP cache and fails through ProvisionChecks on null.
     */
    public static Cache provideHttpCache(NetworkModule networkModule, Context context) {
        return ProvisionChecks.checkNotNull(networkModule.createHttpCache(context));
    }
}
