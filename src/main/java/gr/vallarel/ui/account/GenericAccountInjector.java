/*
 * Static setters fill the fields of BaseAccountListFragment, generic over the same V, P and Z
 * bounds as the fragment, so one injector serves every concrete list type. Each method repeats the
 * type parameters because a static method cannot use the class's own. Each one stores its argument
 * directly into a distinct field with no null check.
 */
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

public final class GenericAccountInjector<V extends ListCallback<Z>, P extends BaseSessionPresenter<V>, Z extends RootObject> implements MembersInjector<BaseAccountListFragment<V, P, Z>> {
  /**
   * V must be a ListCallback over the same Z the fragment lists, and P a session presenter for
   * that V; arguments that do not match fail to compile.
   */
  public static <V extends ListCallback<Z>, P extends BaseSessionPresenter<V>, Z extends RootObject> void injectAnalyticsLogger(
      BaseAccountListFragment<V, P, Z> instance, AnalyticsLogger analyticsLogger) {
    instance.analyticsLogger = analyticsLogger;
  }

  public static <V extends ListCallback<Z>, P extends BaseSessionPresenter<V>, Z extends RootObject> void injectAppErrorHandler(
      BaseAccountListFragment<V, P, Z> instance, ActivityHandler appErrorHandler) {
    instance.appErrorHandler = appErrorHandler;
  }

  public static <V extends ListCallback<Z>, P extends BaseSessionPresenter<V>, Z extends RootObject> void injectApplicationLogger(
      BaseAccountListFragment<V, P, Z> instance, EventLogger applicationLogger) {
    instance.applicationLogger = applicationLogger;
  }

  public static <V extends ListCallback<Z>, P extends BaseSessionPresenter<V>, Z extends RootObject> void injectLogoutManager(
      BaseAccountListFragment<V, P, Z> instance, LogoutManager logoutManager) {
    instance.logoutManager = logoutManager;
  }

  public static <V extends ListCallback<Z>, P extends BaseSessionPresenter<V>, Z extends RootObject> void injectSession(
      BaseAccountListFragment<V, P, Z> instance, AuthSession session) {
    instance.session = session;
  }
}
