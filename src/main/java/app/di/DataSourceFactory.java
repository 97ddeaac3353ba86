package app.di;

import app.api.request.ApiClientBase;
import app.recentorders.RemoteRecentOrdersDataSource;
import gr.vallarel.appwidgets.recentorders.data.remote.RecentOrdersEndpoints;

public final class DataSourceFactory implements dagger.internal.Factory<RemoteRecentOrdersDataSource> {
  /**
   * This class needs the endpoints produced by RecentOrdersEndpointsFactory together with an
   * ApiClientBase, and its result is used by RepositoryFactory.
   */
  public static RemoteRecentOrdersDataSource provideDataSource(RecentOrdersEndpoints endpoints,
      ApiClientBase apiClientBase) {
    // The result is passed through dagger.internal.Preconditions.checkNotNullFromProvides before it is returned.
    return dagger.internal.Preconditions.checkNotNullFromProvides(RecentOrdersModule.instance.provideRecentOrdersDataSource(endpoints, apiClientBase));
  }
}
