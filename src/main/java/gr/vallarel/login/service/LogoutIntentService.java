/*
 * Signs the user out of each registered login handler on the IntentService worker thread.
 * startLogout queues an intent with the logout action, onHandleIntent acts only on that action,
 * and performLogout then runs four teardown calls on every injected handler. When a handler
 * reports success or failure through the callback methods, an intent with the logout action is
 * passed to broadcaster.d. The component built in onCreate fills the fields before any intent is
 * handled.
 */
package gr.vallarel.login.service;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.util.SparseArray;

import androidx.annotation.Nullable;

import javax.inject.Inject;

import application.AppComponentProvider;

import app.api.ApiException;
import auth.Session;

import app.ui.AnalyticsLogger;

import di.DaggerLoginComponent;

import loginhelper.BaseLoginHelper;
import loginhelper.LoginHelper;

public class LogoutIntentService extends IntentService implements LoginHelper.Callback {

    /**
     * Handlers are keyed by int, but only the values are used, in the array's index order.
     */
    @Inject
    SparseArray<LoginHelper> handlers;

    @Inject
    Session session;

    @Inject
    j3.a_2 broadcaster;

    @Inject
    @Nullable
    AnalyticsLogger analytics;

    public LogoutIntentService() {
        super("LogoutIntentService");
    }

    public static void startLogout(Context context) {
        Intent intent = new Intent(context, LogoutIntentService.class);
        intent.setAction("gr.vallarel.service.action.LOGOUT");
        context.startService(intent);
    }

    @Override public void onCreate() {
        // Injection runs before super.onCreate so every field is set before an intent can reach
        // the worker. An empty Intent is passed because onCreate receives no intent.
        DaggerLoginComponent.builder().appComponent(((AppComponentProvider) getApplicationContext()).getAppComponent())
                .context(this)
                .intent(new Intent())
                .build()
                .inject(this);
        super.onCreate();
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent != null) {
            final String action = intent.getAction();
            if ("gr.vallarel.service.action.LOGOUT".equals(action)) {
                performLogout(intent);
            }
        }
    }

    private void performLogout(Intent intent) {
        if (analytics != null) {
            analytics.logEvent("logout", "click", "");
        }

        // The analytics event above is logged even when no one is signed in. With no session,
        // nothing else happens and no logout intent is sent.
        if (!session.isLoggedIn()) return;

        for (int i = 0; i < handlers.size(); i++) {
            LoginHelper handler = handlers.valueAt(i);
            // Only BaseLoginHelper instances report the logout outcome back to this service
            if (handler instanceof BaseLoginHelper) {
                handler.setCallback(this);
            }
            // Every handler gets all four calls in this order, whether or not this service was set
            // as its callback.
            handler.signOut();
            handler.revokeAccess();
            handler.clearSession();
            handler.disconnect();
        }
    }

    @Override public void onLoginStarted() {

    }

    @Override public void onLoginCompleted() {

    }

    @Override public void onLoginCancelled() {

    }

    @Override public void onLogoutStarted() {

    }

    @Override public void onLogoutCompleted() {
        Intent intent = new Intent();
        intent.setAction("intent.action.LOGOUT");
        broadcaster.d(intent);
    }

    /**
     * Failure sends the same action as success, so whoever receives it sees both outcomes as one
     * event.
     */
    @Override public void onLogoutFailed(ApiException e) {
        Intent intent = new Intent();
        intent.setAction("intent.action.LOGOUT");
        broadcaster.d(intent);
    }

    @Override public void onLoginFailed(ApiException e) {

    }
}
