/*
 * Static setters that assign an AnalyticsLogger and a BottomAppBarViewModelCreator directly to
 * NotificationsActivity's package-visible fields.
 */
package gr.vallarel.ui.notifications;

import bottombar.BottomAppBarViewModelCreator;

import app.ui.AnalyticsLogger;

public final class NotificationsActivityMembersInjector implements app.injection.MembersInjector<NotificationsActivity> {
  public static void injectAnalyticsLogger(NotificationsActivity instance,
      AnalyticsLogger analyticsLogger) {
    instance.analyticsLogger = analyticsLogger;
  }

  /**
   * The parameter and field are named as a factory but are typed as BottomAppBarViewModelCreator;
   * the value is stored as given.
   */
  public static void injectDefaultBottomAppBarViewModelFactory(NotificationsActivity instance,
      BottomAppBarViewModelCreator defaultBottomAppBarViewModelFactory) {
    instance.defaultBottomAppBarViewModelFactory = defaultBottomAppBarViewModelFactory;
  }
}
