package app.di;

import app.orders.GetRecentOrdersUseCase;
import app.recentorders.RemoteRecentOrdersDataSource;
import app.storage.UserDataChecker;

/**
 * This class supplies the recent-orders use case through the module's shared instance.
 */
public final class RepositoryFactory implements tt.c_2<GetRecentOrdersUseCase> {
  public static GetRecentOrdersUseCase provideRepository(
      RemoteRecentOrdersDataSource remoteDataSource, UserDataChecker userDataChecker) {
    // The call delegates to the module and passes the result through tt.f_2.e before returning it.
    return tt.f_2.e(RecentOrdersModule.instance.provideRecentOrdersRepository(remoteDataSource, userDataChecker));
  }
}
