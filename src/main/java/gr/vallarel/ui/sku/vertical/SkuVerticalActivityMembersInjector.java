/*
 * Static setters that assign each dependency of a SkuVerticalActivity directly to one field. There
 * are no checks, so a null argument is stored as null, and the fields must be visible from this
 * package.
 */
package gr.vallarel.ui.sku.vertical;

import app.injection.MembersInjector;

import app.ui.ActivityHandler;
import app.ui.AnalyticsLogger;
import app.ui.EventLogger;

import api.CartApi;
import api.UserStore;

import bottombar.BottomAppBarViewModelCreator;

import javax.inject.Provider;

import gr.vallarel.widgets.topbar.SearchQueryState;

public final class SkuVerticalActivityMembersInjector implements MembersInjector<SkuVerticalActivity> {

  public static void injectAnalyticsLogger(SkuVerticalActivity target, AnalyticsLogger analyticsLogger) {
    target.analyticsLogger = analyticsLogger;
  }

  /**
   * Sets crashReporter from an ActivityHandler.
   */
  public static void injectCrashReporter(SkuVerticalActivity target, ActivityHandler crashReporter) {
    target.crashReporter = crashReporter;
  }

  public static void injectApplicationLogger(SkuVerticalActivity target, EventLogger applicationLogger) {
    target.applicationLogger = applicationLogger;
  }

  public static void injectCartDataSource(SkuVerticalActivity target, CartApi cartDataSource) {
    target.cartDataSource = cartDataSource;
  }

  public static void injectDefaultBottomAppBarViewModelFactory(SkuVerticalActivity target, BottomAppBarViewModelCreator defaultBottomAppBarViewModelFactory) {
    target.defaultBottomAppBarViewModelFactory = defaultBottomAppBarViewModelFactory;
  }

  /**
   * The SearchQueryState argument is stored in the field named topBarController.
   */
  public static void injectTopBar(SkuVerticalActivity target, SearchQueryState topBarController) {
    target.topBarController = topBarController;
  }

  /**
   * Keeps the Provider rather than a UserStore, so the activity gets the store on demand through
   * get(), and it lands in compareRepositoryProvider.
   */
  public static void injectProvider(SkuVerticalActivity target, Provider<UserStore> compareRepositoryProvider) {
    target.compareRepositoryProvider = compareRepositoryProvider;
  }
}
