/*
 * Generic static setters that fill three fields of any ReviewQuestionFragment, whatever its view
 * and presenter types. The type parameters on each method only carry the fragment's generics
 * through, and each call just assigns its argument.
 */
package gr.vallarel.ui.sku.review;

import app.ui.AnalyticsLogger;
import app.ui.EventLogger;

import presenter.BasePresenter;

import sdk.router.ActionDispatcherFactory;

public final class InjectableReviewBaseMembersInjector<V, P extends BasePresenter<V>> implements app.injection.MembersInjector<ReviewQuestionFragment<V, P>> {
    public static <V, P extends BasePresenter<V>> void injectAgentFactory(
   ReviewQuestionFragment<V, P> baseRouter,
    ActionDispatcherFactory agentFactory ) {
    // The fragment passed first is the one written to, whatever its parameter is called.
    baseRouter.agentFactory = agentFactory;
  }

    public static <V, P extends BasePresenter<V>> void injectAnalyticsLogger(
   ReviewQuestionFragment<V, P> baseAnalytics,
          AnalyticsLogger analyticsLogger) {
    baseAnalytics.analyticsLogger = analyticsLogger;
  }

    public static <V, P extends BasePresenter<V>> void injectApplicationLogger(
   ReviewQuestionFragment<V, P> baseNavigator,
          EventLogger applicationLogger) {
    // The three methods differ only in parameter names and the field they set; none checks for
    // null.
    baseNavigator.applicationLogger = applicationLogger;
  }
}
