package app.database2;

import java.util.Set;

import okhttp3.Interceptor;

import inject.ComponentProvider;
import dagger.internal.Preconditions;

public final class InterceptorSetFactory implements ComponentProvider<Set<Interceptor>> {

    /**
     * The returned set is a de-duplicated copy of the provider's interceptors; a null result fails
     * through Preconditions.
     */
    public static Set<Interceptor> provideInterceptorSet(NetworkModule networkModule, InterceptorProvider interceptorProvider) {
        return Preconditions.checkNotNull(networkModule.createInterceptorSet(interceptorProvider));
    }
}
