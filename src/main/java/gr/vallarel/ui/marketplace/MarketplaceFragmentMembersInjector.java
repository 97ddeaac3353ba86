/*
 * Static setters, one per dependency, each writing its value straight into a MarketplaceFragment
 * field, so those fields must be visible from this package. Five of the setters store a
 * javax.inject.Provider instead of an instance, so the fragment gets a value only when it calls
 * get(). The rest hand over the object itself. None of them check their arguments, so a null
 * passed in becomes the field's value.
 */
package gr.vallarel.ui.marketplace;

import app.api.AuthSession;

import api.CartApi;
import api.ConfigurationStore;
import api.MarketplaceApi;
import api.SkuApi;
import api.UserStore;

import gr.vallarel.utils.AgentFactory;

import navigation.BackPressedAction;

import app.analytics.TicsRepository;

import app.ui.AnalyticsLogger;
import app.ui.EventLogger;
import app.ui.RemoteConfig;

public final class MarketplaceFragmentMembersInjector implements app.injection.MembersInjector<MarketplaceFragment> {
  public static void injectAgentFactory(MarketplaceFragment instance, AgentFactory agentFactory) {
    instance.agentFactory = agentFactory;
  }

  public static void injectBackPressedAction(MarketplaceFragment instance,
      BackPressedAction backPressedAction) {
    instance.backPressedAction = backPressedAction;
  }

  public static void injectAnalyticsLogger(MarketplaceFragment instance,
      AnalyticsLogger analyticsLogger) {
    instance.analyticsLogger = analyticsLogger;
  }

  /**
   * The parameter name does not match its type, ConfigurationStore; the value goes unchanged into
   * the field of the same name.
   */
  public static void injectApplicationConfigurationLocalDataSource(MarketplaceFragment instance,
      ConfigurationStore applicationConfigurationLocalDataSource) {
    instance.applicationConfigurationLocalDataSource = applicationConfigurationLocalDataSource;
  }

  public static void injectApplicationLogger(MarketplaceFragment instance,
      EventLogger applicationLogger) {
    instance.applicationLogger = applicationLogger;
  }

  /**
   * The fragment receives a provider, not an API object, and must call get() to obtain a
   * MarketplaceApi.
   */
  public static void injectMarketplaceApiProvider(MarketplaceFragment instance,
      javax.inject.Provider<MarketplaceApi> marketplaceApiProvider) {
    instance.marketplaceApiProvider = marketplaceApiProvider;
  }

  public static void injectUserStoreProvider(MarketplaceFragment instance,
      javax.inject.Provider<UserStore> userStoreProvider) {
    instance.userStoreProvider = userStoreProvider;
  }

  public static void injectRemoteConfigProvider(MarketplaceFragment instance,
      javax.inject.Provider<RemoteConfig> remoteConfigProvider) {
    instance.remoteConfigProvider = remoteConfigProvider;
  }

  /**
   * The session is stored directly, so the fragment holds the object it was given at injection.
   */
  public static void injectSession(MarketplaceFragment instance, AuthSession session) {
    instance.session = session;
  }

  public static void injectSkuApiProvider(MarketplaceFragment instance,
      javax.inject.Provider<SkuApi> skuApiProvider) {
    instance.skuApiProvider = skuApiProvider;
  }

  public static void injectTicsRepository(MarketplaceFragment instance,
      TicsRepository ticsRepository) {
    instance.ticsRepository = ticsRepository;
  }

  public static void injectCartApiProvider(MarketplaceFragment instance,
      javax.inject.Provider<CartApi> cartApiProvider) {
    instance.cartApiProvider = cartApiProvider;
  }
}
