package gr.vallarel.ui.settings;

/**
 * Implemented by the component BaseNotificationSettingsFragment casts its R3() result to.
 */
public interface NotificationSettingsInjector {
  void injectNotificationSettings(UserNotificationsSettingsFragment userNotificationsSettingsFragment);
}
