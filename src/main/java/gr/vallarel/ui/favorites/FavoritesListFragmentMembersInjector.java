/*
 * Sets the three Provider fields of FavoritesFragment by direct assignment, so no session, UserApi
 * or UserStore is obtained during injection; the fragment calls get() later. Each setter
 * overwrites its field without checks.
 */
package gr.vallarel.ui.favorites;

import app.api.AuthSession;

import api.UserApi;
import api.UserStore;

import app.injection.MembersInjector;

import javax.inject.Provider;

public final class FavoritesListFragmentMembersInjector implements MembersInjector<FavoritesFragment> {

  public static void injectSessionProvider(FavoritesFragment instance,
      Provider<AuthSession> sessionProvider) {
    instance.sessionProvider = sessionProvider;
  }

  public static void injectUserDataSourceProvider(FavoritesFragment instance,
      Provider<UserApi> userDataSourceProvider) {
    instance.userDataSourceProvider = userDataSourceProvider;
  }

  public static void injectDispatcherProvider(FavoritesFragment instance,
      Provider<UserStore> dispatcherProvider) {
    instance.dispatcherProvider = dispatcherProvider;
  }
}
