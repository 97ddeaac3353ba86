/*
 * Gathers four injected interceptors into one InterceptorProvider that Dagger can hand to whatever
 * consumes interceptors.
 */
package app.di2

import app.database2.InterceptorProvider
import applanguage.LanguageInterceptor
import dagger.Module
import dagger.Provides
import interceptors.ConnectivityInterceptor
import interceptors.PrivacyHeaderInterceptor
import app.region2.RegionHeaderInterceptor

/**
 * Exposes the connectivity, privacy, accept-language and region interceptors, in
 * that order, as an [InterceptorProvider].
 */
@Module
abstract class InterceptorModule {
    /**
     * Placing the provider in the companion lets the module class stay abstract while Dagger calls
     * the method statically.
     */
    companion object {
        @Provides
        fun provideInterceptorChain(
            networkConnectionInterceptor: ConnectivityInterceptor,
            privacyPermissionsInterceptor: PrivacyHeaderInterceptor,
            acceptLanguageHeaderInterceptor: LanguageInterceptor,
            regionHeaderInterceptor: RegionHeaderInterceptor
        ): InterceptorProvider {
            // The lambda implements InterceptorProvider's single method, and each call returns a
            // new list holding the same four captured instances.
            return InterceptorProvider {
                // Consumers receive the interceptors in exactly this listing order, so reordering
                // these entries changes the order they run in.
                listOf(
                    networkConnectionInterceptor,
                    privacyPermissionsInterceptor,
                    acceptLanguageHeaderInterceptor,
                    regionHeaderInterceptor
                )
            }
        }
    }
}
