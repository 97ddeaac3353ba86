/*
 * Supplies the OkHttp interceptor that stamps each request with Accept, bearer Authorization and
 * User-Agent headers, built by NetworkModule from the session and config.
 */
package app.database2;

import okhttp3.Interceptor;

import app.api.AuthSession;
import app.api.SdkConfig;

import inject.ComponentProvider;
import dagger.internal.Preconditions;

public final class AuthInterceptorFactory implements ComponentProvider<Interceptor> {

    public static Interceptor provideAuthInterceptor(NetworkModule networkModule, AuthSession authManager, SdkConfig settings) {
        return Preconditions.checkNotNull(networkModule.createAuthInterceptor(authManager, settings));
    }
}
