/*
 * Shows the confirmation screen for a placed order. `loadData` reads the order code from the
 * arguments, and the presenter loads it in the view's lifecycle scope. The presenter's results
 * arrive in `setData`, which fills the header and a sectioned detail list and logs the order
 * finish. A saved-state flag keeps the finish from being logged more than once. Actions coming
 * from list items or from the presenter go through an `ActionDispatcher` created in
 * `onViewCreated`, and view clicks are routed by id through `onClick`.
 */
package gr.vallarel.ui.cart

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager

import app.cart.adapters.UiSubOrderSectionAdapterDelegate
import app.cart.adapters.LoyaltyBannerSectionAdapterDelegate
import app.cart.adapters.OrderSummarySectionAdapterDelegate
import app.cart.adapters.PushNotificationSectionAdapterDelegate
import app.cart.adapters.ServicesSectionAdapter
import app.cart.adapters.ValueListAdapter

import app.ui.AnalyticsLogger

import api.ConfigurationStore
import api.NotificationConsentGateway
import api.UserApi

import badge.BadgeListener

import cart.ThankYouPresenter
import cart.ThankYouView

import com.google.android.material.checkbox.MaterialCheckBox

import com.niobiumlabs.android.apps.vallarel.R

import app.adapter.SectionedItemAdapter

import app.ui.binding.ThankYouBinding

import app.ui.decoration.EdgeMarginViewTypeDecoration

import gr.vallarel.ui.cart.presentation.UiOrderDetail
import gr.vallarel.utils.ViewUtils

import inappreview.InAppReviewDialog
import inappreview.InAppReviewManager

import javax.inject.Inject

import kotlinx.coroutines.launch

import app.fragment.BundleBuilder
import app.fragment.bundleOf
import app.fragment.viewBinding

import app.navigation.dispatch

import sdk.router.ActionDispatcher
import sdk.router.ActionDispatcherFactory

import vallarel.sdk.action.Action
import vallarel.sdk.data.rest.model.Meta
import vallarel.sdk.domain.entities.config.Currency
import vallarel.sdk.domain.entities.marketplace.Order

import app.cart.ui.CartOrderState
import app.cart.ui.CartState
import app.cart.ui.ThankYouLoadingState

import app.view.ktx.setTextWithUrls

import theme.AppThemeConfig

import app.di.RecentOrdersAppWidget

internal class ThankYouFragment : BaseThankYouFragment<ThankYouView, ThankYouPresenter>(),
    ThankYouView,
    View.OnClickListener {

    @Inject
    lateinit var userDataSource: UserApi

    @Inject
    lateinit var userNotificationSettingsDataSource: NotificationConsentGateway

    @Inject
    lateinit var analyticsLogger: AnalyticsLogger

    @Inject
    lateinit var agentFactory: ActionDispatcherFactory

    /**
     * Assigned only in `onViewCreated`; calling `openAction` or `onLineItemAction` before then
     * throws `UninitializedPropertyAccessException`.
     */
    private lateinit var agent: ActionDispatcher

    @Inject
    lateinit var badgeManager: BadgeListener

    @Inject
    lateinit var inAppReviewManager: InAppReviewManager

    @Inject
    lateinit var applicationConfigurationLocalDataSource: ConfigurationStore

    /**
     * Read from the stored configuration the first time a purchase is logged.
     */
    private val currency: Currency by lazy {
        applicationConfigurationLocalDataSource.applicationConfiguration.currency
    }

    /**
     * Guards the `order_finish` and purchase events against repeated `setData` calls and, through
     * saved state, against fragment recreation.
     */
    private var finishAlreadyLogged = false

    private val binding by viewBinding(ThankYouBinding::bind)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ) = inflater.inflate(R.layout.fragment_thank_you, container, false)

    override fun onResume() {
        super.onResume()

        analyticsLogger.logScreenView("ecommerce/cart_thank_you", requireActivity())
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        // Persisted so that a recreated fragment that receives the same order again does not log
        // the purchase twice.
        outState.putBoolean(ORDER_FINISH_ALREADY_LOGGED_KEY, finishAlreadyLogged)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The dispatcher and the restored flag are set before `loadData` starts the presenter,
        // because results may dispatch actions or log the finish.
        agent = agentFactory.createDispatcher()
        finishAlreadyLogged = savedInstanceState?.getBoolean(ORDER_FINISH_ALREADY_LOGGED_KEY)
            ?: false

        // Both adapters must exist before `setData` runs, since it casts them to concrete adapter
        // types.
        setupHeaderRecycler()
        setupDetailRecycler()
        bindClickListeners()

        // Clear the badge of tab 1
        badgeManager.setBadge(1, 0)

        loadData()

        showInAppReviewIfNeeded()
    }

    override fun isDarkTheme(): Boolean {
        return AppThemeConfig.isDarkTheme(requireContext())
    }

    private fun bindClickListeners() {
        binding.thankYouOrderStatus.setOnClickListener(this)
    }

    private fun setupHeaderRecycler() = with(binding.thankYouHeader.headerValues) {
        layoutManager = LinearLayoutManager(context)
        adapter = ValueListAdapter(layoutInflater, R.layout.cell_thank_you__header_section_value)

        addItemDecoration(
            EdgeMarginViewTypeDecoration(
                margin = resources.getDimensionPixelSize(R.dimen.default_margin_4),
                marginPosition = EdgeMarginViewTypeDecoration.MarginPosition.LastPosition(applyOnLast = false)
            )
        )
    }

    /**
     * Maps view types 1 to 5 to section delegates. The two decorations split the margins: view
     * type 2 gets `default_margin_0`, and every other type gets `default_margin_4`.
     */
    private fun setupDetailRecycler() = with(binding.thankYouMain) {
        layoutManager = LinearLayoutManager(context)
        adapter = SectionedItemAdapter.SectionedAdapterBuilder.createDefault<UiOrderDetail>(context, this@ThankYouFragment)
            .addDelegate(
                1,
                LoyaltyBannerSectionAdapterDelegate(context, layoutInflater, this@ThankYouFragment::onLineItemAction)
            )
            .addFactoryDelegate(3, ::OrderSummarySectionAdapterDelegate)
            .addFactoryDelegate(2, ::UiSubOrderSectionAdapterDelegate)
            .addFactoryDelegate(4, ::PushNotificationSectionAdapterDelegate)
            .addFactoryDelegate(5, ::ServicesSectionAdapter)
            .build()

        addItemDecoration(
            EdgeMarginViewTypeDecoration(
                margin = resources.getDimensionPixelSize(R.dimen.default_margin_4),
                viewTypePolicy = EdgeMarginViewTypeDecoration.createExcludingViewTypes(2),
            )
        )

        addItemDecoration(
            EdgeMarginViewTypeDecoration(
                margin = resources.getDimensionPixelSize(R.dimen.default_margin_0),
                viewTypePolicy = EdgeMarginViewTypeDecoration.createIncludingViewTypes(2),
            )
        )
    }

    /**
     * Null actions from the loyalty banner are ignored.
     */
    private fun onLineItemAction(action: Action?) {
        if (action == null) return

        dispatch(agent, action)
    }

    /**
     * Runs the presenter's pending action first, then logs the click with an empty variant.
     */
    private fun logOrderStatusClick() {
        presenter.dispatchPendingAction()

        analyticsLogger.logClickEvent(
            contentType = "cart",
            itemId = "thank_you/order_status/click",
            itemVariant = ""
        )
    }

    /**
     * The flag is set before logging, so the status-code event and the purchase, keyed by the
     * order code, are sent at most once per saved-state lifetime.
     */
    private fun logOrderFinish(order: Order) {
        if (finishAlreadyLogged) return
        finishAlreadyLogged = true

        analyticsLogger.logEventWithBundle(
            eventId = "order_finish",
            extras = bundleOf {
                it.put("order_status", order.statusCode)
            }
        )

        analyticsLogger.logPurchase(
            transactionId = order.code,
            currencyAbbreviation = currency.abbreviation.value,
            transactionSource = order
        )
    }

    /**
     * The toggle runs asynchronously, while the logged status comes from the checkbox's checked
     * state as read during this click.
     */
    private fun onNotificationCheckBoxClick(view: View) {
        viewLifecycleOwner.lifecycleScope.launch {
            presenter.togglePushNotificationChoice()
        }

        val checkBox = view as MaterialCheckBox
        analyticsLogger.logEventWithBundle(
            eventId = "thank_you_notifications_click",
            extras = bundleOf {
                it.putString("status", if (checkBox.isChecked) "on" else "off")
            }
        )
    }

    /**
     * The custom title and the default title are shown exclusively, depending on
     * `showDefaultTitle`.
     */
    override fun setData(data: CartState) {
        when (data) {
            is CartOrderState -> {
                binding.thankYouHeader.headerTitle.setTextWithUrls(data.title)
                binding.thankYouHeader.headerTitle.isVisible = !data.showDefaultTitle
                binding.thankYouHeader.defaultHeaderTitle.isVisible = data.showDefaultTitle

                (binding.thankYouHeader.headerValues.adapter as ValueListAdapter).values = data.description

                (binding.thankYouMain.adapter as SectionedItemAdapter<UiOrderDetail>).run {
                    setItems(data.details)
                    // Only positions up to the new list size are notified, so rows beyond it are
                    // not refreshed by this call.
                    notifyItemRangeChanged(0, data.details.size)
                }

                logOrderFinish(data.order)
                showContent()
            }
            ThankYouLoadingState -> showLoading()
        }
    }

    override fun openAction(action: Action) {
        dispatch(agent, action)
    }

    override fun reportMetaCount(meta: Meta) {
        // noop
    }

    /**
     * A missing `order_code` argument throws. Each call also enqueues a fetch for the
     * recent-orders widget.
     */
    override fun loadData() {
        val orderId = arguments?.getString("order_code") ?: throw IllegalStateException(
            "Order ID is mandatory for the fragment"
        )

        // Enqueues a fetch for the recent orders widget so it reflects the order that was just
        // placed.
        context?.let { RecentOrdersAppWidget.enqueueFetchOrders(it) }

        viewLifecycleOwner.lifecycleScope.launch {
            presenter.loadData(orderId)
        }
    }

    /**
     * The width of a line-item image plus `default_margin_1` goes into the column count. That
     * count becomes the number of line items the presenter marks as visible.
     */
    override fun createPresenter(): ThankYouPresenter {
        val lineItemImageWidth = resources.getDimensionPixelSize(R.dimen.thank_you_line_item_image_dimen) +
            resources.getDimensionPixelSize(R.dimen.default_margin_1)
        val itemsPerRow = ViewUtils.calculateColumnCount(
            requireContext(),
            lineItemImageWidth,
            resources.getDimension(R.dimen.default_margin_2),
            resources.getDimension(R.dimen.default_margin_4)
        )

        return ThankYouPresenter(
            userDataSource = userDataSource,
            userNotificationSettingsDataSource = userNotificationSettingsDataSource,
            numberOfVisibleLineItems = itemsPerRow
        )
    }

    /**
     * Handles both the order-status view and the notification checkbox, which is wired to this
     * listener through the adapter built with this fragment.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.thank_you_order_status -> logOrderStatusClick()
            R.id.notification_checkbox -> onNotificationCheckBoxClick(v)
            else -> { /* no-op */ }
        }
    }

    /**
     * Shows the review dialog with an empty tag whenever the manager asks for a prompt; this is
     * checked on every `onViewCreated`.
     */
    fun showInAppReviewIfNeeded() {
        if (inAppReviewManager.shouldShowPrompt()) {
            InAppReviewDialog().show(childFragmentManager, "")
        }
    }

    companion object {
        private const val ORDER_FINISH_ALREADY_LOGGED_KEY = "finish.already.logged"
    }
}
