/*
 * One static setter per UserAccountActivity field, each storing its argument unchanged in a
 * distinct field, so the calls may run in any order. Configuration arrives in two parts, a local
 * ConfigurationStore and a remote ConfigApi. Two logging types sit side by side: an
 * AnalyticsLogger, and an EventLogger stored in analyticsTracker.
 */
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
 * Field setters for UserAccountActivity.
 */
public final class UserAccountActivityMembersInjector implements MembersInjector<UserAccountActivity> {
  public static void injectAccountBadgeUpdateCoordinator(UserAccountActivity instance,
      AccountBadgeUpdateCoordinator accountBadgeUpdateCoordinator) {
    instance.accountBadgeUpdateCoordinator = accountBadgeUpdateCoordinator;
  }

  public static void injectAnalyticsLogger(UserAccountActivity instance, AnalyticsLogger analyticsLogger) {
    instance.analyticsLogger = analyticsLogger;
  }

  public static void injectAppPreferenceSettings(UserAccountActivity instance, AppPreferenceSettings appPreferenceSettings) {
    instance.appPreferenceSettings = appPreferenceSettings;
  }

  /**
   * The local and remote configuration sources are separate fields; setting one leaves the other
   * untouched.
   */
  public static void injectApplicationConfigurationLocalDataSource(UserAccountActivity instance, ConfigurationStore applicationConfigurationLocalDataSource) {
    instance.applicationConfigurationLocalDataSource = applicationConfigurationLocalDataSource;
  }

  public static void injectApplicationConfigurationRemoteDataSource(UserAccountActivity instance, ConfigApi applicationConfigurationRemoteDataSource) {
    instance.applicationConfigurationRemoteDataSource = applicationConfigurationRemoteDataSource;
  }

  /**
   * This field takes an EventLogger, the same type AccountUpdateWorker uses to log throwables, not
   * the AnalyticsLogger set above.
   */
  public static void injectAnalyticsTracker(UserAccountActivity instance,
      EventLogger analyticsTracker) {
    instance.analyticsTracker = analyticsTracker;
  }

  public static void injectBadgeManager(UserAccountActivity instance,
      BadgeListener badgeManager) {
    instance.badgeManager = badgeManager;
  }

  public static void injectDefaultBottomAppBarViewModelFactory(UserAccountActivity instance,
      BottomAppBarViewModelCreator defaultBottomAppBarViewModelFactory) {
    instance.defaultBottomAppBarViewModelFactory = defaultBottomAppBarViewModelFactory;
  }

  public static void injectAuthSession(UserAccountActivity instance,
      AuthSession authSession) {
    instance.authSession = authSession;
  }
}
