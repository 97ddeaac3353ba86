package app.database2;

import retrofit2.Retrofit;

import vallarel.sdk.VallarelEndpoints;

import inject.ComponentProvider;
import inject.ProvisionChecks;

public final class EndpointsFactory implements ComponentProvider<VallarelEndpoints> {

    /**
     * Retrofit creates the VallarelEndpoints implementation here; a null result fails through
     * ProvisionChecks.
     */
    public static VallarelEndpoints provideEndpoints(NetworkModule networkModule, Retrofit retrofit) {
        return ProvisionChecks.checkNotNull(networkModule.createEndpoints(retrofit));
    }
}
