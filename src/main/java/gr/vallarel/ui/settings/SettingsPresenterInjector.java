package gr.vallarel.ui.settings;

import sdk.router.ActionDispatcherFactory;
import app.ui.AnalyticsLogger;
import api.UserApi;

/**
 * Members injector implementation, injecting dependencies into a {@link UserPreferencesFragment} instance.
 */
public final class SettingsPresenterInjector implements app.injection.MembersInjector<UserPreferencesFragment> {


  /**
   * Injects a field into the specified instance.
   *
   * @param instance the instance into which the field will be injected
   */
  public static void injectAgentFactory(final UserPreferencesFragment instance,
    final ActionDispatcherFactory agentFactory) {
    // The factory is stored into the agentFactory field.
    instance.agentFactory = agentFactory;
  }

  public static void injectAnalytics(final UserPreferencesFragment instance, final AnalyticsLogger analytics) {
    instance.analyticsLogger = analytics;
  }

  /**
   * A provider is stored rather than an instance, so the value is obtained when it is needed.
   */
  public static void injectProvider(final UserPreferencesFragment instance, final javax.inject.Provider<UserApi> provider) {
    instance.userDataSourceProvider = provider;
  }


}
