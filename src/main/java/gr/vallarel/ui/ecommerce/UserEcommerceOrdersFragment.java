/*
 * Lists the user's marketplace orders and opens the tapped one in the order-detail activity. Data
 * comes from OrdersPresenter.loadOrders through the base list fragment into an OrdersAdapter, and
 * the first setData also shows the help-center banner. Tapping the help-center entry logs an event
 * and opens the help center with a listing-specific config.
 */
package gr.vallarel.ui.ecommerce;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.work.WorkManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.niobiumlabs.android.apps.vallarel.R;

import app.ui.AnalyticsLogger;
import gr.vallarel.ui.common.ViewModelHolder;
import gr.vallarel.ui.common.adapters.AbstractRecyclerViewAdapter;
import gr.vallarel.ui.userprofile.BaseListFragment;
import gr.vallarel.ui.userprofile.OrdersViewModel;
import gr.vallarel.ui.userprofile.adapters.OrdersAdapter;
import gr.vallarel.ui.userprofile.mvp.OrdersPresenter;
import gr.vallarel.ui.userprofile.mvp.OrdersView;
import gr.vallarel.utils.VallarelPreferences;
import gr.vallarel.utils.helpcenter.HelpCenterBanner;
import gr.vallarel.utils.helpcenter.HelpCenterConfig;
import gr.vallarel.utils.helpcenter.HelpCenterNavigator;

import javax.inject.Provider;

import java.util.List;

import vallarel.sdk.data.source.NotificationSettingsCache;
import vallarel.sdk.domain.entities.marketplace.Order;

public class UserEcommerceOrdersFragment extends BaseListFragment<OrdersView<Order>, OrdersPresenter, Order>
{
    /**
     * Set after the first setData, so the banner is shown once per fragment instance and not on
     * later reloads.
     */
    private boolean helpCenterEntryShown;
    @BindView(R.id.ecommerce_help_center_entry) LinearLayout layoutHelpCenterEntry;

    AnalyticsLogger tracker;
    WorkManager zendeskProvider;
    /**
     * Supplies the preferences passed to zendeskHelper.prepare in openHelpCenter; configProvider's
     * preferences go to the presenter instead.
     */
    Provider<VallarelPreferences> helpCenterShown;
    Provider<VallarelPreferences> configProvider;
    Provider<NotificationSettingsCache> sdkClientProvider;
    HelpCenterNavigator zendeskHelper;

    private void onHelpCenterClick(View view)
    {
        openHelpCenter();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);

        ButterKnife.bind(this, view);

        layoutHelpCenterEntry.setOnClickListener(this::onHelpCenterClick);
    }

    public static Fragment newInstance()
    {
        return new UserEcommerceOrdersFragment();
    }

    @Override
    protected int getLayoutResId()
    {
        return R.layout.fragment_ecommerce_orders;
    }

    private void openHelpCenter()
    {
        // Logs before preparing the helper; unlike the order screen, this config carries no order
        // number or custom field.
        tracker.logEvent("help_orders_list_click");

        zendeskHelper.prepare(helpCenterShown.get());

        HelpCenterConfig config = new HelpCenterConfig(
            "SDKOrderListing",
            getString(R.string.help_center_subject_order_listing),
            "App Order Listing").build();

        zendeskHelper.openHelpCenter(requireActivity(), config);
    }

    @Override
    public void setData(List<Order> results)
    {
        super.setData(results);

        if (!helpCenterEntryShown) {
            HelpCenterBanner.show(recyclerView, layoutHelpCenterEntry, requireActivity());
            helpCenterEntryShown = true;
        }
    }

    @Override
    public void fetchData()
    {
        presenter.loadOrders();
    }

    @Override
    public AbstractRecyclerViewAdapter<Order> createAdapter()
    {
        return new OrdersAdapter(getContext(), getLayoutInflater(), this);
    }

    @Override
    protected ViewModelHolder<Order> createViewModel()
    {
        return new ViewModelProvider(getViewModelFactory()).get(OrdersViewModel.class);
    }

    @Override
    protected void onDataLoaded(AnalyticsLogger analytics)
    {
        tracker.logEvent("orders_loaded");
    }

    @Override
    public OrdersPresenter createPresenter()
    {
        return new OrdersPresenter(configProvider.get(), sdkClientProvider.get(), getLoader());
    }

    @Override
    public void onClick(View view)
    {
        // Any click that is not the help-center entry is taken as an order row, so its tag must be
        // an Order.
        if (view.getId() == R.id.layout_help_center_entry) {
            openHelpCenter();
        } else {
            tracker.logEvent("vallarel_order_click");
            // Only the parcelable order is passed, so the detail screen's order id stays -1 and it
            // loads by this order's id.
            startActivity(new Intent(getContext(), UserEcommerceOrderActivity.class)
                .putExtra("ecommerce_order", (Order) view.getTag()));
        }
    }
}
