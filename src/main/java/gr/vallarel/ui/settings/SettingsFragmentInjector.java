package gr.vallarel.ui.settings;

import app.ui.AnalyticsLogger;
import app.ui.EventLogger;
import api.UserApi;

/**
 * Members injector implementation, injecting dependencies into a {@link UserAddressEditorFragment} instance.
 */
public final class SettingsFragmentInjector
  implements app.injection.MembersInjector<UserAddressEditorFragment> {


  /**
   * Injects a field into the specified instance.
   *
   * @param instance the instance into which the field will be injected
   */
  public static void injectAnalytics(final UserAddressEditorFragment instance,
    final AnalyticsLogger analytics) {
    // Plain field store with no null check; the value is assigned as given.
    instance.analyticsLogger = analytics;
  }

  /**
   * Stores the EventLogger into analyticsTracker.
   */
  public static void injectAnalyticsTracker(final UserAddressEditorFragment instance, final EventLogger analyticsTracker) {
    instance.analyticsTracker = analyticsTracker;
  }

  /**
   * Overwrites any earlier value; the last call wins.
   */
  public static void injectUserDataSourceProvider(final UserAddressEditorFragment instance, final UserApi userDataSourceProvider) {
    instance.userDataSourceProvider = userDataSourceProvider;
  }


}
