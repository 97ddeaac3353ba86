package app.di;

import gr.vallarel.appwidgets.recentorders.data.remote.RecentOrdersEndpoints;

import retrofit2.Retrofit;

/**
 * This class builds the endpoint interface from the Retrofit instance it receives.
 */
public final class RecentOrdersEndpointsFactory implements tt.c_2<RecentOrdersEndpoints> {
  public static RecentOrdersEndpoints provideRecentOrdersEndpoints(Retrofit retrofit) {
    // The result is passed through tt.f_2.e, as in the other factories in this package.
    return tt.f_2.e(RecentOrdersModule.instance.provideRecentOrdersEndpoints(retrofit));
  }
}
