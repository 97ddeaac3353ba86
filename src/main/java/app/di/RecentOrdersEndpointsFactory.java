/*
 * Lets Dagger obtain RecentOrdersEndpoints from a Retrofit instance. On each call, get() resolves
 * the Retrofit provider and delegates to RecentOrdersModule.provideRecentOrdersEndpoints. Nothing
 * is cached here, so each get() yields whatever the module returns for that Retrofit.
 */
package app.di;

import gr.vallarel.appwidgets.recentorders.data.remote.RecentOrdersEndpoints;

import retrofit2.Retrofit;

public final class RecentOrdersEndpointsFactory implements dagger.internal.Factory<RecentOrdersEndpoints> {
  private final javax.inject.Provider<Retrofit> retrofitProvider;

  public RecentOrdersEndpointsFactory(javax.inject.Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public RecentOrdersEndpoints get() {
    return provideRecentOrdersEndpoints(retrofitProvider.get());
  }

  public static RecentOrdersEndpoints provideRecentOrdersEndpoints(Retrofit retrofit) {
    // The result is passed through dagger.internal.Preconditions.checkNotNullFromProvides, as in the other factories in this package.
    return dagger.internal.Preconditions.checkNotNullFromProvides(RecentOrdersModule.INSTANCE.provideRecentOrdersEndpoints(retrofit));
  }
}
