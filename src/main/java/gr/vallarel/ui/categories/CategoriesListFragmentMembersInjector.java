package gr.vallarel.ui.categories;

import app.injection.MembersInjector;

import sdk.router.ActionDispatcherFactory;

import app.ui.AnalyticsLogger;
import app.ui.EventLogger;

/**
 * Static field injectors for {@link CategoriesFragment2}.
 */

public final class CategoriesListFragmentMembersInjector implements MembersInjector<CategoriesFragment2> {
  /**
   * Setter and parameter names do not match the fields they set; each setter is identified by its
   * parameter type and the field it assigns.
   */
  public static void setAnalytics(CategoriesFragment2 instance, ActionDispatcherFactory analytics) {
    instance.agentFactory = analytics;
  }

  public static void setPresenter(CategoriesFragment2 instance, AnalyticsLogger presenter) {
    instance.analyticsLogger = presenter;
  }

  public static void setFilterPresenter(CategoriesFragment2 instance, EventLogger filterPresenter) {
    instance.applicationLogger = filterPresenter;
  }
}
