package gr.vallarel.ui.sku.review;

import app.ui.ActivityHandler;
import app.ui.AnalyticsLogger;
import app.ui.EventLogger;

import api.ReviewGateway;

/**
 * Member injectors for AbstractSkuReviewEditorActivity, one field each.
 */
public final class ReviewEditorActivityMembersInjector implements gt.a_2<AbstractSkuReviewEditorActivity> {
    public static void injectActivityAnalytics(AbstractSkuReviewEditorActivity instance,
                                               AnalyticsLogger activityAnalytics) {
        instance.analyticsLogger = activityAnalytics;
    }

    public static void injectActivityTracker(AbstractSkuReviewEditorActivity instance,
                                             ActivityHandler activityTracker) {
        instance.appErrorHandler = activityTracker;
    }

    public static void injectActivityNavigator(AbstractSkuReviewEditorActivity instance,
                                               EventLogger editorNavigator) {
        instance.applicationLogger = editorNavigator;
    }

    /**
     * Stores the javax.inject.Provider wrapper, so ReviewGateway is resolved later.
     */
    public static void injectActivityProvider(AbstractSkuReviewEditorActivity instance,
                                              javax.inject.Provider<ReviewGateway> activityProvider) {
        instance.userReviewsDataSourceProvider = activityProvider;
    }
}
