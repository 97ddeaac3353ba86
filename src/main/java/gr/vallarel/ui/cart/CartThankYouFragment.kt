/*
 * Shows the screen that follows a submitted order: order code, shipping address, payment method,
 * estimated delivery, a list of per-shop sub-orders and a push-notification checkbox. The order,
 * the sub-orders and the user arrive separately through showOrder, setData and onUserUpdated. Each
 * stores its piece, then binds and shows everything only once hasRequiredData finds all three
 * present, so they may arrive in any order. On first creation onActivityCreated reads the order id
 * from the arguments and calls loadOrder; on recreation it restores the order, the sub-orders and
 * two flags from the saved state instead. The checkbox sends changes through the presenter, and
 * server-driven updates are applied without re-entering onCheckedChanged.
 */
package gr.vallarel.ui.cart

import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.ScrollView
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.work.WorkManager
import butterknife.BindView
import butterknife.ButterKnife
import com.google.android.material.card.MaterialCardView
import com.niobiumlabs.android.apps.vallarel.R
import app.ui.AnalyticsLogger
import app.ui.EventLogger
import gr.vallarel.analytics.FeatureFlags
import gr.vallarel.analytics.params.AnalyticsParams
import gr.vallarel.navigation.launchers.ActivityLauncher
import gr.vallarel.ui.cart.adapters.DeliveryItemViewHolder
import gr.vallarel.ui.cart.adapters.EmptyViewHolder
import gr.vallarel.ui.cart.mvp.CartThankYouPresenter
import gr.vallarel.ui.cart.mvp.CartThankYouView
import gr.vallarel.ui.common.BaseFragment
import gr.vallarel.ui.common.adapters.BaseAdapterDelegateRecyclerViewAdapter
import gr.vallarel.ui.ecommerce.UserEcommerceOrderActivity
import gr.vallarel.ui.ecommerce.adapters.presentation.OrderValue
import gr.vallarel.ui.ecommerce.adapters.presentation.SubOrders
import gr.vallarel.ui.ecommerce.components.UserPresenterComponent
import gr.vallarel.ui.home.HomeActivity
import gr.vallarel.utils.VallarelPreferences
import gr.vallarel.utils.PermissionUtils
import gr.vallarel.utils.ThemeUtils
import badge.BadgeManager
import gr.vallarel.utils.helpcenter.HelpCenterConfig
import gr.vallarel.utils.helpcenter.HelpCenterNavigator
import gr.vallarel.widgets.topbar.TopBarHelper
import javax.inject.Inject
import vallarel.sdk.Session
import vallarel.sdk.data.sources.NotificationSettingsCache
import vallarel.sdk.data.sources.UserNotificationSettingsDataSource
import vallarel.sdk.domain.entities.marketplace.Order
import vallarel.sdk.domain.entities.user.NotificationSetting
import vallarel.sdk.model.Meta
import vallarel.sdk.model.User
import zendesk.support.CustomField

/**
 * Displays important information to the user in the end of the
 * order submission procedure.
 *
 */
class CartThankYouFragment : BaseFragment<CartThankYouView, CartThankYouPresenter>(),
        CartThankYouView, View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    @Inject lateinit var badgeManager: BadgeManager
    @Inject lateinit var analyticsLogger: AnalyticsLogger
    @Inject lateinit var appPreferences: VallarelPreferences
    @Inject lateinit var notificationSettingsCache: NotificationSettingsCache
    @Inject lateinit var userNotificationSettingsDataSource: UserNotificationSettingsDataSource
    @Inject lateinit var session: Session
    @Inject lateinit var applicationLogger: EventLogger
    @Inject lateinit var userPresenterComponent: UserPresenterComponent
    @Inject lateinit var remoteConfig: FeatureFlags
    @Inject lateinit var workManager: WorkManager
    @Inject lateinit var helpCenter: HelpCenterNavigator

    @BindView(R.id.empty_state_text) lateinit var emptyStateText: TextView
    @BindView(R.id.group_success) lateinit var successGroup: Group
    @BindView(R.id.cart_thank_you_email_notify_header) lateinit var cartThankYouEmailNotifyHeader: TextView
    @BindView(R.id.cart_thank_you_order_number_value) lateinit var cartThankYouOrderNumberValue: TextView
    @BindView(R.id.cart_thank_you_order_shipping_address_header) lateinit var cartThankYouOrderShippingAddressHeader: TextView
    @BindView(R.id.cart_thank_you_order_shipping_address_value) lateinit var cartThankYouOrderShippingAddressValue: TextView
    @BindView(R.id.cart_thank_you_order_delivery_header) lateinit var cartThankYouOrderDeliveryHeader: TextView
    @BindView(R.id.cart_thank_you_order_delivery_value) lateinit var cartThankYouOrderDeliveryValue: TextView
    @BindView(R.id.cart_thank_you_order_payment_method_value) lateinit var cartThankYouOrderPaymentMethodValue: TextView
    @BindView(R.id.cart_thank_you_order_status_button) lateinit var viewOrder: Button
    @BindView(R.id.cart_thank_you_back_to_home_button) lateinit var backToHome: Button
    @BindView(R.id.cart_thank_you_shop_list) lateinit var shopList: RecyclerView
    @BindView(R.id.cart_thank_you_help_center_entry) lateinit var layoutHelpCenter: MaterialCardView
    @BindView(R.id.cart_thank_you_enable_push_notification) lateinit var enablePushNotificationCheckbox: CheckBox
    @BindView(R.id.main_scrollview) lateinit var scrollview: ScrollView

    /**
     * Set by setData, which reads it from preferences, or by onUserUpdated; every reader checks
     * isInitialized first or runs only after hasRequiredData.
     */
    private lateinit var user: User
    private lateinit var currentOrder: Order
    private var orderValues: List<OrderValue> = emptyList()
    /**
     * Stays -1 until onActivityCreated replaces it with the argument that newInstance stores.
     */
    private var orderId: Long = -1
    /**
     * Ensures the finish and purchase events are logged at most once per order screen, even though
     * showOrder can run several times; it is saved across recreation.
     */
    private var analyticsLogged = false
    /**
     * Decided only from the first order received; false when that order already had notifications
     * enabled, which keeps the checkbox hidden from then on.
     */
    private var allowPushSettingsChange = true

    private fun navigateToHome() {
        startActivity(Intent(activity, HomeActivity::class.java))
    }

    /**
     * Sends the order code to the help center as a custom field, so a ticket opened here is tied
     * to this order.
     */
    private fun openHelpCenter(ecommerceOrderId:String) {
        analyticsLogger.logEvent("help_thank_you_click")
        helpCenter.setup(appPreferences)
        val config = HelpCenterConfig(HELP_CENTER_ANALYTICS_LOCATION,
                getString(R.string.help_center_subject_thank_you),
                HELP_CENTER_ANALYTICS_SOURCE,
                listOf(CustomField(HelpCenterConfig.orderCodeFieldId(), ecommerceOrderId))
        ).build()
        helpCenter.open(requireActivity(), config)
    }

    /**
     * All three must be present before binding; a sub-order list that setData filtered down to
     * empty also keeps the content hidden.
     */
    private fun hasRequiredData(): Boolean {
        return ::user.isInitialized && ::currentOrder.isInitialized
                && orderValues.isNotEmpty()
    }

    // Changes the checkbox state without notifying the checked listener
    @Synchronized
    private fun setNotificationCheckedSilently(checked: Boolean) {
        // Detaching the listener is what keeps a programmatic change from calling
        // onCheckedChanged, which would otherwise send the same value back to the presenter and
        // log a click event.
        enablePushNotificationCheckbox.setOnCheckedChangeListener(null)
        enablePushNotificationCheckbox.isChecked = checked
        // Reattaches this fragment, the same listener that setupViews installs.
        enablePushNotificationCheckbox.setOnCheckedChangeListener(this)
    }

    /**
     * Fills the views that need the user and the order; callers invoke it only after
     * hasRequiredData, which is why the later currentOrder reads have no isInitialized guard.
     */
    private fun bindOrderDetails() {
        if (::user.isInitialized) {
            val headerText = getString(R.string.cart_thank_you_email_label, user.email)
            // The subtitle style covers the text from the first space to the end, leaving the
            // first word in the default style.
            val cartThankYouString = ThemeUtils.applyTextAppearance(context, headerText,
                    R.style.SkzTextAppearance_Subtitle,
                    headerText.indexOf(' '),
                    headerText.length)
            cartThankYouEmailNotifyHeader.text = cartThankYouString
        }

        if (::currentOrder.isInitialized) {
            cartThankYouOrderNumberValue.text = currentOrder.code

            // A pickup point takes precedence over a shipment, and only that case replaces the
            // address header; for a shipment the header keeps its layout text.
            if (currentOrder.vallarelPointInfo != null) {
                val vallarelPointInfo = currentOrder.vallarelPointInfo

                val addressString = String.format("%s %s, %s, %s",
                        vallarelPointInfo?.street, vallarelPointInfo?.streetNumber, vallarelPointInfo?.city, vallarelPointInfo?.postcode)

                cartThankYouOrderShippingAddressHeader.text = getString(R.string.ecommerce_order_address_prefix_vallarel_point)
                cartThankYouOrderShippingAddressValue.text = String.format("%s\n%s", vallarelPointInfo?.name, addressString)
            } else if (currentOrder.shipment != null) {
                val shipmentInfo = currentOrder.shipment
                cartThankYouOrderShippingAddressValue.text = shipmentInfo?.address
            }
        }

        if (currentOrder.hasNotificationSetting()) {
            // The checkbox is shown only when the session, settings and remote flag allow push
            // options and the first order had notifications off.
            enablePushNotificationCheckbox.visibility = if (canShowPushNotificationOptions() && allowPushSettingsChange) View.VISIBLE else View.GONE
            setNotificationCheckedSilently(currentOrder.notificationSetting!!.enabled)
        }

        // The plural form is chosen by shipmentsCount, which is also the format argument, so 1 and
        // 3 shipments can produce different header wording.
        val quantityString = resources
                .getQuantityString(R.plurals.cart_thank_you_shipment_header,
                        currentOrder.shipmentsCount,
                        currentOrder.shipmentsCount)

        cartThankYouOrderDeliveryHeader.text = quantityString
    }

    private fun canShowPushNotificationOptions(): Boolean {
        // The presenter's settings may still be null here if loadNotificationSettings has not
        // finished; how that affects the result depends on PermissionUtils.
        return PermissionUtils.isPushNotificationOptionAvailable(
                session,
                presenter.notificationSettings(),
                remoteConfig.isEnabled(
                        "showPushNotificationOptions"))
    }

    private fun setupViews() {
        shopList.layoutManager = ThemeUtils.createLayoutManager(context, true, 6, 1)
        // One adapter with two view-holder delegates renders the sub-order rows; setData and
        // onSaveInstanceState both cast it back to this adapter type.
        shopList.adapter = BaseAdapterDelegateRecyclerViewAdapter.builder(context, null)
                .addDelegate(::DeliveryItemViewHolder)
                .addDelegate(::EmptyViewHolder)
                .build()

        backToHome.setOnClickListener(this)
        viewOrder.setOnClickListener(this)
        enablePushNotificationCheckbox.setOnCheckedChangeListener(this)
        layoutHelpCenter.setOnClickListener(this)
    }

    override fun loadOrder() {
        // Settings are requested only when the presenter has none cached, so a repeated loadOrder
        // does not reload them.
        if(presenter.notificationSettings() == null) {
            presenter.loadNotificationSettings()
        }
        // The push-option check is evaluated now and passed along with the order id.
        presenter.fetchOrder(orderId, canShowPushNotificationOptions())
    }

    override fun showOrder(order: Order) {
        // Push options are only offered when the first received order has notifications disabled
        if (!::currentOrder.isInitialized && order.hasNotificationSetting()) {
            val setting = order.notificationSetting!!
            // For example, a first order with enabled = true gives false here; later orders skip
            // this block because currentOrder is then initialized.
            allowPushSettingsChange = !setting.enabled
        }

        // Assigned after the check above so that the check can tell the first order from later
        // ones.
        this.currentOrder = order

        currentOrder.let {
            cartThankYouOrderPaymentMethodValue.text = it.paymentMethod

            // An empty or null estimate leaves whatever text the view already had.
            if (!currentOrder.estimatedDelivery.isNullOrEmpty()) {
                cartThankYouOrderDeliveryValue.text = currentOrder.estimatedDelivery
            }
        }

        // The flag is set before logging, so a reentrant call cannot log twice.
        if (!analyticsLogged) {
            analyticsLogged = true
            analyticsLogger.logEventWithParams(
                    "order_finish",
                    AnalyticsParams.build { params ->
                        params.put("order_status", order.statusCode)
                    })

            analyticsLogger.logPurchase(
                    order.code,
                    getString(R.string.ga_currency),
                    order
            )
        }

        // Binding waits here because the sub-orders and user may not have arrived yet.
        if (hasRequiredData()) {
            bindOrderDetails()
            showContent()
        }
    }

    override fun showEmptyState() {
        emptyStateText.visibility = View.VISIBLE
        successGroup.visibility = View.GONE
        enablePushNotificationCheckbox.visibility = View.GONE
    }

    override fun setData(data: List<OrderValue>) {
        // Only SubOrders items are kept, and this filtered list is what both the adapter and
        // hasRequiredData use.
        orderValues = data.filterIsInstance<SubOrders>()

        val adapter = this.shopList.adapter as BaseAdapterDelegateRecyclerViewAdapter<*>
        adapter.updateItems(orderValues)
        // Forces a full redraw after the adapter's items are replaced.
        this.shopList.adapter!!.notifyDataSetChanged()

        // The user comes from the stored profile, not from the presenter; onUserUpdated can
        // replace it later.
        user = appPreferences.getBaseObject("user.profile.user.profile", User::class.java) as User
        if (hasRequiredData()) {
            bindOrderDetails()
            showContent()
        }
    }

    override fun onSessionExpired() {
        // Relaunches with clear-top only while the session still reports a login; otherwise
        // nothing happens.
        if (session.isLoggedIn()) {
            ActivityLauncher.from(activity, applicationLogger, false).setClearTop(true).start()
        }
    }

    override fun createPresenter(): CartThankYouPresenter {
        return CartThankYouPresenter(appPreferences, userNotificationSettingsDataSource, userPresenterComponent, session)
    }

    override fun onUserUpdated(user: User) {
        this.user = user
        // The presenter receives the new user as well, and the screen is rebound if the order and
        // sub-orders are already here.
        presenter.updateUser(user)
        if (hasRequiredData()) {
            bindOrderDetails()
            showContent()
        }
    }

    override fun onNotificationSettingUpdated(updatedSetting: NotificationSetting) {
        // Updates for orders without a setting are ignored, and the content is not shown in that
        // case.
        if (!currentOrder.hasNotificationSetting()) return

        // Only a setting whose key matches the order's changes the checkbox, and it does so
        // silently so that no new update is sent.
        if (currentOrder.notificationSetting!!.key == updatedSetting.key) {
            setNotificationCheckedSilently(updatedSetting.enabled)
        }
        // Runs whenever the order has a setting, even when the key does not match.
        showContent()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        orderId = requireArguments().getLong(ECOMMERCE_ORDER_ID)

        // Both keys are required; onSaveInstanceState writes ORDER only when an order had arrived,
        // so a screen saved before that falls back to loadOrder.
        if (savedInstanceState != null
                && savedInstanceState.containsKey(ORDER)
                && savedInstanceState.containsKey(SUBORDERS)) {

            this.currentOrder = savedInstanceState.getParcelable(ORDER)!!
            showOrder(this.currentOrder)

            // The cast relies on the saved list being the adapter's SubOrders items.
            this.setData(savedInstanceState.getParcelableArrayList<Parcelable>(SUBORDERS) as List<OrderValue>)
            // Both flags are read after showOrder and setData have run, so the saved values
            // replace whatever those calls set, for later use.
            this.analyticsLogged = savedInstanceState.getBoolean(LOGGED_IN_ANALYTICS)
            this.allowPushSettingsChange = savedInstanceState.getBoolean(ALLOW_PUSH_NOTIFICATION_SETTINGS_CHANGE)
        } else {
            loadOrder()
        }
    }

    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        if (!currentOrder.hasNotificationSetting()) {
            return
        }
        // The order's own setting object is changed in place, so the saved order and the
        // help-center and order-status paths see the new value.
        val notificationSetting = currentOrder.notificationSetting!!
        notificationSetting.enabled = isChecked
        presenter.updateNotificationSetting(notificationSetting)

        // The logged status is "on" or "off" according to the new checked state.
        analyticsLogger.logEventWithParams(
                "thank_you_notifications_click",
                AnalyticsParams.create { params ->
                    putNotificationStatus(isChecked, params)
                })
    }

    override fun onClick(view: View) {
        when (view.id) {
            R.id.cart_thank_you_back_to_home_button -> {
                analyticsLogger.logGoogleAnalyticsEvent(
                        "cart",
                        "thank_you/back_to_home/click",
                        "")
                navigateToHome()
            }

            R.id.cart_thank_you_order_status_button -> {
                analyticsLogger.logGoogleAnalyticsEvent(
                        "cart",
                        "thank_you/order_status/click",
                        "")
                // The whole order is passed to the order activity, along with a flag named to
                // block SKU clicks there.
                val i = Intent(context, UserEcommerceOrderActivity::class.java)
                        .putExtra("ecommerce_order", currentOrder)
                        .putExtra("prevent_sku_click", true)

                startActivity(i)
            }
            R.id.cart_thank_you_help_center_entry -> {
                // Uses the order code, not the numeric orderId.
                openHelpCenter(currentOrder.code)
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {

        return inflater.inflate(R.layout.fragment_cart_thank_you, container, false)
    }

    override fun onResume() {
        super.onResume()
        analyticsLogger.logScreenView("ecommerce/cart_thank_you", requireActivity())
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Sub-orders are taken from the adapter's current items rather than from orderValues, so
        // the restored list matches what was displayed.
        super.onSaveInstanceState(outState)
        if (::currentOrder.isInitialized) {
            outState.putParcelable(ORDER, currentOrder)

        }
        outState.putBoolean(LOGGED_IN_ANALYTICS, analyticsLogged)
        outState.putBoolean(ALLOW_PUSH_NOTIFICATION_SETTINGS_CHANGE, allowPushSettingsChange)

        val orderValues = (shopList.adapter as BaseAdapterDelegateRecyclerViewAdapter<*>).currentItems()
        outState.putParcelableArrayList(SUBORDERS, orderValues as ArrayList<out Parcelable>)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Binding must come before setupViews because every view field is lateinit and filled by
        // ButterKnife.
        ButterKnife.bind(this, view)
        setupViews()
        setTopBar(TopBarHelper.create(this))
        badgeManager.update(1, 0)
    }

    override fun setMeta(meta: Meta?) {
        super.setMeta(meta)
    }

    override fun refresh() {}

    override fun showLoading() {}

    companion object {
        const val ECOMMERCE_ORDER_ID = "ecommerce_order_id"
        /**
         * Keys for the saved instance state; both ORDER and SUBORDERS must be present for
         * onActivityCreated to restore instead of fetching.
         */
        private const val ORDER = "gr.vallarel.ui.cart.thank.you.order"
        private const val SUBORDERS = "gr.vallarel.ui.cart.thank.you.suborders"
        private const val LOGGED_IN_ANALYTICS = "gr.vallarel.ui.cart.thank.you.logged.in.analytics"
        private const val ALLOW_PUSH_NOTIFICATION_SETTINGS_CHANGE =
                "gr.vallarel.ui.cart.thank.you.allow.push.notification.settings.change"

        private const val HELP_CENTER_ANALYTICS_LOCATION = "SDKThankyou"
        private const val HELP_CENTER_ANALYTICS_SOURCE = "App Thank you Screen"

        /**
         * The only path that sets ECOMMERCE_ORDER_ID, which onActivityCreated reads through
         * requireArguments, so the fragment must be created here.
         */
        fun newInstance(orderId: Long): Fragment {
            val fragment = CartThankYouFragment()
            val bundle = Bundle()
            bundle.putLong(ECOMMERCE_ORDER_ID, orderId)
            fragment.arguments = bundle
            return fragment
        }

        /**
         * Adds a "status" entry of "on" or "off" to the params and returns what params.add
         * returns.
         */
        private fun putNotificationStatus(isChecked: Boolean, params: AnalyticsParams) : AnalyticsParams {
            return params.add(
                    "status",
                    if (isChecked)
                        "on"
                    else
                        "off"
            )
        }
    }
}
