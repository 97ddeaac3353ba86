package app.di;

import api.UserStore;
import app.storage.UserDataChecker;

/**
 * This class turns a UserStore into the user data checker that the repository factory consumes.
 */
public final class ApiServiceFactory implements tt.c_2<UserDataChecker> {
  public static UserDataChecker provideApiService(UserStore userStore) {
    return tt.f_2.e(RecentOrdersModule.instance.provideRecentOrdersUserDataSource(userStore));
  }
}
