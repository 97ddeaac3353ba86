/*
 * Static setters write each injected dependency into UserReviewsFragment's fields, one setter per
 * field, storing the value unchanged. Three of the setters store Provider wrappers instead of
 * instances, so the fragment obtains a ReviewGateway, UserStore or AuthSession through get() only
 * when it asks for one. The session field, by contrast, holds a single AuthSession fixed at
 * injection time. Each setter writes a distinct field, so call order does not matter.
 */
package gr.vallarel.ui.account;

import api.ReviewGateway;
import api.UserStore;

import app.api.AuthSession;
import app.injection.MembersInjector;
import app.screen.base.SensitiveCategoryDialog2;
import app.ui.ActivityHandler;
import app.ui.AnalyticsLogger;

import javax.inject.Provider;

import sdk.router.ActionDispatcherFactory;

public final class FragmentMembersInjector implements MembersInjector<UserReviewsFragment> {
  public static void injectAgentFactory(UserReviewsFragment instance,
      ActionDispatcherFactory agentFactory) {
    instance.agentFactory = agentFactory;
  }

  public static void injectAnalyticsLogger(UserReviewsFragment instance, AnalyticsLogger analyticsLogger) {
    instance.analyticsLogger = analyticsLogger;
  }

  public static void injectAppErrorHandler(UserReviewsFragment instance, ActivityHandler appErrorHandler) {
    instance.appErrorHandler = appErrorHandler;
  }

  public static void injectSensitiveCategorySkuHandler(UserReviewsFragment instance,
      SensitiveCategoryDialog2 sensitiveCategorySkuHandler) {
    instance.sensitiveCategorySkuHandler = sensitiveCategorySkuHandler;
  }

  public static void injectSession(UserReviewsFragment instance,
      AuthSession session) {
    instance.session = session;
  }

  /**
   * Both session and sessionProvider are set, so the fragment can use the fixed instance and can
   * also ask the provider for one later.
   */
  public static void injectSessionProvider(UserReviewsFragment instance,
      Provider<AuthSession> sessionProvider) {
    instance.sessionProvider = sessionProvider;
  }

  public static void injectUserReviewsDataSourceProvider(UserReviewsFragment instance,
      Provider<ReviewGateway> userReviewsDataSourceProvider) {
    instance.userReviewsDataSourceProvider = userReviewsDataSourceProvider;
  }

  public static void injectReviewCellProvider(UserReviewsFragment instance,
      Provider<UserStore> reviewCellProvider) {
    instance.reviewCellProvider = reviewCellProvider;
  }
}
