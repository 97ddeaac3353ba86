package app.database2;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import inject.ComponentProvider;
import dagger.internal.Preconditions;

public final class OkHttpClientFactory implements ComponentProvider<OkHttpClient> {

    /**
     * Argument order matters: the first interceptor is added first and the provider's list
     * follows; a null client fails through Preconditions.
     */
    public static OkHttpClient provideOkHttpClient(NetworkModule networkModule, Interceptor interceptor, Interceptor loggingInterceptor, Interceptor interceptor3, InterceptorProvider intercept) {
        return Preconditions.checkNotNull(networkModule.createOkHttpClient(interceptor, loggingInterceptor, interceptor3, intercept));
    }
}
