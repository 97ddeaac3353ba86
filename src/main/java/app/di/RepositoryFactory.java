/*
 * Produces a GetRecentOrdersUseCase for Dagger by joining a RemoteRecentOrdersDataSource and a
 * UserDataChecker through RecentOrdersModule.provideRecentOrdersRepository. The two dependencies
 * arrive as providers and are resolved only when get() runs, not at construction.
 */
package app.di;

import app.orders.GetRecentOrdersUseCase;
import app.recentorders.RemoteRecentOrdersDataSource;
import app.storage.UserDataChecker;

public final class RepositoryFactory implements dagger.internal.Factory<GetRecentOrdersUseCase> {
  private final javax.inject.Provider<RemoteRecentOrdersDataSource> remoteDataSourceProvider;

  private final javax.inject.Provider<UserDataChecker> userDataCheckerProvider;

  public RepositoryFactory(javax.inject.Provider<RemoteRecentOrdersDataSource> remoteDataSourceProvider,
      javax.inject.Provider<UserDataChecker> userDataCheckerProvider) {
    this.remoteDataSourceProvider = remoteDataSourceProvider;
    this.userDataCheckerProvider = userDataCheckerProvider;
  }

  @Override
  public GetRecentOrdersUseCase get() {
    // Both providers are resolved on every call, with no caching, data source first. The order
    // matches provideRepository's parameter order, which the module call relies on.
    return provideRepository(remoteDataSourceProvider.get(), userDataCheckerProvider.get());
  }

  public static GetRecentOrdersUseCase provideRepository(
      RemoteRecentOrdersDataSource remoteDataSource, UserDataChecker userDataChecker) {
    // The call delegates to the module and passes the result through dagger.internal.Preconditions.checkNotNullFromProvides before returning it.
    return dagger.internal.Preconditions.checkNotNullFromProvides(RecentOrdersModule.INSTANCE.provideRecentOrdersRepository(remoteDataSource, userDataChecker));
  }
}
