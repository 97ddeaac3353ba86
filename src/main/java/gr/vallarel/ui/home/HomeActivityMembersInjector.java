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
 * Setter names differ from the fields; each assigns only the field in its body.
 */
public final class HomeActivityMembersInjector implements MembersInjector<HomeActivity> {
  public static void setFragmentFactory(HomeActivity instance,
      BottomAppBarViewModelCreator fragmentFactory) {
    instance.defaultBottomAppBarViewModelFactory = fragmentFactory;
  }

  public static void setViewModelProvider(HomeActivity instance,
      Provider<AnalyticsLogger> viewModelProvider) {
    // Stores the provider so the logger is fetched lazily.
    instance.loggerProvider = viewModelProvider;
  }

  public static void setSessionManager(HomeActivity instance, PrivacyManager sessionManager) {
    instance.privacyManager = sessionManager;
  }

  public static void setRegionSelector(HomeActivity instance,
      RegionRepository regionSelector) {
    instance.regionRepository = regionSelector;
  }

  public static void setLocator(HomeActivity instance, RemoteConfig locator) {
    instance.remoteConfig = locator;
  }

  public static void setTopBar(HomeActivity instance, SearchQueryState topBar) {
    instance.topBarState = topBar;
  }

  public static void setNavigator(HomeActivity instance, UserStore navigator) {
    instance.userStoreDataSource = navigator;
  }
}
