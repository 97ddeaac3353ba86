/*
 * Static setters that store injected values in UserNotificationsSettingsFragment fields: the
 * preference store, the RemoteConfig for analyticsTracker, and a provider for the
 * notification-consent gateway. The provider is stored without being called, so the fragment gets
 * a gateway only when it calls get.
 */
package gr.vallarel.ui.settings;

import api.NotificationConsentGateway;

import gr.vallarel.utils.PreferenceStore;

import app.ui.RemoteConfig;

public final class NotificationSettingsFragmentMembersInjector implements app.injection.MembersInjector<UserNotificationsSettingsFragment> {
  public static void injectPreferenceStore(UserNotificationsSettingsFragment instance, PreferenceStore field) {
	  instance.preferenceStore = field;
  }

  public static void injectAnalyticsTracker(UserNotificationsSettingsFragment instance, RemoteConfig field) {
	  instance.analyticsTracker = field;
  }

  public static void injectUserNotificationSettingsDataSourceProvider(UserNotificationsSettingsFragment instance, javax.inject.Provider<NotificationConsentGateway> field) {
	  instance.userNotificationSettingsDataSourceProvider = field;
  }
}
