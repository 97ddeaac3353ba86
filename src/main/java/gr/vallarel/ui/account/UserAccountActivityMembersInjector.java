package gr.vallarel.ui.account;

import api.ConfigApi;
import api.ConfigurationStore;

import app.api.AuthSession;
import app.injection.MembersInjector;
import app.ui.AnalyticsLogger;
import app.ui.EventLogger;

import badge.BadgeListener;

import bottombar.BottomAppBarViewModelCreator;

import settings.AppPreferenceSettings;

import gr.vallarel.utils.AccountBadgeUpdateCoordinator;


/**
 * Field setters for UserAccountActivity. Method and parameter names differ from the fields; the
 * body of each method decides which field it sets.
 */
public final class UserAccountActivityMembersInjector implements MembersInjector<UserAccountActivity> {
  public static void injectAnalytics(UserAccountActivity instance,
      AccountBadgeUpdateCoordinator analytics) {
    instance.accountBadgeUpdateCoordinator = analytics;
  }

  public static void injectNavigator(UserAccountActivity instance, AnalyticsLogger navigator) {
    instance.analyticsLogger = navigator;
  }

  public static void injectDialogs(UserAccountActivity instance, AppPreferenceSettings dialogs) {
    instance.appPreferenceSettings = dialogs;
  }

  public static void injectSettings(UserAccountActivity instance, ConfigurationStore settings) {
    instance.applicationConfigurationLocalDataSource = settings;
  }

  public static void injectSessionStore(UserAccountActivity instance, ConfigApi sessionStore) {
    instance.applicationConfigurationRemoteDataSource = sessionStore;
  }

  public static void injectSyncService(UserAccountActivity instance,
      EventLogger syncService) {
    instance.analyticsTracker = syncService;
  }

  public static void injectPreferences(UserAccountActivity instance,
      BadgeListener preferences) {
    instance.badgeManager = preferences;
  }

  public static void injectImageLoader(UserAccountActivity instance,
      BottomAppBarViewModelCreator imageLoader) {
    instance.defaultBottomAppBarViewModelFactory = imageLoader;
  }

  /**
   * The AuthSession is stored in coroutineDispatcherHolder.
   */
  public static void injectDispatcher(UserAccountActivity instance,
      AuthSession coroutineDispatcherHolder) {
    instance.coroutineDispatcherHolder = coroutineDispatcherHolder;
  }
}
