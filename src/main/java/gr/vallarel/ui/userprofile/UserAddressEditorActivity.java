/*
 * Hosts the address editor screen: it inflates a container layout, registers a factory that builds
 * the editor fragment from the launching intent's "user_address" extra, and shows that fragment at
 * once. Each fragment change is passed to a tracker, and the broadcast receiver is built from the
 * two provider fields.
 */
package gr.vallarel.ui.userprofile;

import android.content.BroadcastReceiver;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.niobiumlabs.android.apps.vallarel.R;

import app.ui.EventLogger;
import gr.vallarel.core.components.ComponentProvider;
import gr.vallarel.core.helpers.FragmentNavigator;
import gr.vallarel.ui.userprofile.tracking.FragmentTracker;

public class UserAddressEditorActivity extends VallarelBaseActivity {
    javax.inject.Provider<ComponentProvider> localBroadcastManagerProvider;
    javax.inject.Provider<EventLogger> dispatcherProvider;
    private FragmentTracker fragmentTracker;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Assigned before super.onCreate and everything else, since onFragmentChanged dereferences
        // it.
        fragmentTracker = new FragmentTracker(getApplicationContext(),
                context -> context.getAppComponent().getTracker());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_user_profile);

        FragmentNavigator navigator = new FragmentNavigator(
                getSupportFragmentManager(),
                R.id.fragment_container
        );

        navigator.register("user_address_editor_fragment",
                this::createFragment);
        navigator.show(
                "user_address_editor_fragment",
                null,
                false
        );
    }

    private Fragment createFragment() {
        // The extra is a new UserAddress when adding or an existing one when editing, as
        // UserAddressesFragment launches this screen.
        return UserAddressEditorFragment.newInstance(getIntent().getParcelableExtra("user_address"));
    }

    @Override
    protected BroadcastReceiver createBroadcastReceiver() {
        return new UserProfileBroadcastReceiver(
                localBroadcastManagerProvider.get(),
                dispatcherProvider.get(),
                UserAddressEditorActivity.class.getSimpleName(),
                this
        );
    }

    @Override
    protected void onFragmentChanged(Fragment fragment) {
        super.onFragmentChanged(fragment);
        this.fragmentTracker.track(fragment);
    }
}
