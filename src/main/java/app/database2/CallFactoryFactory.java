package app.database2;

import okhttp3.OkHttpClient;

import auth2.NativeAuthClient;

import app.api.Identifiable;
import app.api.SdkConfig;

import inject.ComponentProvider;
import dagger.internal.Preconditions;

public final class CallFactoryFactory implements ComponentProvider<NativeAuthClient> {

    /**
     * Builds the native auth client through the module and fails through Preconditions rather
     * than returning null.
     */
    public static NativeAuthClient provideCallFactory(NetworkModule networkModule, OkHttpClient okHttpClient, SdkConfig settings, Identifiable identifiable) {
        return Preconditions.checkNotNull(networkModule.createCallFactory(okHttpClient, settings, identifiable));
    }
}
