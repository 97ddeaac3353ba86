/*
 * Sets the one AnalyticsLogger field of a ReviewMediaThumbsFragment by plain assignment.
 */
package gr.vallarel.ui.sku.review;

import app.ui.AnalyticsLogger;

public final class ReviewEditorMembersInjector implements app.injection.MembersInjector<ReviewMediaThumbsFragment> {
    public static void injectAnalyticsLogger(ReviewMediaThumbsFragment instance,
      AnalyticsLogger analyticsLogger) {
    instance.analyticsLogger = analyticsLogger;
  }
}
