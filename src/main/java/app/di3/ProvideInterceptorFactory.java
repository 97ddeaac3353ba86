/*
 * Supplies an OkHttp interceptor that the interceptor module builds from a context; a null result
 * throws.
 */
package app.di3;

import android.content.Context;

import okhttp3.Interceptor;

public final class ProvideInterceptorFactory implements inject.ComponentProvider<Interceptor> {
  public static Interceptor provide(InterceptorModule instance, Context context) {
    return dagger.internal.Preconditions.checkNotNull(instance.provideInterceptor(context));
  }
}
