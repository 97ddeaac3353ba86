/*
 * Static setters that assign a CompareActivity's injected fields directly, one dependency per
 * method.
 */
package gr.vallarel.ui.compare;

import app.injection.MembersInjector;

import app.ui.AnalyticsLogger;

import bottombar.BottomAppBarViewModelCreator;

public final class CompareActivity_MembersInjector implements MembersInjector<CompareActivity> {

  public static void injectAnalyticsLogger(CompareActivity instance, AnalyticsLogger analyticsLogger) {
    instance.analyticsLogger=analyticsLogger;
  }

  /**
   * Stores the bottom app bar factory in the activity's defaultBottomAppBarViewModelFactory field.
   */
  public static void injectViewModelFactory(CompareActivity instance,
      BottomAppBarViewModelCreator defaultBottomAppBarViewModelFactory) {
    instance.defaultBottomAppBarViewModelFactory=defaultBottomAppBarViewModelFactory;
  }
}
