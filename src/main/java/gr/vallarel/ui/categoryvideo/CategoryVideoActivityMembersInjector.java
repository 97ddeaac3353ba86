/*
 * Static setters that each assign one dependency straight into a CategoryVideoActivity field. They
 * cover analytics and event loggers, a configuration store, an error handler, category and user
 * data sources, a bottom app bar ViewModel creator and a session. No argument is checked, so
 * passing null leaves the matching field null.
 */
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
  public static void setAnalyticsLogger(CategoryVideoActivity instance, AnalyticsLogger analyticsLogger) {
    instance.analyticsLogger = analyticsLogger;
  }

  public static void setApplicationConfigLocalDataSource(CategoryVideoActivity instance, ConfigurationStore applicationConfigLocalDataSource) {
    instance.applicationConfigLocalDataSource = applicationConfigLocalDataSource;
  }

  /**
   * The ActivityHandler is stored in the applicationErrorHandler field.
   */
  public static void setApplicationErrorHandler(CategoryVideoActivity instance,
                                        ActivityHandler applicationErrorHandler) {
    instance.applicationErrorHandler = applicationErrorHandler;
  }

  public static void setApplicationLogger(CategoryVideoActivity instance, EventLogger applicationLogger) {
    instance.applicationLogger = applicationLogger;
  }

  public static void setCategoryDataSource(CategoryVideoActivity instance, CategoryApi categoryDataSource) {
    instance.categoryDataSource = categoryDataSource;
  }

  /**
   * Stores the BottomAppBarViewModelCreator in the defaultBottomAppBarViewModelFactory field.
   */
  public static void setDefaultBottomAppBarViewModelFactory(CategoryVideoActivity instance, BottomAppBarViewModelCreator defaultBottomAppBarViewModelFactory) {
    instance.defaultBottomAppBarViewModelFactory = defaultBottomAppBarViewModelFactory;
  }

  public static void setSession(CategoryVideoActivity instance, AuthSession session) {
    instance.session = session;
  }

  /**
   * Writes userDataSource, replacing any earlier value.
   */
  public static void setUserDataSource(CategoryVideoActivity instance,
                                       UserApi userDataSource) {
    instance.userDataSource = userDataSource;
  }
}
