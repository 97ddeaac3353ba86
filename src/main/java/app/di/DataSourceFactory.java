/*
 * Supplies Dagger with a RemoteRecentOrdersDataSource. Each get() resolves one
 * RecentOrdersEndpoints and one ApiClientBase from the two providers, in that order, and passes
 * both to RecentOrdersModule.provideRecentOrdersDataSource. The factory keeps no instance it has
 * built, so reuse or scoping is left to whatever holds this factory.
 */
package app.di;

import app.api.request.ApiClientBase;
import app.recentorders.RemoteRecentOrdersDataSource;
import gr.vallarel.appwidgets.recentorders.data.remote.RecentOrdersEndpoints;
import javax.inject.Provider;

public final class DataSourceFactory implements dagger.internal.Factory<RemoteRecentOrdersDataSource> {
  private final Provider<RecentOrdersEndpoints> endpointsProvider;

  private final Provider<ApiClientBase> apiClientBaseProvider;

  public DataSourceFactory(Provider<RecentOrdersEndpoints> endpointsProvider,
      Provider<ApiClientBase> apiClientBaseProvider) {
    this.endpointsProvider = endpointsProvider;
    this.apiClientBaseProvider = apiClientBaseProvider;
  }

  @Override
  public RemoteRecentOrdersDataSource get() {
    return provideDataSource(endpointsProvider.get(), apiClientBaseProvider.get());
  }
  /**
   * Static, so a caller that already holds both dependencies can build the data source without any
   * providers; a null from the module throws here rather than being returned.
   */
  public static RemoteRecentOrdersDataSource provideDataSource(RecentOrdersEndpoints endpoints,
      ApiClientBase apiClientBase) {
    // The result is passed through dagger.internal.Preconditions.checkNotNullFromProvides before it is returned.
    return dagger.internal.Preconditions.checkNotNullFromProvides(RecentOrdersModule.INSTANCE.provideRecentOrdersDataSource(endpoints, apiClientBase));
  }
}
