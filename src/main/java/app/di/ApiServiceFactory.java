/*
 * Builds a UserDataChecker for Dagger: get() takes a UserStore from the injected provider on every
 * call and passes it to RecentOrdersModule, and checkNotNullFromProvides throws if the module
 * returns null.
 */
package app.di;

import api.UserStore;
import app.storage.UserDataChecker;

public final class ApiServiceFactory implements dagger.internal.Factory<UserDataChecker> {
  private final javax.inject.Provider<UserStore> userStoreProvider;

  public ApiServiceFactory(javax.inject.Provider<UserStore> userStoreProvider) {
    this.userStoreProvider = userStoreProvider;
  }

  @Override
  public UserDataChecker get() {
    return provideApiService(userStoreProvider.get());
  }

  public static UserDataChecker provideApiService(UserStore userStore) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(RecentOrdersModule.INSTANCE.provideRecentOrdersUserDataSource(userStore));
  }
}
