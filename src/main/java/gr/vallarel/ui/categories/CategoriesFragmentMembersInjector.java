package gr.vallarel.ui.categories;

import androidx.recyclerview.widget.RecyclerView;

import api.CategoryApi;
import api.ConfigurationStore;
import api.NotificationApi;
import api.UserApi;

import gr.vallarel.ui.home.HomeAnalyticsLogger;

import app.injection.MembersInjector;

import sdk.router.ActionDispatcherFactory;

import app.api.AuthSession;

import app.ui.AnalyticsLogger;
import app.ui.EventLogger;

/**
 * Static field injectors for {@link CategoriesFragment}.
 */

public final class CategoriesFragmentMembersInjector implements MembersInjector<CategoriesFragment> {
  /**
   * Setter and parameter names do not match the fields they set; each setter is identified by its
   * parameter type and the field it assigns.
   */
  public static void setAnalytics(CategoriesFragment instance, ActionDispatcherFactory analytics) {
    instance.agentFactory = analytics;
  }

  public static void setPresenter(CategoriesFragment instance, AnalyticsLogger presenter) {
    instance.analyticsLogger = presenter;
  }

  public static void setAdapter(CategoriesFragment instance, ConfigurationStore adapter) {
    instance.applicationConfigLocalDataSource = adapter;
  }

  public static void setFilterPresenter(CategoriesFragment instance, EventLogger filterPresenter) {
    instance.applicationLogger = filterPresenter;
  }

  public static void setHeaderAdapter(CategoriesFragment instance, CategoryApi headerAdapter) {
    instance.categoryDataSource = headerAdapter;
  }

  public static void setRouter(CategoriesFragment instance, HomeAnalyticsLogger router) {
    instance.contentSectionAnalyticsLogger = router;
  }

  /**
   * Stores the wrapper around NotificationApi as it is, so the field holds the wrapper rather than
   * the API itself.
   */
  public static void setViewModelFactory(CategoriesFragment instance, javax.inject.Provider<NotificationApi> viewModelFactory) {
    instance.applicationConfigProvider = viewModelFactory;
  }

  public static void setSortPresenter(CategoriesFragment instance, AuthSession sortPresenter) {
    instance.session = sortPresenter;
  }

  public static void setScrollListener(CategoriesFragment instance, UserApi scrollListener) {
    instance.userDataSource = scrollListener;
  }

  /**
   * Injecting the pool lets the fragment's lists share one RecyclerView pool.
   */
  public static void setRecycledViewPool(CategoriesFragment instance,
                                         RecyclerView.RecycledViewPool recycledViewPool) {
    instance.viewPool = recycledViewPool;
  }
}
