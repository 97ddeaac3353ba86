/*
 * Supplies the RetryInterceptor built by NetworkModule.createInterceptor;
 * Preconditions.checkNotNull throws instead of returning null.
 */
package app.database2;

import okhttp3.Interceptor;

import inject.ComponentProvider;
import dagger.internal.Preconditions;

public final class InterceptorFactory implements ComponentProvider<Interceptor> {

    public static Interceptor provideInterceptor(NetworkModule networkModule) {
        return Preconditions.checkNotNull(networkModule.createInterceptor());
    }
}
