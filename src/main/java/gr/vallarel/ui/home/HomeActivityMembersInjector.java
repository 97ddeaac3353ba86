/*
 * Static setters that each store one dependency in a HomeActivity field, taking the activity
 * first; none checks for null, returns a value or relies on another having run.
 */
package gr.vallarel.ui.home;

import app.injection.MembersInjector;

import app.ui.AnalyticsLogger;
import app.ui.PrivacyManager;
import app.ui.RemoteConfig;

import api.UserStore;

import bottombar.BottomAppBarViewModelCreator;

import gr.vallarel.ui.region.RegionRepository;
import gr.vallarel.widgets.topbar.SearchQueryState;

import javax.inject.Provider;


/**
 * Each setter assigns only the field in its body.
 */
public final class HomeActivityMembersInjector implements MembersInjector<HomeActivity> {
  public static void setDefaultBottomAppBarViewModelFactory(HomeActivity instance,
      BottomAppBarViewModelCreator defaultBottomAppBarViewModelFactory) {
    instance.defaultBottomAppBarViewModelFactory = defaultBottomAppBarViewModelFactory;
  }

  /**
   * Keeps the Provider itself, so an AnalyticsLogger is obtained only when the activity calls
   * get().
   */
  public static void setLoggerProvider(HomeActivity instance,
      Provider<AnalyticsLogger> loggerProvider) {
    instance.loggerProvider = loggerProvider;
  }

  public static void setPrivacyManager(HomeActivity instance, PrivacyManager privacyManager) {
    instance.privacyManager = privacyManager;
  }

  public static void setRegionRepository(HomeActivity instance,
      RegionRepository regionRepository) {
    instance.regionRepository = regionRepository;
  }

  public static void setRemoteConfig(HomeActivity instance, RemoteConfig remoteConfig) {
    instance.remoteConfig = remoteConfig;
  }

  /**
   * Writes the field topBarState, although the setter and parameter are named topBar.
   */
  public static void setTopBar(HomeActivity instance, SearchQueryState topBar) {
    instance.topBarState = topBar;
  }

  /**
   * Only the reference is copied, so the activity shares that UserStore object with every other
   * holder.
   */
  public static void setUserStoreDataSource(HomeActivity instance, UserStore userStoreDataSource) {
    instance.userStoreDataSource = userStoreDataSource;
  }
}
