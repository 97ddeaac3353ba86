/*
 * Static setters that each assign one field of BlpFiltersFragment, so those fields must stay
 * package-visible for these writes to compile.
 */
package gr.vallarel.ui.sku.blp;

import api.PersonalizationApi;

import app.ui.AnalyticsLogger;
import app.ui.EventLogger;

import app.broadcast.BroadcastRegistry;

public final class BlpFiltersFragmentMembersInjector implements app.injection.MembersInjector<BlpFiltersFragment> {
  public static void injectAnalytics(BlpFiltersFragment instance, AnalyticsLogger analytics) {
    instance.analytics = analytics;
  }

  public static void injectSessionStore(BlpFiltersFragment instance, EventLogger sessionStore) {
    instance.sessionStore = sessionStore;
  }

  public static void injectReceiverRegistrar(BlpFiltersFragment instance,
      BroadcastRegistry receiverRegistrar) {
    instance.receiverRegistrar = receiverRegistrar;
  }

  /**
   * The provider is stored, not resolved.
   */
  public static void injectPresenterProvider(BlpFiltersFragment instance,
      javax.inject.Provider<PersonalizationApi> presenterProvider) {
    instance.presenterProvider = presenterProvider;
  }
}
