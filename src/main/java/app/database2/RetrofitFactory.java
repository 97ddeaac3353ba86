package app.database2;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

import app.api.SdkConfig;

import inject.ComponentProvider;
import dagger.internal.Preconditions;

public final class RetrofitFactory implements ComponentProvider<Retrofit> {

    /**
     * The base URL comes from the given settings; a null Retrofit instance fails through
     * Preconditions.
     */
    public static Retrofit provideRetrofit(NetworkModule networkModule, OkHttpClient okHttpClient, SdkConfig settings) {
        return Preconditions.checkNotNull(networkModule.createRetrofit(okHttpClient, settings));
    }
}
