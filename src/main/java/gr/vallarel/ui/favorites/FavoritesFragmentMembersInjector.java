/*
 * Sets the dependencies of FavoriteCustomListsFragment by assigning its fields directly. The
 * session and the UserApi arrive as Providers, so the fragment fetches them with get() when
 * needed; the dispatcher factory arrives as a ready instance.
 */
package gr.vallarel.ui.favorites;

import app.api.AuthSession;

import api.UserApi;

import app.injection.MembersInjector;

import javax.inject.Provider;

import sdk.router.ActionDispatcherFactory;

/**
 * Static setters for FavoriteCustomListsFragment.
 */
public final class FavoritesFragmentMembersInjector implements MembersInjector<FavoriteCustomListsFragment> {

  public static void injectAgentFactory(FavoriteCustomListsFragment instance,
                                     ActionDispatcherFactory agentFactory) {
    instance.agentFactory = agentFactory;
  }

  public static void injectSessionProvider(FavoriteCustomListsFragment instance,
                                    Provider<AuthSession> sessionProvider) {
    // Keeping a Provider means the fragment obtains its AuthSession when it calls get(), not
    // during injection.
    instance.sessionProvider = sessionProvider;
  }

  public static void injectUserDataSourceProvider(FavoriteCustomListsFragment instance,
                                      Provider<UserApi> userDataSourceProvider) {
    instance.userDataSourceProvider = userDataSourceProvider;
  }
}
