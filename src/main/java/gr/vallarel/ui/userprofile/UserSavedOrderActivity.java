/*
 * Hosts the saved order screen, whose layout is set in onCreate. Each attached fragment is
 * injected through a FragmentAttacher built from savedOrderComponentFactory.
 */
package gr.vallarel.ui.userprofile;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.niobiumlabs.android.apps.vallarel.R;

import gr.vallarel.ui.common.BaseActivity;
import gr.vallarel.ui.common.presenter.ActivityPresenter;
import gr.vallarel.ui.userprofile.di.FragmentAttacher;

public class UserSavedOrderActivity extends BaseActivity {
    private FragmentAttacher fragmentAttacher;

    @Override public ActivityPresenter createConfig() {
        return new ActivityPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Created before super.onCreate, so onFragmentAttached already has the attacher for
        // fragments restored during that call.
        fragmentAttacher = new FragmentAttacher(getApplicationContext(),
                injector -> injector.savedOrderComponentFactory().create());

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_saved_order);
    }

    @Override
    protected void onFragmentAttached(Fragment fragment) {
        super.onFragmentAttached(fragment);
        fragmentAttacher.inject(fragment);
    }
}
