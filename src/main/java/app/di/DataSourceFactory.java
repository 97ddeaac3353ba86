package app.di;

import app.api.request.ApiClientBase;
import app.recentorders.RemoteRecentOrdersDataSource;
import gr.vallarel.appwidgets.recentorders.data.remote.RecentOrdersEndpoints;

public final class DataSourceFactory implements tt.c_2<RemoteRecentOrdersDataSource> {
  /**
   * This class needs the endpoints produced by RecentOrdersEndpointsFactory together with an
   * ApiClientBase, and its result is used by RepositoryFactory.
   */
  public static RemoteRecentOrdersDataSource provideDataSource(RecentOrdersEndpoints endpoints,
      ApiClientBase apiClientBase) {
    // The result is passed through tt.f_2.e before it is returned.
    return tt.f_2.e(RecentOrdersModule.instance.provideRecentOrdersDataSource(endpoints, apiClientBase));
  }
}
