/*
 * Static setters that fill four fields of an AbstractSkuReviewEditorActivity, one per method.
 * Three receive ready instances; userReviewsDataSourceProvider receives a javax.inject.Provider.
 * None checks its argument, so null is stored as given.
 */
package gr.vallarel.ui.sku.review;

import app.ui.ActivityHandler;
import app.ui.AnalyticsLogger;
import app.ui.EventLogger;

import api.ReviewGateway;

public final class ReviewEditorActivityMembersInjector implements app.injection.MembersInjector<AbstractSkuReviewEditorActivity> {
    public static void injectAnalyticsLogger(AbstractSkuReviewEditorActivity instance,
                                               AnalyticsLogger analyticsLogger) {
        instance.analyticsLogger = analyticsLogger;
    }

    public static void injectAppErrorHandler(AbstractSkuReviewEditorActivity instance,
                                             ActivityHandler appErrorHandler) {
        // The ActivityHandler is held in the field named appErrorHandler.
        instance.appErrorHandler = appErrorHandler;
    }

    public static void injectApplicationLogger(AbstractSkuReviewEditorActivity instance,
                                               EventLogger applicationLogger) {
        // Each call overwrites its field, so the last value passed wins.
        instance.applicationLogger = applicationLogger;
    }

    /**
     * Stores the javax.inject.Provider wrapper, so ReviewGateway is resolved later.
     */
    public static void injectUserReviewsDataSourceProvider(AbstractSkuReviewEditorActivity instance,
                                              javax.inject.Provider<ReviewGateway> userReviewsDataSourceProvider) {
        instance.userReviewsDataSourceProvider = userReviewsDataSourceProvider;
    }
}
