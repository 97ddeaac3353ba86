package gr.vallarel.ui.sku.review;

import sdk.router.ActionDispatcherFactory;

import app.ui.ActivityHandler;
import app.ui.AnalyticsLogger;
import app.ui.EventLogger;

import api.SkuReviewApi;

import app.api.AuthSession;

import gr.vallarel.utils.AccountBadgeUpdateCoordinator;
import gr.vallarel.utils.TooltipPreferences;

/**
 * Member injectors for SkuReviewsFragment; each assigns one field and does no null check.
 */
public final class RatingFragmentMembersInjector implements gt.a_2<SkuReviewsFragment> {
    /**
     * The coordinator argument is stored as accountBadgeUpdateCoordinator.
     */
    public static void injectRatingPreferences(SkuReviewsFragment instance, AccountBadgeUpdateCoordinator ratingPreferences) {
        instance.accountBadgeUpdateCoordinator = ratingPreferences;
    }

    public static void injectRatingRouter(SkuReviewsFragment instance, ActionDispatcherFactory ratingRouter) {
        instance.agentFactory = ratingRouter;
    }

    public static void injectRatingAnalytics(SkuReviewsFragment instance, AnalyticsLogger ratingAnalytics) {
        instance.analyticsLogger = ratingAnalytics;
    }

    /**
     * The tracker argument is an ActivityHandler stored as appErrorHandler.
     */
    public static void injectRatingTracker(SkuReviewsFragment instance, ActivityHandler ratingTracker) {
        instance.appErrorHandler = ratingTracker;
    }

    public static void injectRatingNavigator(SkuReviewsFragment instance, EventLogger ratingNavigator) {
        instance.applicationLogger = ratingNavigator;
    }

    public static void injectRatingSession(SkuReviewsFragment instance, AuthSession ratingSession) {
        instance.session = ratingSession;
    }

    /**
     * Stores the javax.inject.Provider wrapper, so SkuReviewApi is resolved later.
     */
    public static void injectRatingProvider(SkuReviewsFragment instance,
                                            javax.inject.Provider<SkuReviewApi> ratingProvider) {
        instance.skuReviewsDataSourceProvider = ratingProvider;
    }

    public static void injectRatingHelper(SkuReviewsFragment instance, TooltipPreferences ratingHelper) {
        instance.tooltipPreferences = ratingHelper;
    }
}
