/*
 * Static setters that copy dependencies onto a SkuRecommendationsFragment. Each one writes its
 * argument unchanged into a single field, without null checks. Some fields take a value directly
 * and others a javax.inject Provider, so the fragment holds a UserApi in userDataSource and can
 * also obtain UserApi instances later through userDataSourceProvider.
 */
package gr.vallarel.ui.sku.vertical;

import sdk.router.ActionDispatcherFactory;

import gr.vallarel.utils.analytics.ClickTracker;

import app.injection.MembersInjector;

import app.ui.AnalyticsLogger;
import app.ui.EventLogger;

import app.api.AuthSession;

import api.ConfigurationStore;
import api.SkuApi;
import api.UserApi;

import javax.inject.Provider;

/**
 * Static field setters.
 */
public final class SkuVerticalMembersInjector implements MembersInjector<SkuRecommendationsFragment> {

  /**
   * The method is named for a dispatcher but writes the field agentFactory.
   */
  public static void injectDispatcher(SkuRecommendationsFragment target, ActionDispatcherFactory agentFactory) {
    target.agentFactory = agentFactory;
  }

  public static void injectAnalyticsLogger(SkuRecommendationsFragment target, AnalyticsLogger analyticsLogger) {
    target.analyticsLogger = analyticsLogger;
  }

  public static void injectApplicationConfigDataSource(SkuRecommendationsFragment target,
      ConfigurationStore applicationConfigDataSource) {
    target.applicationConfigDataSource = applicationConfigDataSource;
  }

  public static void injectApplicationLogger(SkuRecommendationsFragment target, EventLogger applicationLogger) {
    target.applicationLogger = applicationLogger;
  }

  public static void injectSession(SkuRecommendationsFragment target, AuthSession session) {
    target.session = session;
  }

  /**
   * The ClickTracker argument goes into the field named skuAnalyticsLogger.
   */
  public static void injectLogger(SkuRecommendationsFragment target, ClickTracker skuAnalyticsLogger) {
    target.skuAnalyticsLogger = skuAnalyticsLogger;
  }

  public static void injectSkuDataSourceProvider(SkuRecommendationsFragment target,
      Provider<SkuApi> skuDataSourceProvider) {
    // Stores the Provider itself, so the fragment calls get() on it whenever it needs a SkuApi.
    target.skuDataSourceProvider = skuDataSourceProvider;
  }

  public static void injectUserDataSource(SkuRecommendationsFragment target, UserApi userDataSource) {
    target.userDataSource = userDataSource;
  }

  public static void injectUserDataSourceProvider(SkuRecommendationsFragment target,
      Provider<UserApi> userDataSourceProvider) {
    target.userDataSourceProvider = userDataSourceProvider;
  }
}
