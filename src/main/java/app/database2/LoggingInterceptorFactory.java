/*
 * Supplies NetworkModule's body-level HTTP logging interceptor, which redacts the Authorization
 * header; Preconditions.checkNotNull throws instead of returning null.
 */
package app.database2;

import okhttp3.Interceptor;

import inject.ComponentProvider;
import dagger.internal.Preconditions;

public final class LoggingInterceptorFactory implements ComponentProvider<Interceptor> {

    public static Interceptor provideLoggingInterceptor(NetworkModule networkModule) {
        return Preconditions.checkNotNull(networkModule.createLoggingInterceptor());
    }
}
