package app.di2;

import app.analytics.TicsRepository;
import app.analytics.TicsStrategy;

import app.ui.RemoteConfig;

import tt.c_2;
import tt.f_2;

public final class ProviderWithDependencies implements c_2<TicsStrategy> {
  /**
   * The strategy depends on both the repository and the remote config, so both have to be provided
   * first.
   */
  public static TicsStrategy provideDependent(ServiceModule serviceModule, TicsRepository ticsRepository, RemoteConfig preferences) {
    return f_2.e(serviceModule.provideTicsService(ticsRepository, preferences));
  }
}
