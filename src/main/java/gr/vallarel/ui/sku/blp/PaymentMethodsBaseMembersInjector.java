/*
 * Each of the four static setters assigns its argument to one field of
 * BlpLocationSelectionFragment.
 */
package gr.vallarel.ui.sku.blp;

import api.PersonalizationApi;
import api.UserApi;

import app.api.AuthSession;
import app.ui.AnalyticsLogger;

/**
 * Field setters for the location selection fragment.
 */
public final class PaymentMethodsBaseMembersInjector
    implements app.injection.MembersInjector<BlpLocationSelectionFragment> {
  public static void injectAnalytics(BlpLocationSelectionFragment instance,
                                     AnalyticsLogger analytics) {
    // injectAnalytics writes the analyticsLogger field, so the method name and the field name
    // differ.
    instance.analyticsLogger = analytics;
  }

  /**
   * Both providers, this one and the user data source, are stored unresolved; nothing here calls
   * get().
   */
  public static void injectPersonalizationDataSourceProvider(BlpLocationSelectionFragment instance,
                                            javax.inject.Provider<PersonalizationApi> personalizationDataSourceProvider) {
    instance.personalizationDataSourceProvider = personalizationDataSourceProvider;
  }

  public static void injectSession(BlpLocationSelectionFragment instance,
                                        AuthSession session) {
    // The session is assigned as given.
    instance.session = session;
  }

  public static void injectUserDataSourceProvider(BlpLocationSelectionFragment instance,
      javax.inject.Provider<UserApi> userDataSourceProvider) {
    instance.userDataSourceProvider = userDataSourceProvider;
  }
}
