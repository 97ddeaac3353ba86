/*
 * Sets each dependency of a FavoriteCustomListFragment by writing straight into its fields, with
 * one static method per field, so every target field must stay visible within this package. Each
 * method only assigns: it does not check for null and does not call the value, and a second call
 * overwrites the first. Three fields receive javax.inject Providers rather than instances, so the
 * fragment decides when to call get().
 */
package gr.vallarel.ui.favoritecustomlist;

import app.api.AuthSession;

import api.UserApi;
import api.UserStore;

import app.injection.MembersInjector;

import app.screen.base.SensitiveCategoryDialog2;

import customtabs.CustomTabsHelper;

import app.ui.ActivityHandler;
import app.ui.AnalyticsLogger;
import app.ui.EventLogger;
import app.ui.RemoteConfig;

import gr.vallarel.utils.PriceFormatter;
import gr.vallarel.utils.SkuGalleryBinder;

import javax.inject.Provider;

import sdk.router.ActionDispatcherFactory;

/**
 * Static per-field setters for the fragment.
 */
public final class FavoriteCustomListFragmentMembersInjector implements MembersInjector<FavoriteCustomListFragment> {
  public static void injectAdapterCellDataProvider(FavoriteCustomListFragment instance,
      Provider<PriceFormatter> adapterCellDataProvider) {
    // Stores the provider itself; no PriceFormatter is obtained until the fragment calls get() on
    // it.
    instance.adapterCellDataProvider = adapterCellDataProvider;
  }

  public static void injectAgentFactory(FavoriteCustomListFragment instance,
      ActionDispatcherFactory agentFactory) {
    instance.agentFactory = agentFactory;
  }

  public static void injectAnalyticsLogger(FavoriteCustomListFragment instance,
      AnalyticsLogger analyticsLogger) {
    instance.analyticsLogger = analyticsLogger;
  }

  public static void injectAppErrorHandler(FavoriteCustomListFragment instance,
      ActivityHandler appErrorHandler) {
    instance.appErrorHandler = appErrorHandler;
  }

  public static void injectCrashReporter(FavoriteCustomListFragment instance,
      EventLogger crashReporter) {
    instance.crashReporter = crashReporter;
  }

  public static void injectCustomTabsWrapper(FavoriteCustomListFragment instance,
      CustomTabsHelper customTabsWrapper) {
    instance.customTabsWrapper = customTabsWrapper;
  }

  public static void injectRemoteConfig(FavoriteCustomListFragment instance, RemoteConfig remoteConfig) {
    instance.remoteConfig = remoteConfig;
  }

  public static void injectRenderUiCoordinatorProvider(FavoriteCustomListFragment instance,
      Provider<SkuGalleryBinder> renderUiCoordinatorProvider) {
    // Like the cell data provider, this keeps the Provider, so a SkuGalleryBinder is obtained only
    // when the fragment asks for one.
    instance.renderUiCoordinatorProvider = renderUiCoordinatorProvider;
  }

  public static void injectSensitiveCategorySkuHandler(FavoriteCustomListFragment instance,
      SensitiveCategoryDialog2 sensitiveCategorySkuHandler) {
    instance.sensitiveCategorySkuHandler = sensitiveCategorySkuHandler;
  }

  public static void injectSession(FavoriteCustomListFragment instance, AuthSession session) {
    // Stores one AuthSession instance, unlike the Favorites fragments, which receive a Provider
    // for their session.
    instance.session = session;
  }

  public static void injectUserDataSource(FavoriteCustomListFragment instance, UserApi userDataSource) {
    // Receives a UserApi instance directly, while the UserStore arrives through a Provider below.
    instance.userDataSource = userDataSource;
  }

  /**
   * Stores a UserStore provider in userDataRepositoryProvider.
   */
  public static void injectUserDataRepositoryProvider(FavoriteCustomListFragment instance,
      Provider<UserStore> userDataRepositoryProvider) {
    instance.userDataRepositoryProvider = userDataRepositoryProvider;
  }
}
