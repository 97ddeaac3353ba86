package gr.vallarel.ui.settings;

/**
 * Implemented by the component BaseNotificationSettingsFragment casts its generatedComponent() result to.
 */
public interface NotificationSettingsInjector {
  void injectNotificationSettings(UserNotificationsSettingsFragment userNotificationsSettingsFragment);
}
