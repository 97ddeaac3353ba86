/*
 * Hosts the login flow and returns its outcome to the caller as an activity result. onCreate
 * builds the login component and injects this activity. It then either finishes at once with
 * RESULT_OK when a session already exists, or shows the login fragment under a fixed tag.
 * Fragments attached later are injected from the same component. A successful login, a back press
 * and destruction all look up the fragment by that tag to reset or remove it. The first two also
 * set the result, echoing any post-login bundle the caller passed in.
 */
package gr.vallarel.login.ui;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import javax.inject.Inject;

import application.AppComponentProvider;

import auth.Session;

import app.ui.AnalyticsLogger;
import core.ApplicationErrorHandler;
import app.ui.EventLogger;
import core.Logger;

import di.DaggerLoginComponent;
import di.LoginComponent;

import login.R;

import registration.RegistrationConsentFragment;

public class LoginActivity extends AppCompatActivity implements LoginFragment.Listener {

    private static final String TAG = "LoginActivity";

    @Inject
    ApplicationErrorHandler loginHelper;

    @Inject
    Session session;

    @Inject
    EventLogger screenTracker;

    @Inject
    @Nullable
    AnalyticsLogger analytics;

    /**
     * Kept after onCreate so fragments attached later can be injected from the same component.
     */
    private LoginComponent router;

    @Override protected void onCreate(Bundle savedInstanceState) {
        // The component is built and injected before super.onCreate because fragments restored
        // from saved state attach during that call, and onAttachFragment needs router to be set.
        router = DaggerLoginComponent.builder().appComponent(((AppComponentProvider) getApplicationContext()).getAppComponent())
                .intent(getIntent())
                .context(this)
                .build();
        router.inject(this);

        super.onCreate(savedInstanceState);
        Logger.debug(TAG, "onCreate");
        screenTracker.logScreen(getClass());

        overridePendingTransition(R.anim.activity_open_translate_bottom_top,
                R.anim.activity_close_scale);

        // When already signed in, no layout is set and the activity closes immediately with
        // RESULT_OK.
        if (session.isLoggedIn()) {
            setPostLoginResult(RESULT_OK);
            finish();
        } else {
            setContentView(R.layout.activity_login_webview);
            showLoginFragment();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

        // These close animations are applied on every pause, not only when the activity is
        // finishing.
        overridePendingTransition(R.anim.activity_open_scale,
                R.anim.activity_close_translate_bottom_top);
    }

    @Override protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Logger.debug(TAG, "onNewIntent");

        // Only the data URI is copied into the original intent, so later getIntent() calls see it.
        // The new intent's action and extras are dropped, and a new intent without data leaves the
        // old data in place.
        if (intent.getData() != null) {
            getIntent().setData(intent.getData());
        }
    }

    @Override public void onAttachFragment(Fragment fragment) {
        super.onAttachFragment(fragment);

        // Fragment types not listed here are attached without injection.
        if (fragment instanceof LoginFragment) {
            router.inject((LoginFragment) fragment);
        } else if (fragment instanceof RegistrationConsentFragment) {
            router.inject((RegistrationConsentFragment) fragment);
        }
    }

    @Override protected void onStart() {
        super.onStart();
        // analytics is declared nullable, so it is checked for null here as the logout service
        // does.
        if (analytics != null) {
            analytics.logAction("connect_loaded");
        }
    }

    /**
     * Removes the {@link LoginFragment}, if present, from the {@link
     * androidx.fragment.app.FragmentManager}.
     */
    private void removeLoginFragment() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        // This tag must match the one used in showLoginFragment and resetLoginFragment, or the
        // fragment is never found and stays in place.
        Fragment loginFragment = fragmentManager.findFragmentByTag("vallarel.login.fragment");
        if (loginFragment != null) {
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            ft.r(loginFragment);
            ft.j();
        }
    }

    /**
     * Resets the {@link LoginFragment}, if present.
     */
    private void resetLoginFragment() {
        final FragmentManager fragmentManager = getSupportFragmentManager();
        // The cast assumes the tag only ever holds a LoginFragment. A missing fragment makes this
        // method a no-op.
        final LoginFragment loginFragment = (LoginFragment) fragmentManager.findFragmentByTag("vallarel.login.fragment");
        if (loginFragment == null) return;
        loginFragment.reset();
    }

    private void showLoginFragment() {
        LoginFragment loginFragment =
                (LoginFragment) getSupportFragmentManager().findFragmentByTag("vallarel.login.fragment");
        // A fragment the manager already holds, such as one restored after recreation, is reused
        // rather than replaced by a new instance.
        if (loginFragment == null) {
            loginFragment = LoginFragment.newInstance();
        }

        getSupportFragmentManager().beginTransaction()
                .t(R.id.fragment_container, loginFragment,
                        "vallarel.login.fragment")
                .i();
    }

    private void setPostLoginResult(int result) {
        Intent replyIntent = new Intent();

        // Pass back any data that was received for post-login
        // operations.
        if (getIntent().hasExtra("vallarel.login.postlogin.data.bundle")) {
            replyIntent.putExtra("vallarel.login.postlogin.data.bundle",
                    (Bundle) getIntent().getParcelableExtra(
                            "vallarel.login.postlogin.data.bundle"));
        }

        setResult(result, replyIntent);
    }

    @Override public void onLoggedIn() {
        Logger.debug(TAG, "login");

        setPostLoginResult(RESULT_OK);

        // The result is set before finish so the caller receives RESULT_OK along with the echoed
        // bundle.
        removeLoginFragment();
        finish();
    }

    @Override public void onRegistrationConsentRequested() {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();

        ft.t(R.id.fragment_container, RegistrationConsentFragment.newInstance(),
                "vallarel.login.registration.consent")
                .i();
    }

    @Override protected void onDestroy() {
        Logger.debug(TAG, "onDestroy");

        // Reset the login fragment
        resetLoginFragment();
        // Reset runs before removal so the fragment is reset while it can still be found by tag.
        removeLoginFragment();
        super.onDestroy();
    }

    @Override public void onBackPressed() {
        Logger.debug(TAG, "onBackPressed");

        if (analytics != null) {
            analytics.logAction("back_click");
        }

        // Reset the login fragment
        resetLoginFragment();

        // RESULT_CANCELED is set before super.onBackPressed, which may finish the activity, so the
        // caller gets a cancel result.
        setPostLoginResult(RESULT_CANCELED);

        // Remove the login fragment
        removeLoginFragment();

        super.onBackPressed();
    }
}
