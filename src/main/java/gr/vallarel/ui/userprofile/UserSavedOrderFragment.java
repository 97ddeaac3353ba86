/*
 * Shows one saved order, read from the activity intent on first creation and from saved state
 * afterwards. onSaveInstanceState writes it back under the same key. The order's code, shop and
 * costs go into ButterKnife-bound text views and its line items into the base class's adapter. A
 * missing order shows an error and hides the content. Tapping a line item logs analytics, then
 * opens its SKU screen through the router, or shows a toast when the item has no usable SKU id.
 */
package gr.vallarel.ui.userprofile;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.niobiumlabs.android.apps.vallarel.R;

import app.ui.AnalyticsLogger;
import gr.vallarel.core.ToastHelper;
import gr.vallarel.core.routing.IntentRouter;
import gr.vallarel.ui.common.BaseMvpFragment;
import gr.vallarel.ui.common.ItemClickListener;
import gr.vallarel.ui.common.adapters.AbstractRecyclerViewAdapter;
import gr.vallarel.ui.common.adapters.AdapterBuilder;
import gr.vallarel.ui.common.mvp.MvpPresenter;
import gr.vallarel.ui.userprofile.adapters.UserSavedOrderAdapterDelegate;
import gr.vallarel.utils.ScreenUtils;
import gr.vallarel.utils.ViewUtils;
import gr.vallarel.utils.analytics.SkuMapAnalytics;
import gr.vallarel.widgets.topbar.ToolbarHelper;

import java.util.List;
import java.util.Locale;

import vallarel.sdk.SdkError;
import vallarel.sdk.domain.entities.user.LineItemSavedOrder;
import vallarel.sdk.domain.entities.user.SavedOrder;
import vallarel.sdk.router.GoToSku;

public class UserSavedOrderFragment extends BaseMvpFragment
        implements ItemClickListener {
    /**
     * Null when neither the intent nor the saved state held a "saved_order" parcelable. Only the
     * non-null path calls bindOrderDetails.
     */
    private SavedOrder savedOrder;

    @BindView(R.id.saved_order_nested_scroll) NestedScrollView mSavedOrderContainer;
    @BindView(R.id.saved_order_code) TextView mOrderCode;
    @BindView(R.id.saved_order_shop) TextView mOrderShop;
    @BindView(R.id.saved_order_items_cost) TextView mOrderItemsCost;
    @BindView(R.id.saved_order_shipping_cost) TextView mOrderItemsShippingCost;
    @BindView(R.id.saved_order_total_cost) TextView mOrderItemsTotalCost;

    IntentRouter router;
    AnalyticsLogger tracker;
    ToastHelper toastHelper;

    /**
     * Nested scrolling is turned off so the list scrolls with the surrounding NestedScrollView and
     * not on its own.
     */
    private void configureRecyclerView() {
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
    }

    /**
     * Needs a non-null savedOrder and the bound views. Each text is built from a format string
     * resource in the device locale.
     */
    private void bindOrderDetails() {
        // Set order custom title
        topBar.setTitle(ScreenUtils.formatDate(savedOrder.getCreatedAt(),
                "dd/MM/yyyy"));
        // Set labels and content
        mOrderCode.setText(String.format(Locale.getDefault(),
                getActivity().getResources().getString(R.string.saved_order_order_code),
                savedOrder.getCode()));
        mOrderShop.setText(String.format(Locale.getDefault(),
                getActivity().getResources().getString(R.string.saved_order_order_shop),
                savedOrder.getShop().getName()));
        mOrderItemsCost.setText(String.format(Locale.getDefault(),
                getActivity().getResources().getString(R.string.price_format),
                savedOrder.getItemsCost()));
        mOrderItemsShippingCost.setText(String.format(Locale.getDefault(),
                getActivity().getResources().getString(R.string.sku_product_price_format),
                savedOrder.getShippingCost()));
        mOrderItemsTotalCost.setText(String.format(Locale.getDefault(),
                getActivity().getResources().getString(R.string.price_format),
                savedOrder.getTotalCost()));

        // Bind list of line items
        updateLineItems(savedOrder.getLineItems());
    }

    /**
     * Replaces the adapter's items and redraws the whole list.
     */
    public void updateLineItems(List<LineItemSavedOrder> lineItems) {
        adapter.setItems(lineItems);
        adapter.notifyDataSetChanged();
    }

    /**
     * Beyond the base handling, an empty adapter hides the whole order container. This is what
     * happens when no order was found, since the list is never filled.
     */
    @Override
    public void updateEmptyState() {
        super.updateEmptyState();
        if (adapter.isEmpty()) {
            mSavedOrderContainer.setVisibility(View.GONE);
        } else {
            mSavedOrderContainer.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public GridLayoutManager createLayoutManager() {
        return ViewUtils.createGridLayoutManager(getContext(), false, 0, 1);
    }

    /**
     * This fragment is passed in as the listener, which is how line item cells reach onClick.
     */
    @Override public AbstractRecyclerViewAdapter<LineItemSavedOrder> createAdapter() {
        return AdapterBuilder.Companion
                .create(getContext(), UserSavedOrderFragment.this, LineItemSavedOrder.class)
                .withDelegate(UserSavedOrderAdapterDelegate::new)
                .build();
    }

    @Override
    public MvpPresenter<?> createPresenter() {
        return new MvpPresenter<>();
    }

    public void onPresenterReady() {
        // Stub
    }

    // Android specific lifecycle handlers

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // On first creation the order comes from the activity's intent. After recreation it is
        // read from the bundle written in onSaveInstanceState.
        if (savedInstanceState == null) {
            this.savedOrder = requireActivity().getIntent().getParcelableExtra("saved_order");
        } else {
            this.savedOrder = savedInstanceState.getParcelable("saved_order");
        }

        // The top bar is set up before the null check because both branches set its title.
        setupTopBar(ToolbarHelper.forActivity(requireActivity(), ""));
        if (this.savedOrder == null) {
            topBar.setTitle(getResources().getString(R.string.saved_order_default_title));
            showError(SdkError.defaultError());
            updateEmptyState();
        } else {
            configureRecyclerView();
            bindOrderDetails();
        }
    }

    @Override
    public void onClick(View v) {
        // Only the line item cell container is handled. Its tag must hold the LineItemSavedOrder,
        // or the cast throws.
        if (v.getId() == R.id.line_item_cell_container) {
            LineItemSavedOrder orderItem = (LineItemSavedOrder) v.getTag();

            SkuMapAnalytics skuAnalytics = new SkuMapAnalytics(tracker);
            skuAnalytics.trackLineItemClick(orderItem);

            // A SKU id of 0 or below cannot be opened, so a toast is shown instead. An id of 42
            // would start the GoToSku(42) route.
            if (orderItem.getSkuId() <= 0) {
                toastHelper.show(
                        getActivity(),
                        SdkError.withMessage(getString(R.string.profile_saved_order_info_missing)));
            } else {
                startActivity(router.createIntent(new GoToSku(orderItem.getSkuId())));
            }
        }
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        return inflater.inflate(R.layout.fragment_saved_order, container, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        tracker.trackScreen("user/saved_order", requireActivity());
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved so that onActivityCreated can read the order back under the same key after
        // recreation.
        outState.putParcelable("saved_order", savedOrder);
    }

    @Override
    public void onStart() {
        super.onStart();
        this.tracker.trackEvent("saved_orders_details_loaded");
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding happens here, before onActivityCreated runs, so the fields are set by the time
        // bindOrderDetails writes to them.
        ButterKnife.bind(this, view);
    }
}
