/*
 * Supplies a TicsRepository by passing the remote events data source to
 * ServiceModule.provideTicsRepository, and checkNotNullFromProvides makes a null result fail at
 * once rather than reach dependents.
 */
package app.di2;

import remote.datasource.RemoteTicsEventsDataSource;

import app.analytics.TicsRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AnalyticsProvider implements Factory<TicsRepository> {
  public static TicsRepository provideAnalytics(ServiceModule serviceModule, RemoteTicsEventsDataSource remoteTicsEventsDataSource) {
    return Preconditions.checkNotNullFromProvides(serviceModule.provideTicsRepository(remoteTicsEventsDataSource));
  }
}
