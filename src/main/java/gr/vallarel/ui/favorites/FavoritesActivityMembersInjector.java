package gr.vallarel.ui.favorites;

import app.injection.MembersInjector;

import app.ui.AnalyticsLogger;

import bottombar.BottomAppBarViewModelCreator;

/**
 * Static setters for FavoritesActivity fields.
 */
public final class FavoritesActivityMembersInjector implements MembersInjector<FavoritesActivity> {

  public static void injectNavigator(FavoritesActivity activity,
                                     BottomAppBarViewModelCreator defaultBottomAppBarViewModelFactory) {
    activity.defaultBottomAppBarViewModelFactory = defaultBottomAppBarViewModelFactory;
  }

  /**
   * Sets the analytics logger despite the method name.
   */
  public static void injectRouter(FavoritesActivity activity, AnalyticsLogger analyticsLogger) {
    activity.analyticsLogger = analyticsLogger;
  }
}
