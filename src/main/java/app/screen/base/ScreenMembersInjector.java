/*
 * Static setters that write each dependency straight into a package-visible field of a
 * BasePresenterActivity, one field per method. Each method only assigns: none checks for null or
 * calls anything on the instance. The activity is therefore ready only after every setter it needs
 * has run. The type parameters just mirror the activity's view and presenter types so any
 * BasePresenterActivity fits.
 */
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
 * Field setters for BasePresenterActivity.
 */
public final class ScreenMembersInjector<V extends MvpView, P extends ProfilePresenterBase<V>> implements MembersInjector<BasePresenterActivity<V, P>> {
  /**
   * The GeneralUtils goes into the generalUtils field.
   */
  public static <V extends MvpView, P extends ProfilePresenterBase<V>> void injectUtils(final BasePresenterActivity<V, P> instance, final GeneralUtils utils) {
    instance.generalUtils = utils;
  }

  public static <V extends MvpView, P extends ProfilePresenterBase<V>> void injectActionDispatcherFactory(final BasePresenterActivity<V, P> instance, final ActionDispatcherFactory actionDispatcherFactory) {
    instance.actionDispatcherFactory = actionDispatcherFactory;
  }

  /**
   * analyticsLogger is a separate field from the eventLogger that injectEventLogger sets.
   */
  public static <V extends MvpView, P extends ProfilePresenterBase<V>> void injectAnalyticsLogger(final BasePresenterActivity<V, P> instance, final AnalyticsLogger analyticsLogger) {
    instance.analyticsLogger = analyticsLogger;
  }

  /**
   * The PreferenceStore goes into prefStore, a different field from the preferences field set by
   * injectPreferences.
   */
  public static <V extends MvpView, P extends ProfilePresenterBase<V>> void injectPrefStore(final BasePresenterActivity<V, P> instance, final PreferenceStore prefStore) {
    instance.prefStore = prefStore;
  }

  public static <V extends MvpView, P extends ProfilePresenterBase<V>> void injectEventLogger(final BasePresenterActivity<V, P> instance, final EventLogger eventLogger) {
    instance.eventLogger = eventLogger;
  }

  /**
   * Despite the parameter name, the value is a BadgeListener, and it is stored in the preferences
   * field.
   */
  public static <V extends MvpView, P extends ProfilePresenterBase<V>> void injectPreferences(final BasePresenterActivity<V, P> instance, final BadgeListener preferences) {
    instance.preferences = preferences;
  }

  public static <V extends MvpView, P extends ProfilePresenterBase<V>> void injectReceiverFactory(final BasePresenterActivity<V, P> instance, final ReceiverFactory receiverFactory) {
    instance.receiverFactory = receiverFactory;
  }

  public static <V extends MvpView, P extends ProfilePresenterBase<V>> void injectConnectionMonitor(final BasePresenterActivity<V, P> instance, final ConnectivityMonitor connectionMonitor) {
    instance.connectionMonitor = connectionMonitor;
  }

  public static <V extends MvpView, P extends ProfilePresenterBase<V>> void injectRemoteConfig(final BasePresenterActivity<V, P> instance, final RemoteConfig remoteConfig) {
    instance.remoteConfig = remoteConfig;
  }

  /**
   * Keeps the Provider itself in searchApiProvider, so no SearchApi is obtained at injection time.
   */
  public static <V extends MvpView, P extends ProfilePresenterBase<V>> void injectProvider(final BasePresenterActivity<V, P> instance, final Provider<SearchApi> provider) {
    instance.searchApiProvider = provider;
  }

  public static <V extends MvpView, P extends ProfilePresenterBase<V>> void injectAuthSession(final BasePresenterActivity<V, P> instance, final AuthSession authSession) {
    instance.authSession = authSession;
  }

  /**
   * The activity shares the given SearchQueryState instance with whoever else holds it.
   */
  public static <V extends MvpView, P extends ProfilePresenterBase<V>> void injectSearchQueryState(final BasePresenterActivity<V, P> instance, final SearchQueryState searchQueryState) {
    instance.searchQueryState = searchQueryState;
  }

  public static <V extends MvpView, P extends ProfilePresenterBase<V>> void injectUserStore(final BasePresenterActivity<V, P> instance, final UserStore userStore) {
    instance.userStore = userStore;
  }
}
