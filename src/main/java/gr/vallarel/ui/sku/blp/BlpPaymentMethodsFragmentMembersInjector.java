/*
 * Static setters that each write one package-visible field of BlpPaymentMethodsFragment.
 */
package gr.vallarel.ui.sku.blp;

import api.PersonalizationApi;

import app.ui.AnalyticsLogger;

public final class BlpPaymentMethodsFragmentMembersInjector
    implements app.injection.MembersInjector<BlpPaymentMethodsFragment> {
  public static void injectAnalytics(BlpPaymentMethodsFragment instance, AnalyticsLogger analytics) {
    instance.analytics = analytics;
  }

  /**
   * The provider is stored here; createPresenter calls get() on it.
   */
  public static void injectSettingsProvider(BlpPaymentMethodsFragment instance,
      javax.inject.Provider<PersonalizationApi> settingsProvider) {
    instance.settingsProvider = settingsProvider;
  }
}
