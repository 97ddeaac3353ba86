package app.database2;

import android.content.Context;

import okhttp3.Cache;

import inject.ComponentProvider;
import dagger.internal.Preconditions;

public final class HttpCacheFactory implements ComponentProvider<Cache> {

    /**
     * Provides the module's 1 MiB HTTP cache and fails through Preconditions on null.
     */
    public static Cache provideHttpCache(NetworkModule networkModule, Context context) {
        return Preconditions.checkNotNull(networkModule.createHttpCache(context));
    }
}
