/*
 * Static setters that copy each dependency into the matching package-private field of
 * AccountSettingsFragment. They do no null checks and do not resolve providers, and since each
 * touches one field they can run in any order. Setter and field names do not always match; for
 * example, injectLocalBroadcast writes localBroadcastManager.
 */
package gr.vallarel.ui.settings;

import app.ui.AnalyticsLogger;
import app.ui.EventLogger;
import app.api.AuthSession;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import sdk.router.ActionDispatcherFactory;
import gr.vallarel.utils.VallarelPreferences;
import api.UserApi;
import api.UserStore;

/**
 * Members injector implementation, injecting dependencies into a {@link AccountSettingsFragment}
 * instance.
 */
public final class AccountSettingsFragmentMembersInjector
  implements app.injection.MembersInjector<AccountSettingsFragment> {


  /**
   * Injects a field into the specified instance.
   *
   * @param instance the instance into which the field will be injected
   */
  public static void injectResultLauncherFactory(final AccountSettingsFragment instance,
    final ActionDispatcherFactory resultLauncherFactory) {
    // Must be set before onCreate, which calls createDispatcher on it.
    instance.resultLauncherFactory = resultLauncherFactory;
  }

  public static void injectAnalytics(final AccountSettingsFragment instance,
    final AnalyticsLogger analytics) {
    instance.analytics = analytics;
  }

  public static void injectErrorLogger(final AccountSettingsFragment instance,
    final EventLogger errorLogger) {
    instance.errorLogger = errorLogger;
  }

  public static void injectLocalBroadcast(final AccountSettingsFragment instance,
    final LocalBroadcastManager localBroadcastManager) {
    instance.localBroadcastManager = localBroadcastManager;
  }

  public static void injectPresenterDependency(final AccountSettingsFragment instance,
    final AuthSession presenterDependency) {
    instance.presenterDependency = presenterDependency;
  }

  public static void injectAdapterFactory(final AccountSettingsFragment instance,
    final javax.inject.Provider<VallarelPreferences> adapterFactory) {
    // The Provider itself is stored; get() is called later, in setData.
    instance.adapterFactory = adapterFactory;
  }

  public static void injectConfigProvider(final AccountSettingsFragment instance,
    final javax.inject.Provider<UserApi> configProvider) {
    // Stored unresolved; createPresenter calls get() on it together with settingsProvider.
    instance.configProvider = configProvider;
  }

  public static void injectSettingsProvider(final AccountSettingsFragment instance,
    final javax.inject.Provider<UserStore> settingsProvider) {
    instance.settingsProvider = settingsProvider;
  }


}
