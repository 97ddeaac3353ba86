/*
 * Shows one marketplace order as a header card with its number and date, above a list of order
 * values that are each drawn by their own delegate. In onActivityCreated the order comes from the
 * intent as an id or a parcelable Order, or from saved state. showOrder caches it in currentOrder,
 * and fetchData asks the presenter to load it, by id when one was given. Each list set here first
 * loses its return requests unless remote config allows them. Clicks meet in onClick by view id
 * and read the SubOrder, Order or LineItem from the view tag; they open receipts, tracking pages,
 * the help center, invoice downloads, cancellation and return screens, and results with request
 * code 125 reload the order.
 */
package gr.vallarel.ui.ecommerce;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.niobiumlabs.android.apps.vallarel.R;

import app.ui.AnalyticsLogger;
import app.ui.AnalyticsEvent;
import app.ui.RemoteConfig;
import gr.vallarel.core.snackbar.SnackbarBuilder;
import gr.vallarel.notifications.report.PushNotificationReportClickedService;
import app.screen.base.ListStateViewModel;
import gr.vallarel.ui.common.adapters.AbstractRecyclerViewAdapter;
import gr.vallarel.ui.common.adapters.AdapterBuilder;
import gr.vallarel.ui.ecommerce.adapters.presentation.OrderValue;
import gr.vallarel.ui.ecommerce.adapters.presentation.ReturnRequest;
import gr.vallarel.ui.ecommerce.delegates.AdjustmentDelegate;
import gr.vallarel.ui.ecommerce.delegates.LineItemDelegate;
import gr.vallarel.ui.ecommerce.delegates.OrderDelegate;
import gr.vallarel.ui.ecommerce.delegates.OrderHeaderDelegate;
import gr.vallarel.ui.ecommerce.delegates.ReturnRequestDelegate;
import gr.vallarel.ui.ecommerce.delegates.SubOrderDelegate;
import gr.vallarel.ui.ecommerce.mvp.UserEcommerceOrderPresenter;
import gr.vallarel.ui.ecommerce.mvp.UserEcommerceOrderView;
import gr.vallarel.ui.ecommerce.mvp.UserPresenterComponent;
import gr.vallarel.ui.product.SkzWebBrowserActivity;
import gr.vallarel.ui.userprofile.BaseListFragment;
import gr.vallarel.ui.userprofile.OrderViewModel;
import gr.vallarel.utils.VallarelPreferences;
import gr.vallarel.utils.OrderRepository;
import gr.vallarel.utils.ScreenUtils;
import gr.vallarel.utils.analytics.SkuMapAnalytics;
import gr.vallarel.utils.helpcenter.HelpCenterConfig;
import gr.vallarel.utils.helpcenter.HelpCenterNavigator;
import gr.vallarel.widgets.web.LaunchCallback;
import gr.vallarel.widgets.web.WebLauncher;

import javax.inject.Provider;

import it.sephiroth.android.library.tooltip.Tooltip;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import sdk.comparison.UserStore;
import vallarel.sdk.domain.entities.marketplace.LineItem;
import vallarel.sdk.domain.entities.marketplace.Order;
import vallarel.sdk.domain.entities.marketplace.SubOrder;
import order.returns.OrderState2;

import zendesk.support.CustomField;

public class UserEcommerceOrderFragment
    extends BaseListFragment<UserEcommerceOrderView, UserEcommerceOrderPresenter, OrderValue>
    implements UserEcommerceOrderView
{
    /**
     * Order id from the intent or saved state; -1 means none was given, and fetchData then loads
     * by currentOrder's id instead.
     */
    private long orderId;
    /**
     * Last non-null order passed to showOrder; the receipt, help-center, return and initial-order
     * handlers read it without a null check, so they rely on an order having been shown.
     */
    private Order currentOrder;
    /**
     * Created in onActivityCreated from the analytics logger and used to log line-item clicks.
     */
    private SkuMapAnalytics analytics;
    @BindView(R.id.ecommerce_order_header) CardView orderHeader;
    @BindView(R.id.ecommerce_order_number_value) TextView orderNumber;
    @BindView(R.id.ecommerce_order_date_value) TextView orderDate;
    @BindView(R.id.ecommerce_initial_order) TextView initialOrderText;
    @BindView(R.id.ecommerce_order_help_center_entry) LinearLayout layoutHelpCenterEntry;

    LineItemNavigator lineItemNavigator;
    /**
     * Attached in onStart, detached in onStop and its listener cleared in onDestroy; receipt and
     * tracking links are opened through it.
     */
    WebLauncher webLauncher;
    RemoteConfig remoteConfig;
    Provider<UserStore> sdkClientProvider;
    /**
     * Its value is passed to zendeskHelper.prepare before every help-center opening from this
     * screen.
     */
    Provider<VallarelPreferences> zendeskProvider;
    HelpCenterNavigator zendeskHelper;
    OrderRepository orderRepository;

    /**
     * Logs the click through SkuMapAnalytics first, then lets lineItemNavigator open the item from
     * the hosting activity.
     */
    private void openLineItem(LineItem item)
    {
        analytics.logLineItemClick(item);
        lineItemNavigator.open(requireActivity(), item);
    }

    private void openHelpCenter(String orderNumber)
    {
        getAnalyticsLogger().logEvent("help_order_details_click");

        // Prepared with the provider's current preferences each time, before the config is built
        // and the help center opened.
        zendeskHelper.prepare(zendeskProvider.get());

        // The subject string's placeholder token is replaced by the order number, and the same
        // number also goes into the order-id custom field, so the request carries it in both
        // places.
        HelpCenterConfig config = new HelpCenterConfig(
            "SDKOrderDetails",
            getString(R.string.help_center_subject_order).replace("ΧΧΧΧΧΧ", orderNumber),
            "App Order Details",
            Arrays.asList(new CustomField(HelpCenterConfig.ORDER_ID_FIELD.getId(), orderNumber))
        ).build();

        zendeskHelper.openHelpCenter(requireActivity(), config);
    }

    /**
     * Logs the click with the order number, then hands webLauncher both an in-app browser intent
     * carrying the receipt URL and the same URL as a Uri, with a callback that does nothing; needs
     * currentOrder to have a receipt link.
     */
    private void openReceipt()
    {
        getAnalyticsLogger().logScreenEvent("ecommerce_order",
            "ecommerce/order/receipt/click", currentOrder.getNumber());
        String url = currentOrder.getReceipt().getLink().getUrl();

        Intent data = new Intent(getContext(), SkzWebBrowserActivity.class)
            .putExtra("url_to_load", url)
            .putExtra("screen_to_log", "ecommerce/order_receipt");

        webLauncher.launch(data, Uri.parse(url), new LaunchCallback.NoOpCallback());
    }

    /**
     * Shows the message in a library tooltip built from the anchor view, TOP gravity, a close
     * policy, the message and the RephraseReason tooltip style; onClick uses it for discount rows
     * whose cancellation is cancellable.
     */
    private void showTooltip(View anchor, String message)
    {
        Tooltip.a(anchor.getContext(), new Tooltip.Builder()
            .b(anchor, Tooltip.Gravity.TOP)
            .d(new Tooltip.ClosePolicy().d(true, false).e(true, false), 0L)
            .g(message)
            .i(true)
            .k(false)
            .e(true)
            .l(R.style.SkzWidget_TooltipLayout_RephraseReason)
            .c())
            .a();
    }

    /**
     * Logs the tracking number, then opens the tracking URL the same way openReceipt opens a
     * receipt: as a browser-intent extra and as the Uri given to webLauncher.
     */
    private void openTracking(SubOrder subOrder)
    {
        getAnalyticsLogger().track(new AnalyticsEvent("track_order_click",
            "ecommerce_order",
            "ecommerce/order/tracking/click",
            subOrder.getTracking().getTrackingNumber()));

        Intent data =
            new Intent(getContext(), SkzWebBrowserActivity.class)
                .putExtra("url_to_load", subOrder.getTracking().getTrackingUrl())
                .putExtra("screen_to_log", "ecommerce/suborder_track");

        webLauncher.launch(data, Uri.parse(subOrder.getTracking().getTrackingUrl()), new LaunchCallback.NoOpCallback());
    }

    private void openTrackingIfAvailable(SubOrder subOrder)
    {
        // Opens only when delivered or trackable: a DELIVERED suborder opens even if its tracking
        // is not trackable, while any other status needs isTrackable() to be true.
        if (subOrder.getStatus() != OrderState2.DELIVERED && !subOrder.getTracking().isTrackable()) {
            return;
        }
        openTracking(subOrder);
    }

    private void showInitialOrder(Order order)
    {
        if (order.hasInitialOrder()) {
            String initialOrderNumber = order.getInitialOrder().getNumber();
            // The presenter gets both wording variants plus a blue text span and picks one by
            // order status; a null result means no initial-order line is shown.
            SpannableString initialOrderString = presenter.buildInitialOrderText(order.getStatus(),
                    initialOrderNumber,
                    getString(R.string.ecommerce_order_initial_order, initialOrderNumber),
                    getString(R.string.ecommerce_order_replacement_for_order, initialOrderNumber),
                    new TextAppearanceSpan(getContext(), R.style.SkzTextAppearance_Button_Blue));
            if (initialOrderString != null) {
                initialOrderText.setVisibility(View.VISIBLE);
                initialOrderText.setText(initialOrderString);
                // The initial-order line sits above the list, so only the recycler container's top
                // padding grows to the large dimension; the other three paddings are kept.
                ViewGroup recyclerContainer = getRecyclerContainer();
                recyclerContainer.setPadding(recyclerContainer.getPaddingLeft(),
                    (int) getResources().getDimension(R.dimen.ecommerce_order_recycler_padding_top_large),
                    recyclerContainer.getPaddingRight(), recyclerContainer.getPaddingBottom());
            }
        }
    }

    /**
     * Logs the cancel tap and asks for confirmation; yes logs and cancels the captured id through
     * the presenter, no only logs the abort.
     */
    private void confirmCancelOrder(final long orderId)
    {
        getAnalyticsLogger().logScreenEvent("ecommerce_order",
            "ecommerce_cancel_order_button_click", null);
        new com.google.android.material.dialog.MaterialAlertDialogBuilder(requireContext())
            .setMessage(R.string.ecommerce_order_cancel_confirmation_message)
            .setPositiveButton(R.string.dialog_yes_label, (dialog, which) -> onCancelConfirmed(orderId, dialog, which))
            .setNegativeButton(R.string.dialog_no_label, (dialog, which) -> onCancelAborted(dialog, which))
            .create()
            .show();
    }

    /**
     * Queues the suborder's invoice URL with the system DownloadManager into this app's external
     * Downloads folder under a fixed file name, titled with the app name; the notification stays
     * visible during and after the download.
     */
    private void downloadInvoice(final SubOrder subOrder)
    {
        DownloadManager downloadManager = (DownloadManager) requireActivity()
            .getSystemService(Context.DOWNLOAD_SERVICE);

        DownloadManager.Request request =
            new DownloadManager.Request(Uri.parse(subOrder.getInvoiceUrl()));

        request.setTitle(getString(R.string.app_name));
        String fileName = "VallarelInvoice";
        request.setDestinationInExternalFilesDir(getContext(), Environment.DIRECTORY_DOWNLOADS, fileName)
            .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        downloadManager.enqueue(request);
    }

    @Override
    public void setData(List<OrderValue> data)
    {
        // Filtering before super.setData keeps removed return requests out of the adapter; the
        // list is changed in place, so it must support Iterator.remove.
        filterReturnRequests(data);
        super.setData(data);
    }

    @Override
    public void updateHeaderVisibility()
    {
        super.updateHeaderVisibility();
        // An empty adapter hides the header card; otherwise the card is shown with its background
        // alpha set to 220 of 255, slightly see-through.
        if (adapter.isEmpty()) {
            orderHeader.setVisibility(View.GONE);
        } else {
            orderHeader.setVisibility(View.VISIBLE);
            orderHeader.setCardBackgroundColor(orderHeader.getCardBackgroundColor().withAlpha(220));
        }
    }

    // Return requests stay for staff users when the flag is "staff", for everyone when it is "visible".
    private void filterReturnRequests(List<OrderValue> orderDetails)
    {
        // A null current user counts as non-staff.
        boolean userIsStaff = presenter.getCurrentUser() != null
            && presenter.getCurrentUser().isStaff;
        String showOnlyForStaffUsers = "staff";
        String alwaysVisible = "visible";
        String remoteConfigState = remoteConfig.getString("enableReturnRequestsAndroidOnly");

        // Examples: flag "staff" with a staff user keeps return requests; flag "staff" with a
        // non-staff user, or any value other than these two, removes them; "visible" keeps them
        // for everyone.
        if ((userIsStaff && showOnlyForStaffUsers.equals(remoteConfigState))
            || alwaysVisible.equals(remoteConfigState)) {
            return;
        }

        // Removing through the iterator avoids the ConcurrentModificationException that a list
        // remove inside a for-each loop would throw.
        Iterator<OrderValue> iterator = orderDetails.iterator();

        while (iterator.hasNext()) {
            if (iterator.next() instanceof ReturnRequest) {
                iterator.remove();
            }
        }
    }

    /**
     * Logs the confirmation before sending the cancellation.
     */
    private void onCancelConfirmed(long orderId, DialogInterface dialog, int which)
    {
        getAnalyticsLogger().logScreenEvent("ecommerce_order", "ecommerce_cancel_order_confirm",
            null);
        cancelOrder(orderId);
    }

    private void onCancelAborted(DialogInterface dialog, int which)
    {
        getAnalyticsLogger().logScreenEvent("ecommerce_order", "ecommerce_cancel_order_abort", null);
    }

    @Override
    public void showOrder(Order order)
    {
        // A null order is ignored, so currentOrder and the header keep their previous values; this
        // is the path taken when only an id was passed.
        if (order == null) {
            return;
        }

        currentOrder = order;
        orderNumber.setText(getString(R.string.ecommerce_order_number, order.getNumber()));
        // The pattern gives day/month/year and a 12-hour clock with an am/pm marker.
        orderDate.setText(getString(R.string.ecommerce_orders_lists_cell_date,
            ScreenUtils.formatDate(currentOrder.getDate(), "dd/MM/yyyy hh:mm aaa")));

        showInitialOrder(order);
    }

    @Override
    public void fetchData()
    {
        // An explicit id wins; without one the cached order's id is used, and with neither nothing
        // is requested.
        if (orderId != -1) {
            presenter.loadOrder(orderId);
        } else {
            if (currentOrder != null) {
                presenter.loadOrder(currentOrder.getId());
            }
        }
    }

    @Override
    public void hideHeader()
    {
        super.hideHeader();
        orderHeader.setVisibility(View.GONE);
    }

    public void reloadOrder()
    {
        // Empties the list and resets paging and the presenter cache before fetching, so the order
        // loads again from the start rather than being appended to the old rows.
        adapter.getItems().clear();
        adapter.notifyDataSetChanged();
        resetPagination();
        presenter.clearCache();
        fetchData();
    }

    @Override
    public AbstractRecyclerViewAdapter<OrderValue> createAdapter()
    {
        Context context = getContext();
        Activity activity = getActivity();

        // The OrderDelegate is built directly so it can take the host activity's prevent_sku_click
        // extra (false when absent) and the analytics logger; the other five delegates come from
        // constructor factories. Needs an attached activity.
        return AdapterBuilder.Companion.create(context, this, OrderValue.class)
            .addDelegate(new OrderDelegate(context, activity.getLayoutInflater(), this, activity.getIntent().getBooleanExtra("prevent_sku_click", false), getAnalyticsLogger()))
            .addDelegateFactory(OrderHeaderDelegate::new)
            .addDelegateFactory(LineItemDelegate::new)
            .addDelegateFactory(SubOrderDelegate::new)
            .addDelegateFactory(ReturnRequestDelegate::new)
            .addDelegateFactory(AdjustmentDelegate::new)
            .build();
    }

    @Override
    protected ListStateViewModel<OrderValue> createViewModel()
    {
        return new ViewModelProvider(getViewModelFactory()).get(OrderViewModel.class);
    }

    @Override
    protected void onDataLoaded(AnalyticsLogger analytics)
    {
        getAnalyticsLogger().logEvent("vallarel_order_loaded");
    }

    public void cancelOrder(long orderId)
    {
        presenter.cancelOrder(orderId);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        Activity activity = getActivity();
        Intent data = activity.getIntent();

        // Only a fresh start reads the intent, so a notification click is reported once and a
        // rotation does not resend it; a restart reads back the id and order saved in
        // onSaveInstanceState.
        if (savedInstanceState == null) {
            if (data.getBooleanExtra("ecommerce_notification_was_received", false)) {
                PushNotificationReportClickedService.enqueue(activity, data.getStringExtra(
                    "ecommerce_notification_received_id"));
            }
            // Stays -1 when the caller passed only a parcelable order, as the orders list does.
            orderId = data.getLongExtra("ecommerce_order_id", -1L);
            Order order = data.getParcelableExtra("ecommerce_order");
            showOrder(order);
        } else {
            orderId = savedInstanceState.getLong("vallarel.user.ecommerce.order_id", -1L);
            Order order = savedInstanceState.getParcelable("vallarel.user.ecommerce.order");
            showOrder(order);
        }

        analytics = new SkuMapAnalytics(getAnalyticsLogger());

        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);

        // A non-OK result for request 126 opens the return-request listing with request 125; any
        // result for 125 reloads the order so new returns show up.
        if (requestCode == 126 && resultCode != Activity.RESULT_OK) {
            startActivityForResult(new Intent().setClassName(requireContext(), "gr.vallarel.ui.returnrequests.requestslisting.RrListingActivity")
                .putExtra("ecommerce_order_id", currentOrder.getId()),
                125);
        } else if (requestCode == 125) {
            reloadOrder();
        }
    }

    @Override
    public void onClick(View view)
    {
        // Views from the delegates carry their model in the tag, so each branch casts it to the
        // type its view id implies; a tag of another type throws ClassCastException.
        if (view.getId() == R.id.ecommerce_price_receipt) {
            openReceipt();
        } else if (view.getId() == R.id.ecommerce_suborder_track_order) {
            openTracking((SubOrder) view.getTag());
        } else if (view.getId() == R.id.ecommerce_suborder_shipping_number) {
            openTrackingIfAvailable((SubOrder) view.getTag());
        } else if (view.getId() == R.id.ecommerce_suborder_adjustment_discount
            || view.getId() == R.id.ecommerce_suborder_adjustment_discount_prefix) {
                SubOrder subOrder = (SubOrder) view.getTag();
                // Discount taps show the cancellation message as a tooltip only when that suborder
                // is cancellable; otherwise the tap does nothing.
                if (subOrder.getCancellation().isCancellable()) {
                    showTooltip(view, subOrder.getCancellation().getMessage());
                }
        } else if (view.getId() == R.id.ecommerce_order_adjustment_discount
            || view.getId() == R.id.ecommerce_order_adjustment_discount_prefix) {
                Order order = (Order) view.getTag();
                if (order.getCancellation().isCancellable()) {
                    showTooltip(view, order.getCancellation().getMessage());
                }
        } else if (view.getId() == R.id.ecommerce_line_item_container) {
            openLineItem((LineItem) view.getTag());
        } else if (view.getId() == R.id.ecommerce_order_cancel) {
            // Uses the id of the Order in the tag, not currentOrder.
            confirmCancelOrder(((Order) view.getTag()).getId());
        } else if (view.getId() == R.id.ecommerce_order_new_return) {
            getAnalyticsLogger().logEvent("ecommerce_order_new_return_button_click");
            // Both returns buttons use request code 125, so onActivityResult reloads the order
            // when the opened screen finishes.
            startActivityForResult(new Intent().setClassName(requireContext(), "gr.vallarel.ui.returnrequests.lineitemslisting.RrLineItemsActivity")
                .putExtra("ecommerce_order_id", currentOrder.getId()), 125);
        } else if (view.getId() == R.id.ecommerce_order_pending_returns) {
            getAnalyticsLogger().logEvent("ecommerce_order_created_returns_button_click");
            startActivityForResult(new Intent().setClassName(requireContext(), "gr.vallarel.ui.returnrequests.requestslisting.RrListingActivity")
                .putExtra("ecommerce_order_id", currentOrder.getId()),
                125);
        } else if (view.getId() == R.id.layout_help_center_entry) {
            openHelpCenter(currentOrder.getNumber());
        } else if (view.getId() == R.id.ecommerce_suborder_invoice) {
            downloadInvoice((SubOrder) view.getTag());
        }
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        // Clears the launcher's listener when the fragment is destroyed.
        if (webLauncher != null) webLauncher.setListener(null);
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // Logs the screen view on every resume, including when coming back from the browser or the
        // returns screens.
        getAnalyticsLogger().logScreenView("ecommerce/order", getActivity());
    }

    @Override
    public void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);
        // Saved under the keys that onActivityCreated reads back on recreation; currentOrder may
        // still be null if no order was shown.
        outState.putParcelable("vallarel.user.ecommerce.order", currentOrder);
        outState.putLong("vallarel.user.ecommerce.order_id", orderId);
    }

    @Override
    public void onStart()
    {
        super.onStart();
        // attached again on each start: onStop detaches it
        if (webLauncher != null) webLauncher.attach(getActivity());
    }

    @Override
    public void onStop()
    {
        super.onStop();
        // Pairs with the attach in onStart.
        if (webLauncher != null) webLauncher.detach(getActivity());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);

        // Binds the annotated views after super so the inflated view exists; the two click
        // listeners below need those fields.
        ButterKnife.bind(this, view);

        layoutHelpCenterEntry.setOnClickListener(this::onHelpCenterEntryClick);
        initialOrderText.setOnClickListener(this::onInitialOrderClick);
    }

    @Override
    protected int getLayoutResId()
    {
        return R.layout.fragment_ecommerce_order;
    }

    @Override
    public UserEcommerceOrderPresenter createPresenter()
    {
        // The UserStore provider is read twice, once for the presenter and once for the
        // UserPresenterComponent, which also gets the loader.
        return new UserEcommerceOrderPresenter(
            orderRepository,
            sdkClientProvider.get(),
            new UserPresenterComponent(sdkClientProvider.get(), getLoader()),
            getLoader()
        );
    }

    private void onHelpCenterEntryClick(View view)
    {
        openHelpCenter(currentOrder.getNumber());
    }

    @Override
    public void showSnackbar(String string)
    {
        // Empty or null messages are dropped instead of showing a blank snackbar.
        if (TextUtils.isEmpty(string)) {
            return;
        }
        // Attached to the activity's content view, with a green background and inverse text.
        SnackbarBuilder
            .make(requireActivity().findViewById(android.R.id.content), string)
            .useDefaults()
            .setBackgroundColor(R.color.green_secondary)
            .setTextAppearance(R.style.SkzTextAppearance_Button_Inverse)
            .show();
    }

    private void onInitialOrderClick(View view)
    {
        // Opens another order screen with only the initial order's id; there showOrder gets no
        // order and fetchData loads it by that id.
        if (currentOrder.hasInitialOrder()) {
            startActivity(new Intent(getContext(), UserEcommerceOrderActivity.class)
                .putExtra("ecommerce_order_id", currentOrder.getInitialOrder().getId()));
        }
    }
}
