package gr.vallarel.ui.sku.review;

import app.ui.AnalyticsLogger;
import app.ui.EventLogger;

import presenter.BasePresenter;

import sdk.router.ActionDispatcherFactory;

/**
 * Generic injectors for fields shared by all ReviewQuestionFragment subclasses; the first argument
 * is the target instance.
 */
public final class InjectableReviewBaseMembersInjector<V, P extends BasePresenter<V>> implements gt.a_2<ReviewQuestionFragment<V, P>> {
    public static <V, P extends BasePresenter<V>> void injectBaseRouter(
   ReviewQuestionFragment<V, P> baseRouter,
    ActionDispatcherFactory activityNavigation ) {
    baseRouter.agentFactory = activityNavigation;
  }

    public static <V, P extends BasePresenter<V>> void injectBaseAnalytics(
   ReviewQuestionFragment<V, P> baseAnalytics,
          AnalyticsLogger base) {
    baseAnalytics.analyticsLogger = base;
  }

    public static <V, P extends BasePresenter<V>> void injectBaseNavigator(
   ReviewQuestionFragment<V, P> baseNavigator,
          EventLogger navigator) {
    baseNavigator.applicationLogger = navigator;
  }
}
