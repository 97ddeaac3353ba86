package app.database2;

import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

import vallarel.sdk.data.rest.model.SKZError;

import inject.ComponentProvider;
import dagger.internal.Preconditions;

public final class ErrorConverterFactory implements ComponentProvider<Converter<ResponseBody, SKZError>> {

    /**
     * Gives the Retrofit converter that turns error response bodies into SKZError, failing through
     * Preconditions on null.
     */
    public static Converter<ResponseBody, SKZError> provideErrorConverter(NetworkModule networkModule, Retrofit retrofit) {
        return Preconditions.checkNotNull(networkModule.createErrorConverter(retrofit));
    }
}
