/*
 * Produces the TicsStrategy by feeding an already built TicsRepository and the RemoteConfig into
 * ServiceModule.provideTicsService, so the repository must be resolvable first, and a null result
 * is rejected.
 */
package app.di2;

import app.analytics.TicsRepository;
import app.analytics.TicsStrategy;

import app.ui.RemoteConfig;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProviderWithDependencies implements Factory<TicsStrategy> {
  public static TicsStrategy provideDependent(ServiceModule serviceModule, TicsRepository ticsRepository, RemoteConfig preferences) {
    return Preconditions.checkNotNullFromProvides(serviceModule.provideTicsService(ticsRepository, preferences));
  }
}
