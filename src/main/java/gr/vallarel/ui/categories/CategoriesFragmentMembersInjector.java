/*
 * Static setters that each write one supplied dependency straight into a field of a
 * CategoriesFragment. They cover a dispatcher factory, loggers, data sources, configuration, a
 * session and a RecyclerView view pool. References are assigned without checks, so a null argument
 * leaves the field null.
 */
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
  public static void setAgentFactory(CategoriesFragment instance, ActionDispatcherFactory agentFactory) {
    instance.agentFactory = agentFactory;
  }

  public static void setAnalyticsLogger(CategoriesFragment instance, AnalyticsLogger analyticsLogger) {
    instance.analyticsLogger = analyticsLogger;
  }

  public static void setApplicationConfigLocalDataSource(CategoriesFragment instance, ConfigurationStore applicationConfigLocalDataSource) {
    instance.applicationConfigLocalDataSource = applicationConfigLocalDataSource;
  }

  public static void setApplicationLogger(CategoriesFragment instance, EventLogger applicationLogger) {
    instance.applicationLogger = applicationLogger;
  }

  public static void setCategoryDataSource(CategoriesFragment instance, CategoryApi categoryDataSource) {
    instance.categoryDataSource = categoryDataSource;
  }

  public static void setContentSectionAnalyticsLogger(CategoriesFragment instance, HomeAnalyticsLogger contentSectionAnalyticsLogger) {
    instance.contentSectionAnalyticsLogger = contentSectionAnalyticsLogger;
  }

  /**
   * Stores a javax.inject Provider rather than a NotificationApi, so the fragment obtains the
   * instance through get() when it needs one. The target field is named applicationConfigProvider.
   */
  public static void setApplicationConfigProvider(CategoriesFragment instance, javax.inject.Provider<NotificationApi> applicationConfigProvider) {
    instance.applicationConfigProvider = applicationConfigProvider;
  }

  public static void setSession(CategoriesFragment instance, AuthSession session) {
    instance.session = session;
  }

  public static void setUserDataSource(CategoriesFragment instance, UserApi userDataSource) {
    instance.userDataSource = userDataSource;
  }

  /**
   * Writes the field viewPool. When the same pool is handed to several RecyclerViews, they can
   * reuse view holders from it.
   */
  public static void setRecycledViewPool(CategoriesFragment instance,
                                         RecyclerView.RecycledViewPool recycledViewPool) {
    instance.viewPool = recycledViewPool;
  }
}
