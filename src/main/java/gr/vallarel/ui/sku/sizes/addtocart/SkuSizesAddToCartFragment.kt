/*
 * Shows the sizes of one size chart in a sheet, lets the user pick a size and opens an add-to-cart
 * screen for it. Clicks go to a presenter built from the chart and the availability check, and the
 * presenter answers through view methods such as setData, selectSize, showMissingSizesMessage and
 * addSizeToCart. On first creation the sizes are read from an activity-scoped view model and
 * handed to the presenter; after recreation the list and requested size come back from saved
 * state. Navigation, closing and part of the analytics go through a second activity-scoped view
 * model.
 */
package gr.vallarel.ui.sku.sizes.addtocart

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.PluralsRes
import androidx.annotation.StringRes
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import com.hannesdorfmann.mosby3.mvp.delegate.FragmentMvpDelegate
import com.niobiumlabs.android.apps.vallarel.R
import app.ui.AnalyticsLogger
import gr.vallarel.analytics.params.AnalyticsParams
import gr.vallarel.ui.common.BaseFragment
import gr.vallarel.ui.common.mvp.VallarelMvpDelegate
import gr.vallarel.ui.common.sizepicker.SizesPickerViewModel
import gr.vallarel.ui.common.sizes.adapters.UnitDisplayAdapter
import gr.vallarel.ui.common.sizes.presentation.SizeDisplayItem
import gr.vallarel.ui.common.sizes.presentation.UnitDisplayItem
import gr.vallarel.ui.common.sizes.presentation.UnitSizes
import gr.vallarel.ui.common.sizes.presentation.UnitTitle
import gr.vallarel.ui.common.sizewizard.SizeWizardViewModel
import gr.vallarel.widgets.addtocartmodule.AddToCartModule
import gr.vallarel.widgets.cartlineitemvalue.CartLineItemStyle
import gr.vallarel.widgets.cartlineitemvalue.CartLineItemValue
import vallarel.sdk.VallarelSdk
import vallarel.sdk.cart.model.CartItem
import vallarel.sdk.domain.entities.sizes.NoSizes
import vallarel.sdk.domain.entities.sizes.SellerType
import vallarel.sdk.domain.entities.sizes.Size
import vallarel.sdk.domain.entities.sizes.SizeChart
import vallarel.sdk.domain.entities.sizes.SizeType
import vallarel.sdk.model.Meta

/**
 * Views are bound by ButterKnife in onViewCreated, so the lateinit view fields must not be read
 * before that point.
 */
class SkuSizesAddToCartFragment : BaseFragment<SkuSizesAddToCartView, SkuSizesAddToCartPresenter>,
    SkuSizesAddToCartView,
    View.OnClickListener {

    companion object {

        /**
         * Bundle key for the adapter's unit items, written in onSaveInstanceState and read back in
         * onActivityCreated.
         */
        private const val LIST_VALUES = "sku.sizes.add.to.cart.values"

        /**
         * Bundle key for the presenter's requested size, stored with the unit list so a recreated
         * sheet keeps the selection.
         */
        private const val REQUESTED_SIZE = "sku.sizes.add.to.cart.requested.size"
    }

    /**
     * Not assigned in this class; it must be set before onResume, close or addSizeToCart run, or
     * those calls throw UninitializedPropertyAccessException.
     */
    lateinit var analyticsLogger: AnalyticsLogger

    @BindView(android.R.id.list)
    lateinit var list: RecyclerView

    @BindView(R.id.sku_sizes_header_back_action)
    lateinit var backAction: ImageView

    @BindView(R.id.sku_sizes_header_title)
    lateinit var title: TextView

    @BindView(R.id.sku_sizes_add_to_cart_button)
    lateinit var addToCart: Button

    @BindView(R.id.sku_sizes_add_to_cart_missing_message)
    lateinit var missingMessage: TextView

    /**
     * Compared with NoSizes before any use that needs real sizes: in onActivityCreated,
     * showMissingSizesMessage and addSizeToCart.
     */
    private val sizeChart: SizeChart

    /**
     * When null, addSizeToCart does nothing, so the add button has no effect.
     */
    private val cartItemFactory: ((Size) -> CartItem)?

    private val availabilityCheck: (Size) -> Boolean

    /**
     * Shared with the host activity; used to track events, pop the back stack, show the next
     * fragment and close the sheet.
     */
    private val sizesViewModel: SizesPickerViewModel by activityViewModels()

    /**
     * Read only in loadSizes, as the source of the sizes on first creation.
     */
    private val cartViewModel: SizeWizardViewModel by activityViewModels()

    /**
     * Used both as the event tracked in setData and as the event logged in close.
     */
    private val closeEventName = "add_to_cart_close_click"

    /**
     * Each row view's tag must hold a Size, or this cast throws ClassCastException.
     */
    private val itemClickListener = View.OnClickListener { view ->
        val size = view.tag as Size
        presenter.onSizeClicked(size)
    }

    /**
     * Analytics state telling whether every listed size is available.
     */
    private val stateForAnalyticsClosingEvent: Bundle by lazy {
        (list.adapter as UnitDisplayAdapter)
            .data
            .flatMap { data ->
                when (data) {
                    is UnitSizes -> data.sizes
                    is UnitTitle -> listOf()
                }
            }
            .all(SizeDisplayItem::isAvailable)
            .let { areAllSizesAvailable ->
                val state = if (areAllSizesAvailable) "size_picker_all_available" else "size_picker_some_available"
                // The lazy value is computed once, from the adapter data present on first access,
                // and is not recomputed later. For example, three available sizes give
                // "size_picker_all_available", while one unavailable size gives
                // "size_picker_some_available". An empty list also gives the "all" state, because
                // all() on no items is true.
                AnalyticsParams.build { it.put("add_to_cart_state", state) }
            }
    }

    /**
     * Placeholder with no sizes; such a sheet closes itself once its activity is created.
     */
    constructor() : this(SizeChart(NoSizes), { false }, null)

    /**
     * The chart and availability check are passed to the presenter in createPresenter, and the
     * factory builds the CartItem for a chosen size.
     */
    constructor(
        sizeChart: SizeChart,
        availability: (Size) -> Boolean,
        cartItemFactory: ((Size) -> CartItem)?
    ) {
        this.sizeChart = sizeChart
        this.cartItemFactory = cartItemFactory
        this.availabilityCheck = availability
    }

    /**
     * Called in onViewCreated, so every later cast of list.adapter to UnitDisplayAdapter depends
     * on this adapter being set first.
     */
    private fun createAdapter() =
        UnitDisplayAdapter(
            requireContext(),
            layoutInflater,
            itemClickListener,
            null,
            R.style.SkzTheme_SizeSelection_AddToCart
        )

    @PluralsRes
    private fun SizeType.resourceForMissingSizes(sellerType: SellerType): Int {
        return when (this) {
            SizeType.SIZE -> {
                when (sellerType) {
                    SellerType.ECOMMERCE -> R.plurals.sku_sizes_add_to_cart_unavailable_size
                    else -> R.plurals.sku_sizes_add_to_cart_unavailable_size_marketplace
                }
            }
            SizeType.SIZE_NUMBER -> {
                when (sellerType) {
                    SellerType.ECOMMERCE -> R.plurals.sku_sizes_add_to_cart_unavailable_size_number
                    else -> R.plurals.sku_sizes_add_to_cart_unavailable_size_number_marketplace
                }
            }
            SizeType.AGE -> {
                when (sellerType) {
                    SellerType.ECOMMERCE -> R.plurals.sku_sizes_add_to_cart_unavailable_age
                    else -> R.plurals.sku_sizes_add_to_cart_unavailable_age_marketplace
                }
            }
        }
    }

    @StringRes
    private fun getTitleStringRes(promptType: SizeType): Int {
        return when (promptType) {
            SizeType.SIZE -> R.string.sku_sizes_add_to_cart_title_for_size
            SizeType.SIZE_NUMBER -> R.string.sku_sizes_add_to_cart_title_for_size_number
            SizeType.AGE -> R.string.sku_sizes_add_to_cart_title_for_age
        }
    }

    /**
     * Casts to ArrayList because putParcelableArrayList needs one; if the adapter data is not an
     * ArrayList, this throws ClassCastException.
     */
    @Suppress("UNCHECKED_CAST")
    private fun extractUnitItems(adapter: RecyclerView.Adapter<*>): ArrayList<UnitDisplayItem> {
        return (adapter as UnitDisplayAdapter).data as ArrayList<UnitDisplayItem>
    }

    /**
     * Replaces all items and redraws the whole list. The first call also fixes the lazy analytics
     * state that is used later in close.
     */
    override fun setData(values: List<UnitDisplayItem>) {
        (list.adapter as UnitDisplayAdapter).run {
            setItems(values)
            notifyDataSetChanged()
            sizesViewModel.trackEvent("sku.sizes.add.to.cart", closeEventName, stateForAnalyticsClosingEvent)
        }
    }

    override fun showMissingSizesMessage(amountOfUnavailableSizes: UnavailableSizesAmount) {
        // A NoSizes chart never shows the message.
        if (sizeChart.sizes == NoSizes) return
        // ONE_IS_MISSING picks the quantity 1 form, and any other amount picks the quantity 2
        // form.
        val pluralsCount = if (amountOfUnavailableSizes == UnavailableSizesAmount.ONE_IS_MISSING) 1 else 2
        missingMessage.text =
            resources.getQuantityString(
                sizeChart.promptType.resourceForMissingSizes(sizeChart.allSizes().first().type), pluralsCount
            )
        missingMessage.visibility = View.VISIBLE
    }

    override fun addSizeToCart(size: Size) {
        // Either guard failing makes the click a silent no-op, so no analytics and no navigation
        // happen.
        if (sizeChart.sizes != NoSizes && cartItemFactory != null) {
            analyticsLogger.logEvent(
                "add_to_cart_add_size_click",
                AnalyticsParams.build {
                    it.put("selected_size", size.value)
                }
            )

            val messageFormat = getString(R.string.items_in_cart)
            val messageFormatParams = CartLineItemStyle()
            val carLineItem = CartLineItemValue(messageFormat, messageFormatParams)

            val cartItem = cartItemFactory.invoke(size)

            val session = VallarelSdk.sharedClient().session
            val addToCartDetails = AddToCartModule(cartItem, carLineItem, session)

            // A chart with more than one size pops the current entry first; a one-size chart keeps
            // it. For example, a count of 3 pops it and a count of 1 does not.
            if (sizeChart.count > 1) {
                sizesViewModel.popBackStack()
            }
            sizesViewModel.showFragment("AddToCartFragment", addToCartDetails)
        }
    }

    /**
     * Marks the size in the adapter, then redraws every row.
     */
    override fun selectSize(size: Size) {
        (list.adapter as UnitDisplayAdapter).run {
            select(size)
            notifyDataSetChanged()
        }
    }

    override fun disableAddToCartButton() {
        addToCart.isEnabled = false
    }

    override fun loadSizes() {
        // A null value in the view model becomes an empty list rather than skipping the presenter
        // call.
        val values = cartViewModel.sizes.value.orEmpty()
        presenter.setSizes(values)
    }

    override fun createMvpDelegate(): FragmentMvpDelegate<SkuSizesAddToCartView, SkuSizesAddToCartPresenter> {
        return VallarelMvpDelegate(this)
    }

    /**
     * Clears the mark in the adapter, then redraws every row.
     */
    override fun deselectSize(size: Size) {
        (list.adapter as UnitDisplayAdapter).run {
            deselect(size)
            notifyDataSetChanged()
        }
    }

    override fun createPresenter(): SkuSizesAddToCartPresenter {
        return SkuSizesAddToCartPresenter(sizeChart, availabilityCheck)
    }

    /**
     * Reads the lazy analytics state, so if setData never ran, the adapter data is read for the
     * first time here.
     */
    override fun close() {
        analyticsLogger.logEvent(closeEventName, stateForAnalyticsClosingEvent)
        sizesViewModel.close()
    }

    override fun enableAddToCartButton() {
        addToCart.isEnabled = true
    }

    override fun setMeta(meta: Meta) {
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // A placeholder sheet closes at once and never loads sizes or sets the title.
        if (sizeChart.sizes == NoSizes) {
            sizesViewModel.close()
            return
        }
        title.setText(getTitleStringRes(sizeChart.promptType))

        // Sizes are loaded from the view model only on first creation; recreation restores what
        // was saved instead.
        if (savedInstanceState == null) {
            loadSizes()
        } else {
            // Missing saved values fall back to an empty list and Size.NULL. The requested size is
            // given to the presenter before the list is shown, and presenter.setSizes is not
            // called on this path.
            val units = savedInstanceState.getParcelableArrayList<UnitDisplayItem>(LIST_VALUES) ?: listOf()
            val requestedSize = savedInstanceState.getParcelable<Size>(REQUESTED_SIZE) ?: Size.NULL
            presenter.setRequestedSize(requestedSize)
            setData(units)
        }
    }

    @OnClick(R.id.sku_sizes_add_to_cart_button, R.id.sku_sizes_header_close_action)
    override fun onClick(v: View) {
        when (v.id) {
            R.id.sku_sizes_add_to_cart_button -> presenter.onAddToCartClicked()
            R.id.sku_sizes_header_close_action -> presenter.onCloseClicked()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.sku_sizes_bottom_sheet__add_to_cart, container, false)
    }

    override fun onResume() {
        super.onResume()
        analyticsLogger.logScreen("sku/add_to_cart/size_picker", requireActivity())
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // With no adapter set, null is stored under the list key, which onActivityCreated then
        // reads back as an empty list.
        val units = list.adapter?.let { adapter ->
            extractUnitItems(adapter)
        }
        outState.putParcelableArrayList(LIST_VALUES, units)
        outState.putParcelable(REQUESTED_SIZE, presenter.requestedSize)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        // Binding has to come before the visibility and adapter lines below, because they use the
        // bound fields.
        ButterKnife.bind(this, view)
        // The missing-sizes message stays hidden until showMissingSizesMessage runs, and the back
        // action is always hidden in this sheet.
        missingMessage.visibility = View.GONE
        backAction.visibility = View.GONE
        list.adapter = createAdapter()
        list.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
    }
}
