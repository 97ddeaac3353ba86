/*
 * Shows one saved order as read-only details. The order comes from the hosting activity's intent
 * extra on first creation, or from the saved instance state after recreation, under the same
 * "saved_order" key that onSaveInstanceState writes back. Once the view exists, the top bar title,
 * code, shop and cost fields are filled from that order, and its line items are pushed straight
 * into the list adapter, so loadData has nothing to fetch. A missing order instead shows a generic
 * error and hides the nested scroll area, because the adapter stays empty. Tapping a line item
 * logs the tap and opens its SKU, or reports an error when the item has no positive SKU id.
 */
package gr.vallarel.ui.account

import adapters.CellAdapter
import adapters.DataAdapter
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import cells.LineItemSavedOrderCell
import com.niobiumlabs.android.apps.vallarel.R
import delegates.viewBinding
import errors.AppException
import gr.vallarel.utils.DateFormatUtils
import gr.vallarel.utils.LayoutUtils
import gr.vallarel.utils.analytics.SavedOrdersAnalytics
import gr.vallarel.widgets.topbar.TopBarConfig
import navigation.navigateTo
import presentation.DataPresenter
import routing.Agent
import app.ui.AnalyticsLogger
import services.AppErrorHandler
import vallarel.sdk.data.rest.model.Meta
import vallarel.sdk.domain.entities.user.LineItemSavedOrder
import vallarel.sdk.domain.entities.user.SavedOrder
import vallarel.sdk.router.GoToSku
import viewbindings.FragmentSavedOrderBinding
import views.DataView
import java.util.Locale
import javax.inject.Inject

class UserSavedOrderFragment :
    BaseAccountListFragment<
        DataView<List<LineItemSavedOrder>?>,
        DataPresenter<DataView<List<LineItemSavedOrder>?>>,
        LineItemSavedOrder
        >(),
    DataView<List<LineItemSavedOrder>?> {

    private val binding by viewBinding(FragmentSavedOrderBinding::bind)

    // Null until onViewCreated restores it; bindOrder force-unwraps it, which holds only because
    // onViewCreated returns early when it is null.
    private var savedOrder: SavedOrder? = null
    private val priceFormatter = PriceFormatter()

    @Inject
    lateinit var agent: Agent

    @Inject
    lateinit var analyticsLogger: AnalyticsLogger

    @Inject
    lateinit var appErrorHandler: AppErrorHandler

    override fun createPresenter(): DataPresenter<DataView<List<LineItemSavedOrder>?>> {
        return DataPresenter()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager attaches the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_saved_order, container, false)
    }

    override fun onResume() {
        super.onResume()

        analyticsLogger.trackScreen("user/saved_order", requireActivity())
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        // Lets a recreated fragment read the order from savedInstanceState instead of the intent;
        // a null order is stored as null.
        outState.putParcelable("saved_order", savedOrder)
    }

    override fun onStart() {
        super.onStart()

        analyticsLogger.trackEvent("saved_orders_details_loaded")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A fresh fragment has no saved state and takes the order from the activity intent; after
        // recreation the copy written in onSaveInstanceState is used.
        savedOrder = if (savedInstanceState == null) {
            requireActivity().intent.getParcelableExtra<SavedOrder>("saved_order")
        } else {
            savedInstanceState.getParcelable<SavedOrder>("saved_order")
        }

        // The title starts empty; either the error branch below or bindOrder sets the real one.
        applyTopBarConfig(TopBarConfig.legacyDefaultConfig(requireActivity(), ""))

        // Without an order there is nothing to bind, so a default title and a generic error are
        // shown. The nested scroll is hidden because the adapter never received items.
        if (savedOrder == null) {
            topBarComponent.setTitle(resources.getString(R.string.saved_order_default_title))
            showError(AppException.generic())
            updateNestedScrollVisibility()
            return
        }

        setupRecycler()

        bindOrder()
    }

    private fun createCell(
        context: Context,
        inflater: LayoutInflater,
        listener: View.OnClickListener?
    ) = LineItemSavedOrderCell(context, inflater, listener)

    // Every row is a LineItemSavedOrderCell built by createCell. This fragment is passed to the
    // builder, and onClick below expects taps on line_item_cell_container with the item stored as
    // the view tag.
    override fun createAdapter(): DataAdapter<LineItemSavedOrder> =
        CellAdapter.Builder.create(context, this, LineItemSavedOrder::class.java)
            .withCellFactory(::createCell)
            .build()

    override fun createLayoutManager(): GridLayoutManager =
        LayoutUtils.getGridLayoutManager(context, false, 0, 1)

    override fun onMetaUpdated(meta: Meta?) {
        // do nothing
    }

    // Empty because the items come from the order passed in, not from the presenter; bindOrder
    // fills the adapter directly.
    override fun loadData() {
    }

    override fun updateNestedScrollVisibility() {
        super.updateNestedScrollVisibility()
        // The details area is visible only while the adapter holds items, so an order with an
        // empty line item list also leaves it hidden.
        binding.savedOrderNestedScroll.visibility = if (!adapter.isEmpty()) View.VISIBLE else View.GONE
    }

    private fun setupRecycler() {
        recyclerView.setHasFixedSize(true)
        // Disables the list's own nested scrolling and leaves scrolling to its parent.
        recyclerView.setNestedScrollingEnabled(false)
    }

    private fun bindOrder() {
        // The title is the order's ISO-8601 date reformatted with the dd/MM/yyyy pattern.
        topBarComponent.setTitle(DateFormatUtils.formatIso8601Date(savedOrder!!.date, "dd/MM/yyyy"))

        binding.apply {
            // The code and shop labels are resource format templates filled with the order's
            // values; the shop is force-unwrapped, so the order must carry a non-null shop.
            savedOrderCode.text = String.format(
                Locale.getDefault(),
                requireActivity().resources.getString(R.string.saved_order_order_code),
                savedOrder!!.orderCode
            )
            savedOrderShop.text = String.format(
                Locale.getDefault(),
                requireActivity().resources.getString(R.string.saved_order_order_shop),
                savedOrder!!.shop!!.name
            )
            savedOrderProductsCost.text = priceFormatter.formatPrice(savedOrder!!.productsCost)
            savedOrderShippingCost.text = priceFormatter.formatShippingCost(savedOrder!!.shippingCost)
            savedOrderTotalCost.text = priceFormatter.formatPrice(savedOrder!!.totalCost)
        }

        showLineItems(savedOrder!!.lineItemSavedOrders)
    }

    fun showLineItems(data: List<LineItemSavedOrder>) {
        adapter.setItems(data)

        // Redraws the whole list after the items are swapped.
        adapter.notifyDataSetChanged()
    }

    override fun onClick(view: View) {
        // Only the cell container id is handled, and its tag must hold a LineItemSavedOrder or the
        // cast throws.
        if (view.id == R.id.line_item_cell_container) {
            (view.tag as LineItemSavedOrder)
                .apply {
                    // The tap is logged before the SKU check, so taps on items without an SKU are
                    // counted too.
                    SavedOrdersAnalytics(analyticsLogger).onSavedOrderLineItemTapped(this)

                    // An SKU id of zero or below cannot be opened, so an info-missing error is
                    // shown instead. For example, skuId 0 reports the error, while skuId 42
                    // navigates with GoToSku(42).
                    if (skuId <= 0L) {
                        appErrorHandler.handleError(
                            this@UserSavedOrderFragment.activity,
                            AppException.withMessage(getString(R.string.account_saved_order_info_missing))
                        )
                        // Because apply is inline, this return exits onClick itself and skips the
                        // navigation.
                        return
                    }

                    navigateTo(agent, GoToSku(skuId))
                }
        }
    }
}
