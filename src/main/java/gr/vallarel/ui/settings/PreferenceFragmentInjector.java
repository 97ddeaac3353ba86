package gr.vallarel.ui.settings;

import app.ui.AnalyticsLogger;

/**
 * Members injector implementation, injecting dependencies into a {@link ThemeSettingsFragment} instance.
 */
public final class PreferenceFragmentInjector implements app.injection.MembersInjector<ThemeSettingsFragment> {


  /**
   * Injects a field into the specified instance.
   *
   * @param instance the instance into which the field will be injected
   */
  public static void injectAnalytics(final ThemeSettingsFragment instance, final AnalyticsLogger analytics) {
    // Direct field assignment with no validation.
    instance.analyticsLogger = analytics;
  }


}
