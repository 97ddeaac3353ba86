package gr.vallarel.ui.sku.blp;

import api.PersonalizationApi;
import api.UserApi;

import app.api.AuthSession;
import app.ui.AnalyticsLogger;

/**
 * Field setters for the location selection fragment; parameter names differ from the field names
 * they fill.
 */
public final class PaymentMethodsBaseMembersInjector
    implements gt.a_2<BlpLocationSelectionFragment> {
  public static void injectAnalytics(BlpLocationSelectionFragment instance,
                                     AnalyticsLogger analytics) {
    instance.analyticsLogger = analytics;
  }

  /**
   * Provider fields are dereferenced only when the fragment needs a data source.
   */
  public static void injectSettingsProvider(BlpLocationSelectionFragment instance,
                                            javax.inject.Provider<PersonalizationApi> settingsProvider) {
    instance.personalizationDataSourceProvider = settingsProvider;
  }

  public static void injectSessionStore(BlpLocationSelectionFragment instance,
                                        AuthSession sessionStore) {
    instance.session = sessionStore;
  }

  public static void injectStateProvider(BlpLocationSelectionFragment instance,
      javax.inject.Provider<UserApi> stateProvider) {
    instance.userDataSourceProvider = stateProvider;
  }
}
