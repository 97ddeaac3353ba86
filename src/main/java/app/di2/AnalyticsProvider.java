package app.di2;

import remote.datasource.RemoteTicsEventsDataSource;

import app.analytics.TicsRepository;

import tt.c_2;
import tt.f_2;

public final class AnalyticsProvider implements c_2<TicsRepository> {
  /**
   * Builds the TicsRepository from the remote events data source, through ServiceModule.
   */
  public static TicsRepository provideAnalytics(ServiceModule serviceModule, RemoteTicsEventsDataSource remoteTicsEventsDataSource) {
    return f_2.e(serviceModule.provideTicsDataSource(remoteTicsEventsDataSource));
  }
}
