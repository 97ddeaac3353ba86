package app.database2;

import retrofit2.Retrofit;

import vallarel.sdk.VallarelEndpoints;

import inject.ComponentProvider;
import dagger.internal.Preconditions;

public final class EndpointsFactory implements ComponentProvider<VallarelEndpoints> {

    /**
     * Retrofit creates the VallarelEndpoints implementation here; a null result fails through
     * Preconditions.
     */
    public static VallarelEndpoints provideEndpoints(NetworkModule networkModule, Retrofit retrofit) {
        return Preconditions.checkNotNull(networkModule.createEndpoints(retrofit));
    }
}
