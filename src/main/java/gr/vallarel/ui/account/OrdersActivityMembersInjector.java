/*
 * Writes each dependency of OrdersActivity into its matching field, with one static method per
 * field. Each method stores its argument unchanged and touches no other field, so calls can run in
 * any order. CartApi and SkuApi arrive as Providers, so the activity obtains them via get() when
 * needed. The user source, loggers, session, remote config and formatter are single instances
 * fixed when injection runs.
 */
package gr.vallarel.ui.account;

import api.CartApi;
import api.SkuApi;
import api.UserApi;

import app.analytics.TicsRepository;
import app.api.AuthSession;
import app.injection.MembersInjector;
import app.ui.ActivityHandler;
import app.ui.AnalyticsLogger;
import app.ui.RemoteConfig;

import badge.BadgeListener;

import bottombar.BottomAppBarViewModelCreator;

import javax.inject.Provider;

import gr.vallarel.ui.home.HomeAnalyticsLogger;
import gr.vallarel.utils.PriceFormatter;

/**
 * Field setters for OrdersActivity.
 */
public final class OrdersActivityMembersInjector implements MembersInjector<OrdersActivity> {
  public static void injectAdapterCellDataProvider(OrdersActivity instance, PriceFormatter adapterCellDataProvider) {
    instance.adapterCellDataProvider = adapterCellDataProvider;
  }

  public static void injectAnalyticsLogger(OrdersActivity instance, AnalyticsLogger analyticsLogger) {
    instance.analyticsLogger = analyticsLogger;
  }

  public static void injectAppErrorHandler(OrdersActivity instance, ActivityHandler appErrorHandler) {
    instance.appErrorHandler = appErrorHandler;
  }

  public static void injectBadgeManager(OrdersActivity instance, BadgeListener badgeManager) {
    instance.badgeManager = badgeManager;
  }

  /**
   * The Provider itself is stored and no CartApi is requested here; one is obtained only when the
   * activity calls get().
   */
  public static void injectCartDataSource(OrdersActivity instance,
      Provider<CartApi> cartDataSource) {
    instance.cartDataSource = cartDataSource;
  }

  public static void injectContentSectionAnalyticsLogger(OrdersActivity instance,
      HomeAnalyticsLogger contentSectionAnalyticsLogger) {
    instance.contentSectionAnalyticsLogger = contentSectionAnalyticsLogger;
  }

  public static void injectDefaultBottomAppBarViewModelFactory(OrdersActivity instance,
      BottomAppBarViewModelCreator defaultBottomAppBarViewModelFactory) {
    instance.defaultBottomAppBarViewModelFactory = defaultBottomAppBarViewModelFactory;
  }

  public static void injectRemoteConfig(OrdersActivity instance, RemoteConfig remoteConfig) {
    instance.remoteConfig = remoteConfig;
  }

  public static void injectSession(OrdersActivity instance, AuthSession session) {
    instance.session = session;
  }

  /**
   * Like the cart source, this keeps a Provider, so a SkuApi is fetched through get() at use time,
   * not at injection.
   */
  public static void injectSkuDataSource(OrdersActivity instance,
      Provider<SkuApi> skuDataSource) {
    instance.skuDataSource = skuDataSource;
  }

  public static void injectTicsRepository(OrdersActivity instance, TicsRepository ticsRepository) {
    instance.ticsRepository = ticsRepository;
  }

  /**
   * Unlike the cart and SKU sources, the user source is a direct instance, resolved when injection
   * runs.
   */
  public static void injectUserDataSource(OrdersActivity instance, UserApi userDataSource) {
    instance.userDataSource = userDataSource;
  }
}
