package gr.vallarel.ui.sku.review;

import app.ui.AnalyticsLogger;
import app.ui.EventLogger;

import pl.b_2;
import pl.e_2;

import sdk.router.ActionDispatcherFactory;

/**
 * Generic injectors for fields shared by all ReviewQuestionFragment subclasses; the first argument
 * is the target instance.
 */
public final class InjectableReviewBaseMembersInjector<V extends e_2, P extends b_2<V>> implements gt.a_2<ReviewQuestionFragment<V, P>> {
    public static <V extends e_2, P extends b_2<V>> void injectBaseRouter(
   ReviewQuestionFragment<V, P> baseRouter,
    ActionDispatcherFactory activityNavigation ) {
    baseRouter.agentFactory = activityNavigation;
  }

    public static <V extends e_2, P extends b_2<V>> void injectBaseAnalytics(
   ReviewQuestionFragment<V, P> baseAnalytics,
          AnalyticsLogger base) {
    baseAnalytics.analyticsLogger = base;
  }

    public static <V extends e_2, P extends b_2<V>> void injectBaseNavigator(
   ReviewQuestionFragment<V, P> baseNavigator,
          EventLogger navigator) {
    baseNavigator.applicationLogger = navigator;
  }
}
