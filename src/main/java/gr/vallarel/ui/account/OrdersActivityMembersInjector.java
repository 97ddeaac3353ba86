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
 * Field setters for OrdersActivity. Parameter names do not match the fields; each method assigns
 * to the field named in its body.
 */
public final class OrdersActivityMembersInjector implements MembersInjector<OrdersActivity> {
  public static void injectUtils(OrdersActivity instance, PriceFormatter utils) {
    instance.adapterCellDataProvider = utils;
  }

  public static void injectNavigator(OrdersActivity instance, AnalyticsLogger navigator) {
    instance.analyticsLogger = navigator;
  }

  public static void injectTracker(OrdersActivity instance, ActivityHandler tracker) {
    instance.appErrorHandler = tracker;
  }

  public static void injectPreferences(OrdersActivity instance, BadgeListener preferences) {
    instance.badgeManager = preferences;
  }

  /**
   * Stores a provider, not a CartApi, so each get may be resolved lazily.
   */
  public static void injectViewModelFactory(OrdersActivity instance,
      Provider<CartApi> viewModelFactory) {
    instance.cartDataSource = viewModelFactory;
  }

  public static void injectHomeNavigator(OrdersActivity instance,
      HomeAnalyticsLogger homeNavigator) {
    instance.contentSectionAnalyticsLogger = homeNavigator;
  }

  public static void injectImageLoader(OrdersActivity instance,
      BottomAppBarViewModelCreator imageLoader) {
    instance.defaultBottomAppBarViewModelFactory = imageLoader;
  }

  public static void injectSession(OrdersActivity instance, RemoteConfig session) {
    instance.remoteConfig = session;
  }

  /**
   * The AuthSession goes into the session field.
   */
  public static void injectDispatcher(OrdersActivity instance, AuthSession dispatcher) {
    instance.session = dispatcher;
  }

  /**
   * Stores a provider of SkuApi in skuDataSource.
   */
  public static void injectRepository(OrdersActivity instance,
      Provider<SkuApi> repository) {
    instance.skuDataSource = repository;
  }

  public static void injectLogger(OrdersActivity instance, TicsRepository logger) {
    instance.ticsRepository = logger;
  }

  public static void injectUseCase(OrdersActivity instance, UserApi useCase) {
    instance.userDataSource = useCase;
  }
}
