package app.screen.base;

import app.injection.MembersInjector;
import app.ui.EventLogger;
import api.ConfigApi;
import api.ConfigurationStore;
import api.UserStore;
import app.api.AuthSession;
import app.ui.RemoteConfig;
import badge.BadgeListener;
import gr.vallarel.utils.AccountBadgeUpdateCoordinator;
import gr.vallarel.widgets.topbar.SearchQueryState;
import sdk.router.ActionDispatcherFactory;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

/**
 * Class used for Dependency Injection.
 * Injects the required dependencies in a {@link BottomNavigationDelegate} through its static set*() methods.
 */
public final class FragmentInjector implements MembersInjector<BottomNavigationDelegate> {

  /**
   * Injects a {@link ConfigurationStore} in a target {@link BottomNavigationDelegate}.
   *
   * @param target      the target delegate
   * @param applicationConfigurationLocalDataSource a {@link ConfigurationStore} object
   */
  public static void setApplicationConfigurationLocalDataSource(BottomNavigationDelegate target, ConfigurationStore applicationConfigurationLocalDataSource) {
    // Each setter stores one dependency straight into a field of the delegate, with no checks.
    target.applicationConfigurationLocalDataSource = applicationConfigurationLocalDataSource;
  }

  /**
   * Injects a {@link EventLogger} in a target {@link BottomNavigationDelegate}.
   *
   * @param target         the target delegate
   * @param applicationLogger an {@link EventLogger} object
   */
  public static void setApplicationLogger(BottomNavigationDelegate target, EventLogger applicationLogger) {
    // A later call replaces the value set by an earlier one.
    target.applicationLogger = applicationLogger;
  }

  /**
   * Injects a {@link BadgeListener} in a target {@link BottomNavigationDelegate}.
   *
   * @param target       the target delegate
   * @param badgeManager a {@link BadgeListener} object
   */
  public static void setBadgeManager(BottomNavigationDelegate target, BadgeListener badgeManager) {
    target.badgeManager = badgeManager;
  }

  /**
   * Injects a {@link LocalBroadcastManager} in a target {@link BottomNavigationDelegate}.
   *
   * @param target        the target delegate
   * @param broadcastManager a {@link LocalBroadcastManager} object
   */
  public static void setBroadcastManager(BottomNavigationDelegate target, LocalBroadcastManager broadcastManager) {
    // The broadcast manager goes into the broadcastManager field.
    target.broadcastManager = broadcastManager;
  }

  /**
   * Injects a {@link RemoteConfig} in a target {@link BottomNavigationDelegate}.
   *
   * @param target           the target delegate
   * @param analyticsTracker a {@link RemoteConfig} object
   */
  public static void setAnalyticsTracker(BottomNavigationDelegate target, RemoteConfig analyticsTracker) {
    // The RemoteConfig is stored in the analyticsTracker field.
    target.analyticsTracker = analyticsTracker;
  }

  /**
   * Injects a {@link ActionDispatcherFactory} in a target {@link BottomNavigationDelegate}.
   *
   * @param target           the target delegate
   * @param agentFactory an {@link ActionDispatcherFactory} object
   */
  public static void setAgentFactory(BottomNavigationDelegate target, ActionDispatcherFactory agentFactory) {
    // The dispatcher factory is stored in agentFactory.
    target.agentFactory = agentFactory;
  }

  /**
   * Injects a {@link AccountBadgeUpdateCoordinator} in a target {@link BottomNavigationDelegate}.
   *
   * @param target  the target delegate
   * @param accountBadgeUpdateCoordinator a {@link AccountBadgeUpdateCoordinator} object
   */
  public static void setAccountBadgeUpdateCoordinator(BottomNavigationDelegate target, AccountBadgeUpdateCoordinator accountBadgeUpdateCoordinator) {
    // The coordinator is stored in accountBadgeUpdateCoordinator.
    target.accountBadgeUpdateCoordinator = accountBadgeUpdateCoordinator;
  }

  /**
   * Injects a {@link ConfigApi} in a target {@link BottomNavigationDelegate}.
   *
   * @param target the target delegate
   * @param applicationConfigurationRemoteDataSource  a {@link ConfigApi} object
   */
  public static void setApplicationConfigurationRemoteDataSource(BottomNavigationDelegate target, ConfigApi applicationConfigurationRemoteDataSource) {
    // The ConfigApi is stored in applicationConfigurationRemoteDataSource.
    target.applicationConfigurationRemoteDataSource = applicationConfigurationRemoteDataSource;
  }

  /**
   * Injects a {@link UserStore} in a target {@link BottomNavigationDelegate}.
   *
   * @param target      the target delegate
   * @param userStoreDataSource a {@link UserStore} object
   */
  public static void setUserStoreDataSource(BottomNavigationDelegate target, UserStore userStoreDataSource) {
    // The UserStore is stored in userStoreDataSource.
    target.userStoreDataSource = userStoreDataSource;
  }

  /**
   * Injects a {@link SearchQueryState} in a target {@link BottomNavigationDelegate}.
   *
   * @param target        the target delegate
   * @param searchQueryState a {@link SearchQueryState} object
   */
  public static void setTopBar(BottomNavigationDelegate target, SearchQueryState searchQueryState) {
    // The query state is stored in topBarState.
    target.topBarState = searchQueryState;
  }

  /**
   * Injects a {@link AuthSession} in a target {@link BottomNavigationDelegate}.
   *
   * @param target      the target delegate
   * @param authSession a {@link AuthSession} object
   */
  public static void setAuthSession(BottomNavigationDelegate target, AuthSession authSession) {
    // The session is stored in session.
    target.session = authSession;
  }

}
