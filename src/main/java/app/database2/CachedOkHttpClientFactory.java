/*
 * Passes the cache and interceptors unchanged to NetworkModule.createCachedOkHttpClient, where
 * argument order matters: the second interceptor is added as a network interceptor and the rest as
 * application ones.
 */
package app.database2;

import java.util.Set;

import okhttp3.Cache;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import inject.ComponentProvider;
import dagger.internal.Preconditions;

public final class CachedOkHttpClientFactory implements ComponentProvider<OkHttpClient> {

    public static OkHttpClient provideCachedOkHttpClient(NetworkModule networkModule, Cache cache, Interceptor interceptor, Interceptor interceptor2, Set<Interceptor> set, Interceptor interceptor3, Interceptor interceptor4) {
        return Preconditions.checkNotNull(networkModule.createCachedOkHttpClient(cache, interceptor, interceptor2, set, interceptor3, interceptor4));
    }
}
