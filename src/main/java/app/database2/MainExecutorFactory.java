package app.database2;

import android.content.Context;

import okhttp3.OkHttpClient;

import auth2.TokenCallback;

import app.api.Identifiable;
import app.api.SdkConfig;

import inject.ComponentProvider;
import dagger.internal.Preconditions;

public final class MainExecutorFactory implements ComponentProvider<TokenCallback> {

    /**
     * The TokenCallback is tied to the context's main looper; a null result fails through
     * Preconditions instead of being returned.
     */
    public static TokenCallback provideMainExecutor(NetworkModule networkModule, Context context, SdkConfig sdkConfig, OkHttpClient okHttpClient, Identifiable identifiable) {
        return Preconditions.checkNotNull(networkModule.createMainExecutor(context, sdkConfig, okHttpClient, identifiable));
    }

}
