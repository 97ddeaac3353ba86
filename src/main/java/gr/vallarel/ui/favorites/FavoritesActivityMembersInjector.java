/*
 * Sets the bottom app bar factory and the analytics logger on a FavoritesActivity by direct field
 * assignment. Each method overwrites its field without checks, so both fields must stay visible in
 * this package.
 */
package gr.vallarel.ui.favorites;

import app.injection.MembersInjector;

import app.ui.AnalyticsLogger;

import bottombar.BottomAppBarViewModelCreator;

public final class FavoritesActivityMembersInjector implements MembersInjector<FavoritesActivity> {

  public static void injectDefaultBottomAppBarViewModelFactory(FavoritesActivity activity,
                                     BottomAppBarViewModelCreator defaultBottomAppBarViewModelFactory) {
    activity.defaultBottomAppBarViewModelFactory = defaultBottomAppBarViewModelFactory;
  }

  public static void injectAnalyticsLogger(FavoritesActivity activity, AnalyticsLogger analyticsLogger) {
    activity.analyticsLogger = analyticsLogger;
  }
}
