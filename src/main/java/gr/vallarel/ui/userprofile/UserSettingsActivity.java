/*
 * Hosts the user settings screens. onCreate registers four fragment tags with a FragmentNavigator
 * on fragment_container and opens the settings fragment on a fresh start. The top bar and status
 * bar switch between a root look and a nested look depending on o0() of the fragment manager,
 * checked again through a callback passed to i(). Back presses call Z0() while o0() is positive
 * and leave the activity only at zero. Attached fragments are injected through a
 * SettingsFragmentAttacher.
 */
package gr.vallarel.ui.userprofile;

import android.content.BroadcastReceiver;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import com.niobiumlabs.android.apps.vallarel.R;

import app.ui.EventLogger;
import gr.vallarel.core.components.ComponentProvider;
import gr.vallarel.core.support.ConnectStatusCallback;
import gr.vallarel.core.support.FragmentNavigator;
import gr.vallarel.ui.userprofile.di.SettingsFragmentAttacher;
import gr.vallarel.utils.ViewUtils;
import gr.vallarel.widgets.topbar.TopBarComponent;
import gr.vallarel.widgets.topbar.ToolbarHelper;

public class UserSettingsActivity extends VallarelBaseActivity{
    private FragmentNavigator fragmentNavigator;
    private SettingsFragmentAttacher settingsFragmentAttacher;

    ComponentProvider eventBus;
    EventLogger sessionManager;

    private void observeBackStack(final TopBarComponent topBar) {
        getSupportFragmentManager().i(() -> updateTopBar(topBar));
    }

    /**
     * A result of 0 gives the root appearance and the window background color for the status bar.
     * Any other value gives the nested appearance and colorSurfacePrimary.
     */
    private void updateTopBar(TopBarComponent topBar) {
        if (getSupportFragmentManager().o0() == 0) {
            topBar.applyRootAppearance();
            getWindow().setStatusBarColor(ViewUtils.resolveColorAttr(this, android.R.attr.colorBackground));
        } else {
            topBar.applyNestedAppearance();
            getWindow().setStatusBarColor(ViewUtils.resolveColorAttr(this, R.attr.colorSurfacePrimary));
        }
    }

    /**
     * Passes the receiver the event bus, the session logger, this class's simple name and the
     * activity itself.
     */
    @Override protected BroadcastReceiver createReceiver() {
        return new UserSessionReceiver(eventBus, sessionManager,
                UserSettingsActivity.class.getSimpleName(), this);
    }

    /**
     * A null callback uses plain navigate, and any other uses navigateWithCallback. Both pass null
     * as the second argument.
     */
    public void navigateTo(String tag, boolean addToBackStack,
                           ConnectStatusCallback callback) {
        if (callback == null) {
            fragmentNavigator.navigate(tag, null, addToBackStack);
        } else {
            fragmentNavigator.navigateWithCallback(tag, null, addToBackStack, callback);
        }
    }

    @Override
    public void onBackPressed() {
        // Only a zero from o0() runs the default back handling with the fade transition.
        if (getSupportFragmentManager().o0() > 0) {
            getSupportFragmentManager().Z0();
        }
        else {
            super.onBackPressed();
            overridePendingTransition(
                    R.anim.activity_fadein,
                    R.anim.activity_fadeout);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Created before super.onCreate, so onFragmentAttached has it for fragments attached
        // during that call.
        settingsFragmentAttacher = new SettingsFragmentAttacher(getApplicationContext(),
                injector -> injector.userSettingsComponentFactory().create());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_settings);
        ButterKnife.bind(this);

        applyTopBar(new ToolbarHelper.TopBarBuilder(this)
                .backgroundColor(ViewUtils.resolveColorAttr(this, android.R.attr.colorBackground))
                .build());

        TopBarComponent topBar = findViewById(R.id.topbar);
        topBar.setLifecycleOwner(this);
        observeBackStack(topBar);

        // The tags are registered here, before navigateTo uses one of them below.
        fragmentNavigator = new   FragmentNavigator(getSupportFragmentManager(), R.id.fragment_container);
        fragmentNavigator.register("vallarel.tag.user.addresses.fragment", UserAddressesFragment::newInstance);
        fragmentNavigator.register("vallarel.tag.user.email.notifications.fragment", EmailNotificationsFragment.Companion::newInstance);
        fragmentNavigator.register("vallarel.tag.user.settings.fragment", UserSettingsFragment::newInstance);
        fragmentNavigator.register("vallarel.tag.user.preferences.theme.fragment", ThemePreferencesFragment::new);

        // On recreation the fragment manager restores its fragments by itself, so opening the
        // settings fragment again would add a second copy.
        if (savedInstanceState == null) {
            navigateTo("vallarel.tag.user.settings.fragment", false, null);
        }
    }

    @Override
    public void recreate()
    {
        // Restarts through finish and startActivity with the current intent, fading both ways
        // instead of the default recreation.
        finish();
        overridePendingTransition(R.anim.activity_fadein, R.anim.activity_fadeout);
        startActivity(getIntent());
        overridePendingTransition(R.anim.activity_fadein, R.anim.activity_fadeout);
    }

    @Override
    protected void onFragmentAttached(Fragment fragment) {
        super.onFragmentAttached(fragment);
        settingsFragmentAttacher.inject(fragment);
    }
}
