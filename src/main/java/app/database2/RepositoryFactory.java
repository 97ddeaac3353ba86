/*
 * Supplies the Warden built by NetworkModule.createRepository from the auth session, HTTP cache,
 * token callback, config and native auth client, passed in that order; Preconditions.checkNotNull
 * throws on a null result.
 */
package app.database2;

import okhttp3.Cache;

import auth2.NativeAuthClient;
import auth2.TokenCallback;
import auth2.Warden;

import app.api.AuthSession;
import app.api.SdkConfig;

import inject.ComponentProvider;
import dagger.internal.Preconditions;

public final class RepositoryFactory implements ComponentProvider<Warden> {

    public static Warden provideRepository(NetworkModule networkModule, AuthSession authSession, Cache cache, TokenCallback tokenCallback, SdkConfig sdkConfig, NativeAuthClient nativeAuthClient) {
        return Preconditions.checkNotNull(networkModule.createRepository(authSession, cache, tokenCallback, sdkConfig, nativeAuthClient));
    }
}
