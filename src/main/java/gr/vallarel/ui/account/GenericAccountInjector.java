package gr.vallarel.ui.account;

import app.favorites.presenter.BaseSessionPresenter;
import app.favorites.presenter.ListCallback;
import app.injection.MembersInjector;
import app.ui.ActivityHandler;
import app.ui.AnalyticsLogger;
import app.ui.EventLogger;

import app.api.AuthSession;

import logout.LogoutManager;

import vallarel.sdk.domain.entities.RootObject;

/**
 * Generic setters for BaseAccountListFragment. The type parameters only have to match the
 * instance's own type parameters.
 */
public final class GenericAccountInjector<V extends ListCallback<Z>, P extends BaseSessionPresenter<V>, Z extends RootObject> implements MembersInjector<BaseAccountListFragment<V, P, Z>> {
  public static <V extends ListCallback<Z>, P extends BaseSessionPresenter<V>, Z extends RootObject> void injectNavigator(
      BaseAccountListFragment<V, P, Z> instance, AnalyticsLogger navigator) {
    instance.analyticsLogger = navigator;
  }

  public static <V extends ListCallback<Z>, P extends BaseSessionPresenter<V>, Z extends RootObject> void injectTracker(
      BaseAccountListFragment<V, P, Z> instance, ActivityHandler tracker) {
    instance.appErrorHandler = tracker;
  }

  public static <V extends ListCallback<Z>, P extends BaseSessionPresenter<V>, Z extends RootObject> void injectSyncService(
      BaseAccountListFragment<V, P, Z> instance, EventLogger syncService) {
    instance.applicationLogger = syncService;
  }

  /**
   * The LogoutManager goes into logoutManager.
   */
  public static <V extends ListCallback<Z>, P extends BaseSessionPresenter<V>, Z extends RootObject> void injectFormatter(
      BaseAccountListFragment<V, P, Z> instance, LogoutManager formatter) {
    instance.logoutManager = formatter;
  }

  /**
   * The AuthSession goes into the session field.
   */
  public static <V extends ListCallback<Z>, P extends BaseSessionPresenter<V>, Z extends RootObject> void injectDispatcher(
      BaseAccountListFragment<V, P, Z> instance, AuthSession dispatcher) {
    instance.session = dispatcher;
  }
}
