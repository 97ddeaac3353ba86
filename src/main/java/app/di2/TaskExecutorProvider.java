package app.di2;

import interceptors.ConnectivityInterceptor;
import interceptors.PrivacyHeaderInterceptor;

import applanguage.LanguageInterceptor;

import network.ApiInterceptor;

import app.database2.InterceptorProvider;

import tt.c_2;
import tt.f_2;

public final class TaskExecutorProvider implements c_2<InterceptorProvider> {
  /**
   * The four interceptors are passed to the module in this fixed order. If they are kept in the
   * order given, reordering the parameters changes the order in which they are applied.
   */
  public static InterceptorProvider provideTaskExecutor(
      ConnectivityInterceptor offlineErrorInterceptor,
      PrivacyHeaderInterceptor privacyHeaderInterceptor,
      LanguageInterceptor languageInterceptor,
      ApiInterceptor apiInterceptor) {
    return f_2.e(Default.INSTANCE.provideInterceptorProvider(offlineErrorInterceptor, privacyHeaderInterceptor, languageInterceptor, apiInterceptor));
  }
}
