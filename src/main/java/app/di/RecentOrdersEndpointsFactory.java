package app.di;

import gr.vallarel.appwidgets.recentorders.data.remote.RecentOrdersEndpoints;

import retrofit2.Retrofit;

/**
 * This class builds the endpoint interface from the Retrofit instance it receives.
 */
public final class RecentOrdersEndpointsFactory implements dagger.internal.Factory<RecentOrdersEndpoints> {
  public static RecentOrdersEndpoints provideRecentOrdersEndpoints(Retrofit retrofit) {
    // The result is passed through dagger.internal.Preconditions.checkNotNullFromProvides, as in the other factories in this package.
    return dagger.internal.Preconditions.checkNotNullFromProvides(RecentOrdersModule.instance.provideRecentOrdersEndpoints(retrofit));
  }
}
