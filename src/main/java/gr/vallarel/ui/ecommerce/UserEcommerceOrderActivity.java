/*
 * Sets up the order-detail screen with a default presenter, the order layout and a toolbar titled
 * with the order-detail string. It builds a FragmentTracker whose factory turns the app component
 * into an order component tied to this activity. Each fragment attached afterwards is handed to
 * that tracker.
 */
package gr.vallarel.ui.ecommerce;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.niobiumlabs.android.apps.vallarel.R;

import gr.vallarel.di.AppComponent;
import gr.vallarel.ui.common.BaseActivity;
import gr.vallarel.ui.common.mvp.DefaultPresenter;
import gr.vallarel.ui.ecommerce.di.FragmentTracker;
import gr.vallarel.ui.ecommerce.di.OrderActivityComponent;
import gr.vallarel.widgets.topbar.ToolbarHelper;

public class UserEcommerceOrderActivity extends BaseActivity
{
    private FragmentTracker fragmentTracker;

    private OrderActivityComponent createOrderComponent(AppComponent component)
    {
        return component.userEcommerceOrderComponentBuilder()
            .activity(this)
            .build();
    }

    @Override
    public DefaultPresenter createPresenter()
    {
        return new DefaultPresenter();
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        // Built before super.onCreate so the field is already set if fragments restored during
        // that call reach onFragmentAttached, which uses it without a null check.
        fragmentTracker = new FragmentTracker(getApplicationContext(),
            appComponent -> createOrderComponent(appComponent));
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ecommerce_order);
        setToolbar(ToolbarHelper.create(this, getResources().getString(R.string.ecommerce_order_order_detail)));
    }

    @Override
    protected void onFragmentAttached(Fragment fragment)
    {
        super.onFragmentAttached(fragment);
        fragmentTracker.track(fragment);
    }
}
