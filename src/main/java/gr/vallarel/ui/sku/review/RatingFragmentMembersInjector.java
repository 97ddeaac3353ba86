/*
 * Static setters that each assign one dependency to a field of a SkuReviewsFragment. Only
 * skuReviewsDataSourceProvider receives a javax.inject.Provider; the other seven receive ready
 * instances. Nothing is checked or resolved here, so order does not matter and null is kept as
 * given.
 */
package gr.vallarel.ui.sku.review;

import sdk.router.ActionDispatcherFactory;

import app.ui.ActivityHandler;
import app.ui.AnalyticsLogger;
import app.ui.EventLogger;

import api.SkuReviewApi;

import app.api.AuthSession;

import gr.vallarel.utils.AccountBadgeUpdateCoordinator;
import gr.vallarel.utils.TooltipPreferences;

public final class RatingFragmentMembersInjector implements app.injection.MembersInjector<SkuReviewsFragment> {
    /**
     * The coordinator argument is stored as accountBadgeUpdateCoordinator.
     */
    public static void injectAccountBadgeUpdateCoordinator(SkuReviewsFragment instance, AccountBadgeUpdateCoordinator accountBadgeUpdateCoordinator) {
        instance.accountBadgeUpdateCoordinator = accountBadgeUpdateCoordinator;
    }

    public static void injectAgentFactory(SkuReviewsFragment instance, ActionDispatcherFactory agentFactory) {
        // A later call replaces any earlier agentFactory.
        instance.agentFactory = agentFactory;
    }

    public static void injectAnalyticsLogger(SkuReviewsFragment instance, AnalyticsLogger analyticsLogger) {
        instance.analyticsLogger = analyticsLogger;
    }

    public static void injectAppErrorHandler(SkuReviewsFragment instance, ActivityHandler appErrorHandler) {
        // The ActivityHandler is held in the field named appErrorHandler.
        instance.appErrorHandler = appErrorHandler;
    }

    public static void injectApplicationLogger(SkuReviewsFragment instance, EventLogger applicationLogger) {
        instance.applicationLogger = applicationLogger;
    }

    public static void injectSession(SkuReviewsFragment instance, AuthSession session) {
        // Stored as given; every setter here is a plain field write.
        instance.session = session;
    }

    /**
     * Stores the javax.inject.Provider wrapper, so SkuReviewApi is resolved later.
     */
    public static void injectSkuReviewsDataSourceProvider(SkuReviewsFragment instance,
                                            javax.inject.Provider<SkuReviewApi> skuReviewsDataSourceProvider) {
        instance.skuReviewsDataSourceProvider = skuReviewsDataSourceProvider;
    }

    public static void injectTooltipPreferences(SkuReviewsFragment instance, TooltipPreferences tooltipPreferences) {
        // The TooltipPreferences lands in the field tooltipPreferences, unlike the base fragment's
        // tooltipHelper.
        instance.tooltipPreferences = tooltipPreferences;
    }
}
