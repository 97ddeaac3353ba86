/*
 * Hosts the user profile screen, which shows one tagged profile fragment in fragment_container.
 * Fragments are injected through a ProfileComponentHolder as they attach. Broadcasts and activity
 * results rebuild that fragment. A logout broadcast stops badge updates and sets loggedOut, so a
 * later back press also opens the home screen. A result that carries data is held in pendingIntent
 * and sent through eventBus on the next onResume.
 */
package gr.vallarel.ui.userprofile;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.niobiumlabs.android.apps.vallarel.R;

import app.ui.AnalyticsLogger;
import gr.vallarel.core.components.ComponentProvider;
import gr.vallarel.core.routing.IntentRouter;
import gr.vallarel.analytics.params.AnalyticsParams;
import gr.vallarel.ui.userprofile.di.ProfileComponentHolder;
import gr.vallarel.utils.ProfileBadgeUpdateCoordinator;
import gr.vallarel.utils.ViewUtils;
import badge.BadgeManager;

import vallarel.sdk.router.GoToHome;

public class UserProfileActivity extends VallarelBaseActivity {

    private Intent pendingIntent;
    private ProfileComponentHolder injectionHolder;
    ComponentProvider eventBus;

    AnalyticsLogger tracker;
    BadgeManager badgeManager;
    IntentRouter intentRouter;
    ProfileBadgeUpdateCoordinator badgeUpdateCoordinator;

    private Boolean loggedOut = false;

    /**
     * A logout rebuilds the fragment and a profile-loaded action is ignored. Any other action only
     * makes sure the fragment is shown, reusing the existing one.
     */
    private void handleIntent(Intent intent) {
        String action = intent.getAction();

        if ("intent.action.LOGOUT".equals(action)) {
            badgeUpdateCoordinator.stopUpdates();
            loggedOut = true;
            reloadProfile();
            return;
        }

        if ("gr.vallarel.action.USER_PROFILE_LOADED".equals(action)) {
            return;
        }

        showProfileFragment(false);
    }

    /**
     * Adds connect_status to the analytics params, set to "logged-in" or "not_logged_in" from
     * userSession.
     */
    private AnalyticsParams addConnectStatus(AnalyticsParams props) {
        String value = userSession.isLoggedIn() ? "logged-in" : "not_logged_in";
        return props.putString("connect_status", value);
    }

    @Override protected BroadcastReceiver createReceiver() {
        return new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                UserProfileActivity.this.handleIntent(intent);
            }
        };
    }

    @Override
    public void reloadProfile() {
        showProfileFragment(true);
    }

    /**
     * With force false, an existing tagged fragment is put back as it is, and a new one is created
     * only when none exists. With force true, a fresh instance always replaces it.
     */
    public void showProfileFragment(boolean force) {
        Fragment currentFragment = getSupportFragmentManager().findFragmentByTag("user_profile_fragment_tag");
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (currentFragment == null || force) {
            transaction.replace(R.id.fragment_container, UserProfileFragment.Companion.newInstance(), "user_profile_fragment_tag");
            // replace only clears fragments inside fragment_container, so the old tagged instance
            // is also removed by itself.
            if (currentFragment != null) {
                transaction.remove(currentFragment);
            }
        } else {
            transaction.replace(R.id.fragment_container, currentFragment, "user_profile_fragment_tag");
        }
        transaction.commit();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request 100 with RESULT_OK refreshes the badge and forces a new fragment. Request 103
        // with RESULT_OK and non-null data is held for onResume and not sent here.
        if (requestCode == 100 && resultCode == RESULT_OK) {
            badgeManager.refresh(1);
            showProfileFragment(true);
        } else if (requestCode == 103 &&
                resultCode == RESULT_OK && data != null) {

            pendingIntent = data;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // After a logout broadcast, leaving this screen also opens the home screen.
        if (loggedOut) {
            this.startActivity(intentRouter.createIntent(GoToHome.INSTANCE));
        }
        overridePendingTransition(
                R.anim.activity_fadein,
                R.anim.activity_fadeout);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The holder has to exist before super.onCreate, because onFragmentAttached uses it and
        // fragments restored from saved state can attach during that call.
        injectionHolder = new ProfileComponentHolder(getApplicationContext(),
                injector -> injector.userProfileComponentFactory().create());

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_profile);
        getWindow().setStatusBarColor(ViewUtils.resolveColorAttr(this, android.R.attr.colorBackground));
        showProfileFragment(false);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The field is cleared after sending, so each held result goes out once.
        if (pendingIntent != null) {
            eventBus.dispatch(pendingIntent);
            pendingIntent = null;
        }

        tracker.trackEventWithParams("profile_loaded", AnalyticsParams.build(params -> addConnectStatus(params)));
    }

    @Override
    public void recreate() {
        // Restarts through finish and startActivity with the same intent, using the fade
        // animations instead of the default recreation.
        finish();
        overridePendingTransition(R.anim.activity_fadein, R.anim.activity_fadeout);
        startActivity(getIntent());
        overridePendingTransition(R.anim.activity_fadein, R.anim.activity_fadeout);
    }

    @Override
    protected void onFragmentAttached(Fragment fragment) {
        super.onFragmentAttached(fragment);
        injectionHolder.inject(fragment);
    }
}
