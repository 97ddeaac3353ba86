/*
 * Static setters that write each dependency straight into a field of a ReviewMediaGalleryFragment,
 * without null checks. The fields must therefore be accessible from this package.
 */
package gr.vallarel.ui.sku.review;

import app.injection.MembersInjector;

import api.SkuReviewApi;

import javax.inject.Provider;

import sdk.router.ActionDispatcherFactory;

import app.ui.AnalyticsLogger;

public final class SkuReviewMembersInjector implements MembersInjector<ReviewMediaGalleryFragment> {

  public static void injectAgentFactory(ReviewMediaGalleryFragment target, ActionDispatcherFactory agentFactory) {
    target.agentFactory = agentFactory;
  }

  public static void injectAnalyticsLogger(ReviewMediaGalleryFragment target, AnalyticsLogger analyticsLogger) {
    target.analyticsLogger = analyticsLogger;
  }

  /**
   * Stores the Provider itself, so the fragment obtains SkuReviewApi instances later through
   * get().
   */
  public static void injectProvider(ReviewMediaGalleryFragment target, Provider<SkuReviewApi> skuReviewsDataSourceProvider) {
    target.skuReviewsDataSourceProvider = skuReviewsDataSourceProvider;
  }
}
