/*
 * Sets seven of ThankYouFragment's dependency fields through static setters, one per dependency,
 * each assigning its argument unchanged. The setters are independent, can run in any order, and
 * overwrite earlier values, nulls included. All seven receive ready instances; none takes a
 * Provider, unlike some of CartFragment's fields.
 */
package gr.vallarel.ui.cart;

import api.ConfigurationStore;
import api.NotificationConsentGateway;
import api.UserApi;

import badge.BadgeListener;

import app.ui.AnalyticsLogger;

import app.injection.MembersInjector;

import inappreview.InAppReviewManager;

import sdk.router.ActionDispatcherFactory;

public final class ThankYouFragmentInjector implements MembersInjector<ThankYouFragment> {
  public static void injectAgentFactory(ThankYouFragment instance,
      ActionDispatcherFactory agentFactory) {
    instance.agentFactory = agentFactory;
  }

  public static void injectAnalyticsLogger(ThankYouFragment instance,
      AnalyticsLogger analyticsLogger) {
    instance.analyticsLogger = analyticsLogger;
  }

  /**
   * This writes to applicationConfigurationLocalDataSource, a name that differs from the parameter
   * and from CartFragment's applicationConfigLocalDataSource field.
   */
  public static void injectApplicationConfigLocalDataSource(ThankYouFragment instance,
      ConfigurationStore applicationConfigLocalDataSource) {
    instance.applicationConfigurationLocalDataSource = applicationConfigLocalDataSource;
  }

  public static void injectBadgeManager(ThankYouFragment instance,
      BadgeListener badgeManager) {
    instance.badgeManager = badgeManager;
  }

  public static void injectInAppReviewManager(ThankYouFragment instance,
      InAppReviewManager inAppReviewManager) {
    instance.inAppReviewManager = inAppReviewManager;
  }

  public static void injectUserDataSource(ThankYouFragment instance, UserApi userDataSource) {
    instance.userDataSource = userDataSource;
  }

  /**
   * The NotificationConsentGateway is stored under userNotificationSettingsDataSource.
   */
  public static void injectUserNotificationSettingsDataSource(ThankYouFragment instance,
      NotificationConsentGateway userNotificationSettingsDataSource) {
    instance.userNotificationSettingsDataSource = userNotificationSettingsDataSource;
  }
}
