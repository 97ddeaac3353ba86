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

/**
 * Field setters for UserReviewsFragment. Several hold providers, which resolve their value only
 * when get is called.
 */
public final class FragmentMembersInjector implements MembersInjector<UserReviewsFragment> {
  public static void injectSettings(UserReviewsFragment instance,
      ActionDispatcherFactory settings) {
    instance.agentFactory = settings;
  }

  public static void injectNavigator(UserReviewsFragment instance, AnalyticsLogger navigator) {
    instance.analyticsLogger = navigator;
  }

  public static void injectTracker(UserReviewsFragment instance, ActivityHandler tracker) {
    instance.appErrorHandler = tracker;
  }

  public static void injectPresenter(UserReviewsFragment instance,
      SensitiveCategoryDialog2 presenter) {
    instance.sensitiveCategorySkuHandler = presenter;
  }

  public static void injectDispatcher(UserReviewsFragment instance,
      AuthSession dispatcher) {
    instance.session = dispatcher;
  }

  public static void injectDispatcherProvider(UserReviewsFragment instance,
      Provider<AuthSession> dispatcherProvider) {
    instance.sessionProvider = dispatcherProvider;
  }

  public static void injectRepositoryProvider(UserReviewsFragment instance,
      Provider<ReviewGateway> repositoryProvider) {
    instance.userReviewsDataSourceProvider = repositoryProvider;
  }

  /**
   * The UserStore provider goes into reviewCellProvider.
   */
  public static void injectUserRepositoryProvider(UserReviewsFragment instance,
      Provider<UserStore> userRepositoryProvider) {
    instance.reviewCellProvider = userRepositoryProvider;
  }
}
