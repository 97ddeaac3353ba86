/*
 * Three static setters that store a dispatcher factory and two loggers into fields of a
 * CategoriesFragment2, exactly as given.
 */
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
   * Overwrites agentFactory on every call; no null check is made.
   */
  public static void setAgentFactory(CategoriesFragment2 instance, ActionDispatcherFactory agentFactory) {
    instance.agentFactory = agentFactory;
  }

  public static void setAnalyticsLogger(CategoriesFragment2 instance, AnalyticsLogger analyticsLogger) {
    instance.analyticsLogger = analyticsLogger;
  }

  public static void setApplicationLogger(CategoriesFragment2 instance, EventLogger applicationLogger) {
    instance.applicationLogger = applicationLogger;
  }
}
