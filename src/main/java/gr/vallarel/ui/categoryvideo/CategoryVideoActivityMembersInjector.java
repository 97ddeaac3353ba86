package gr.vallarel.ui.categoryvideo;

import api.CategoryApi;
import api.ConfigurationStore;
import api.UserApi;

import bottombar.BottomAppBarViewModelCreator;

import app.injection.MembersInjector;

import app.api.AuthSession;

import app.ui.ActivityHandler;
import app.ui.AnalyticsLogger;
import app.ui.EventLogger;

/**
 * Static field injectors for {@link CategoryVideoActivity}.
 */

public final class CategoryVideoActivityMembersInjector implements MembersInjector<CategoryVideoActivity> {
  /**
   * Setter and parameter names do not match the fields they set, so a caller must pass arguments
   * by parameter type rather than by name.
   */
  public static void setPresenter(CategoryVideoActivity instance, AnalyticsLogger presenter) {
    instance.analyticsLogger = presenter;
  }

  public static void setAnalytics(CategoryVideoActivity instance, ConfigurationStore analytics) {
    instance.applicationConfigLocalDataSource = analytics;
  }

  /**
   * The ActivityHandler argument is stored as the activity's error handler.
   */
  public static void setDialogPresenter(CategoryVideoActivity instance,
                                        ActivityHandler dialogPresenter) {
    instance.applicationErrorHandler = dialogPresenter;
  }

  public static void setFilterPresenter(CategoryVideoActivity instance, EventLogger filterPresenter) {
    instance.applicationLogger = filterPresenter;
  }

  public static void setHeaderAdapter(CategoryVideoActivity instance, CategoryApi headerAdapter) {
    instance.categoryDataSource = headerAdapter;
  }

  public static void setNavigator(CategoryVideoActivity instance, BottomAppBarViewModelCreator navigator) {
    instance.defaultBottomAppBarViewModelFactory = navigator;
  }

  public static void setSortPresenter(CategoryVideoActivity instance, AuthSession sortPresenter) {
    instance.session = sortPresenter;
  }

  public static void setScrollListener(CategoryVideoActivity instance,
                                       UserApi scrollListener) {
    instance.userDataSource = scrollListener;
  }
}
