package app.screen.base;

import gr.vallarel.utils.GeneralUtils;
import gr.vallarel.utils.PreferenceStore;

import app.api.AuthSession;
import app.injection.MembersInjector;
import app.ui.AnalyticsLogger;
import app.ui.EventLogger;
import app.ui.RemoteConfig;

import api.SearchApi;
import api.UserStore;

import badge.BadgeListener;

import javax.inject.Provider;

import interceptors.ConnectivityMonitor;

import mvp.MvpView;
import mvp.ProfilePresenterBase;

import sdk.router.ActionDispatcherFactory;

import receivers.ReceiverFactory;

import gr.vallarel.widgets.topbar.SearchQueryState;

/**
 * Field setters for BasePresenterActivity. Several method names do not match the field they set,
 * such as injectLogger setting preferences and injectRouter setting connectionMonitor, so choose a
 * setter by its parameter type, not its name.
 */
public final class ScreenMembersInjector<V extends MvpView, P extends ProfilePresenterBase<V>> implements MembersInjector<BasePresenterActivity<V, P>> {
  public static <V extends MvpView, P extends ProfilePresenterBase<V>> void injectUtils(final BasePresenterActivity<V, P> instance, final GeneralUtils utils) {
    instance.generalUtils = utils;
  }

  public static <V extends MvpView, P extends ProfilePresenterBase<V>> void injectEventBus(final BasePresenterActivity<V, P> instance, final ActionDispatcherFactory bus) {
    instance.actionDispatcherFactory = bus;
  }

  public static <V extends MvpView, P extends ProfilePresenterBase<V>> void injectNavigator(final BasePresenterActivity<V, P> instance, final AnalyticsLogger analyticsLogger) {
    instance.analyticsLogger = analyticsLogger;
  }

  public static <V extends MvpView, P extends ProfilePresenterBase<V>> void injectLocalizer(final BasePresenterActivity<V, P> instance, final PreferenceStore prefStore) {
    instance.prefStore = prefStore;
  }

  public static <V extends MvpView, P extends ProfilePresenterBase<V>> void injectPresenterHelper(final BasePresenterActivity<V, P> instance, final EventLogger logger) {
    instance.eventLogger = logger;
  }

  public static <V extends MvpView, P extends ProfilePresenterBase<V>> void injectLogger(final BasePresenterActivity<V, P> instance, final BadgeListener badgeListener) {
    // The BadgeListener goes into the preferences field.
    instance.preferences = badgeListener;
  }

  public static <V extends MvpView, P extends ProfilePresenterBase<V>> void injectReceiverFactory(final BasePresenterActivity<V, P> instance, final ReceiverFactory receiverFactory) {
    instance.receiverFactory = receiverFactory;
  }

  public static <V extends MvpView, P extends ProfilePresenterBase<V>> void injectRouter(final BasePresenterActivity<V, P> instance, final ConnectivityMonitor monitor) {
    // The ConnectivityMonitor goes into the connectionMonitor field.
    instance.connectionMonitor = monitor;
  }

  public static <V extends MvpView, P extends ProfilePresenterBase<V>> void injectSettings(final BasePresenterActivity<V, P> instance, final RemoteConfig remoteConfig) {
    instance.remoteConfig = remoteConfig;
  }

  public static <V extends MvpView, P extends ProfilePresenterBase<V>> void injectProvider(final BasePresenterActivity<V, P> instance, final Provider<SearchApi> provider) {
    // Stores the Provider itself, so each get() on it decides when a SearchApi is obtained.
    instance.searchApiProvider = provider;
  }

  public static <V extends MvpView, P extends ProfilePresenterBase<V>> void injectStore(final BasePresenterActivity<V, P> instance, final AuthSession session) {
    instance.authSession = session;
  }

  public static <V extends MvpView, P extends ProfilePresenterBase<V>> void injectTopBarHelper(final BasePresenterActivity<V, P> instance, final SearchQueryState searchQueryState) {
    instance.searchQueryState = searchQueryState;
  }

  public static <V extends MvpView, P extends ProfilePresenterBase<V>> void injectDispatcher(final BasePresenterActivity<V, P> instance, final UserStore storage) {
    // The UserStore goes into the userStore field.
    instance.userStore = storage;
  }
}
