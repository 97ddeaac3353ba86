package app.di3

import android.content.Context
import interceptor.AppInterceptor
import okhttp3.Interceptor

/**
 * Each call builds a new interceptor from the builder using the given context.
 */
class InterceptorModule {
    /**
     * Provides an [Interceptor] built by [AppInterceptor.Builder] with the application context.
     * @param context The application context.
     * @return A configured [Interceptor] instance
     */
    fun provideInterceptor(context: Context): Interceptor = AppInterceptor.Builder(context).build()
}
