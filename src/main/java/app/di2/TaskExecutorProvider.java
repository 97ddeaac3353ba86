/*
 * Assembles an InterceptorProvider from four interceptors (connectivity, privacy header, language
 * and API) through the Default singleton module, and rejects a null result.
 */
package app.di2;

import interceptors.ConnectivityInterceptor;
import interceptors.PrivacyHeaderInterceptor;

import applanguage.LanguageInterceptor;

import network.ApiInterceptor;

import app.database2.InterceptorProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TaskExecutorProvider implements Factory<InterceptorProvider> {
  public static InterceptorProvider provideTaskExecutor(
      ConnectivityInterceptor offlineErrorInterceptor,
      PrivacyHeaderInterceptor privacyHeaderInterceptor,
      LanguageInterceptor languageInterceptor,
      ApiInterceptor apiInterceptor) {
    // The interceptors are forwarded to provideInterceptorProvider in exactly the order this
    // method receives them, so swapping parameters here changes which one lands in each slot.
    return Preconditions.checkNotNullFromProvides(Default.INSTANCE.provideInterceptorProvider(offlineErrorInterceptor, privacyHeaderInterceptor, languageInterceptor, apiInterceptor));
  }
}
