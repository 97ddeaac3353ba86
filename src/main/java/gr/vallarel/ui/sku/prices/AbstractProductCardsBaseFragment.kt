/*
 * Shows a product's price listings as a paged grid under a header with the product image, rating,
 * shop count and an optional map action. When the activity is created, it either restores items
 * from the activity-scoped view model and state from the saved bundle, or calls loadData. loadData
 * asks the presenter for a page, and the presenter answers through setData and onExtraLoaded. The
 * fields productBoxesExtra and appliedFilters are shared state: the extra drives the header and
 * the sort order, and the filters change through the clear button or the filters screen's result.
 * After any change, refreshList clears the adapter, resets pagination and loads again.
 */
package gr.vallarel.ui.sku.prices

import sdk.router.ActionDispatcher
import sdk.router.ActionDispatcherFactory
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.BundleCompat
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.fragments2.SkuBaseFragment
import com.niobiumlabs.android.apps.vallarel.R
import app.ui.binding.ClearFiltersBinding as FragmentPricesBinding
import gr.vallarel.analytics.params.AnalyticsParams
import app.fragment.viewBinding
import app.ui.AnalyticsEvent
import app.ui.AnalyticsLogger
import app.ui.RemoteConfig
import customtabs.CustomTabsHelper as CustomTabsWrapper
import api.SkuApi as SkuDataSource
import gr.vallarel.ui.common.bottomsheet.TextBottomSheetFragment
import gr.vallarel.ui.common.bottomsheet.TextContentBottomSheetDetails
import gr.vallarel.ui.sku.blp.BlpSettingsActivity
import gr.vallarel.ui.sku.map.ProductLocationsMapActivity
import gr.vallarel.ui.sku.prices.presentation.ProductListItem
import gr.vallarel.utils.AppUtils
import gr.vallarel.utils.PriceFormatter
import gr.vallarel.utils.TooltipPreferences
import gr.vallarel.utils.ViewUtils
import gr.vallarel.utils.analytics.ClickTracker
import app.view.ktx.loadUrl
import it.sephiroth.android.library.tooltip.Tooltip
import javax.inject.Inject
import kotlinx.coroutines.launch
import app.pricing.PriceType
import vallarel.sdk.data.rest.model.Applied
import vallarel.sdk.domain.entities.product.ProductBoxesExtra
import vallarel.sdk.domain.entities.shop.ShopService
import vallarel.sdk.domain.entities.sku.AbstractSku
import vallarel.sdk.router.LoopbackUrlParams
import app.ralvolia.RalvoLiaPresenterBase as SkuPricesPresenter
import skuprices.SkuPricesView
import app.screen.base.EmptyTooltipListener

/**
 * Handles its own clicks: header views and shop service cells all route to onClick, which
 * dispatches by view id. Subclasses may override resetAppliedFilters to change what clearing the
 * filters restores.
 */
abstract class AbstractProductCardsBaseFragment : SkuBaseFragment<SkuPricesView, SkuPricesPresenter, ProductListItem>(), SkuPricesView, View.OnClickListener {
    @Inject
    lateinit var agentFactory: ActionDispatcherFactory

    /**
     * Created in onCreate from agentFactory, so it must not be read before onCreate has run.
     */
    protected lateinit var agent: ActionDispatcher

    @Inject
    lateinit var customTabsWrapper: CustomTabsWrapper

    @Inject
    lateinit var remoteConfig: RemoteConfig

    @Inject
    lateinit var analytics: ClickTracker

    @Inject
    lateinit var tooltipHelper: TooltipPreferences

    @Inject
    lateinit var skuDataSourceProvider: javax.inject.Provider<SkuDataSource>

    @Inject
    lateinit var appSettings: javax.inject.Provider<PriceFormatter>

    /**
     * Starts from the "applied_filters" argument. It is later replaced by the saved bundle, by the
     * filters screen's result, or by an empty Applied from resetAppliedFilters. Its current value
     * goes to the presenter on every load.
     */
    protected var appliedFilters: Applied? = null
        private set
    /**
     * Stays null until the presenter calls onExtraLoaded or a saved bundle restores it. While it
     * is null, the map stays hidden and loads pass a null sort order.
     */
    private var productBoxesExtra: ProductBoxesExtra? = null
    /**
     * Scoped to the activity, so items and presenter arguments outlive a recreated fragment
     * without going into the bundle.
     */
    protected val viewModel: ProductListLiveData by activityViewModels()

    /**
     * Read from the arguments on first use, normally the first loadData call. It is null when the
     * "url_params" key is absent.
     */
    protected val urlParams by lazy {
        requireArguments().run {
            BundleCompat.getParcelable(this, "url_params", LoopbackUrlParams::class.java)
        }
    }

    /**
     * Passes the extra's personalization and filters to the settings screen. Request code 116 is
     * matched in onActivityResult, which reads the new filters back under "applied_filters".
     */
    private fun openBlpFilters() {
        dataSource.logEvent(
            AnalyticsEvent("blp_filters_click", "sku", "blp_filters/click", "")
        )

        startActivityForResult(
            BlpSettingsActivity.createFiltersIntent(
                context,
                productBoxesExtra?.personalization,
                productBoxesExtra?.filters
            ),
            116
        )
        // Called right after startActivityForResult so the settings screen slides up from the
        // bottom while the current screen stays still.
        requireActivity().overridePendingTransition(
            R.anim.activity_open_translate_bottom_top,
            R.anim.activity_no_op
        )
    }

    private fun openBlpLocation() {
        dataSource.logEvent(
            AnalyticsEvent("blp_location_click", "sku", "blp_location/click", "")
        )
        // Request code 121 only triggers a reload on an OK result; no local state is read from the
        // result.
        startActivityForResult(
            BlpSettingsActivity.createLocationIntent(
                context,
                productBoxesExtra?.personalization
            ),
            121
        )
        requireActivity().overridePendingTransition(
            R.anim.activity_open_translate_bottom_top,
            R.anim.activity_no_op
        )
    }

    private fun openBlpPaymentType() {
        dataSource.logEvent(
            AnalyticsEvent("blp_payment_type_click", "sku", "blp_payment_type/click", "")
        )
        // Request code 122 is handled like 121 in onActivityResult.
        startActivityForResult(
            BlpSettingsActivity.createPaymentMethodsIntent(
                context,
                productBoxesExtra?.personalization
            ),
            122
        )
        requireActivity().overridePendingTransition(
            R.anim.activity_open_translate_bottom_top,
            R.anim.activity_no_op
        )
    }

    /**
     * Logs the switch change before toggling, because toggleSortPriceType itself triggers the
     * reload.
     */
    private fun onSwitchValueChanged() {
        dataSource.logEvent(AnalyticsEvent("blp_switch_value_changed", "sku", "blp_switch/click", ""))
        toggleSortPriceType()
    }

    private fun updateMapHeader() {
        // The map header needs the extra's shop-locations flag; until the extra loads,
        // productBoxesExtra is null and the map stays hidden.
        if (shouldShowMapAction()) {
            binding.skuPricesHeader.mapContainer.isVisible = true
            // The click listener is attached only when the container is shown; onClick matches
            // this container's id to open the map.
            binding.skuPricesHeader.mapActionContainer.setOnClickListener(this)
        } else {
            binding.skuPricesHeader.mapContainer.isVisible = false
        }
    }

    /**
     * Expects the clicked cell's tag to hold a ShopService; a click on any other tag does nothing.
     * The icon is chosen to match dark or light mode.
     */
    private fun showShopServiceDetails(view: View) {
        if (view.tag !is ShopService) return
        val shopService: ShopService = view.tag as ShopService
        val badge = if (AppUtils.isDarkMode(requireContext())) shopService.darkIcon else shopService.lightIcon
        TextBottomSheetFragment.newInstance(
            TextContentBottomSheetDetails(
                TextContentBottomSheetDetails.IconHeader(badge),
                TextContentBottomSheetDetails.ContentWithLinksWrapper(shopService.description)
            )
        ).show(requireActivity().supportFragmentManager, "")
    }

    private fun resetAndReload() {
        resetAppliedFilters()
        refreshList()
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun refreshList() {
        // The adapter is cleared before pagination resets because setData appends. Without this
        // step, the first new page would land after the old items.
        adapter.clearItems()
        adapter.notifyDataSetChanged()
        presenter.resetPagination()
        loadData()
    }

    /**
     * Marks the header as selected whenever the list can still scroll up, that is, whenever it is
     * not at the top, so the header's look can follow the scroll position.
     */
    private fun attachScrollListener() {
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                binding.skuPricesHeader.root.isSelected =
                    this@AbstractProductCardsBaseFragment.recyclerView.canScrollVertically(-1)
            }
        })
    }

    protected val binding by viewBinding(FragmentPricesBinding::bind)

    /**
     * Does nothing when the product has no main image. Padding is added around the image only in
     * light mode.
     */
    private fun bindHeaderImage() = sku.skuImages.main?.let { image ->
        if (!AppUtils.isDarkMode(requireActivity())) {
            binding.skuPricesHeader.headerImage.setPadding(
                resources.getDimensionPixelSize(R.dimen.default_padding_1),
                resources.getDimensionPixelSize(R.dimen.default_small_medium_padding),
                resources.getDimensionPixelSize(R.dimen.default_padding_1),
                resources.getDimensionPixelSize(R.dimen.default_small_medium_padding)
            )
        }

        binding.skuPricesHeader.headerImage.loadUrl(image.url)
    }

    private fun bindRating() {
        // Needs both the reviewable feature and a review object. If either is missing, the rating
        // row is hidden.
        val showRating = sku.hasFeature(AbstractSku.AbstractSkuAttribute.IS_REVIEWABLE) && sku.review != null
        binding.skuPricesHeader.ratingContainer.isVisible = showRating

        if (showRating) {
            binding.skuPricesHeader.ratingBar.rating = sku.review!!.ratingValue.value

            // A missing rating count shows as 0.
            binding.skuPricesHeader.ratingCount.text =
                resources.getString(R.string.sku_tab_info_rating_count, sku.review?.ratingCount?.value ?: 0)
        }
    }

    private fun bindHeader() {
        bindHeaderImage()

        binding.skuPricesHeader.skuPricesHeaderTitle.text = sku.name

        bindRating()

        // For a single-shop product, shows that shop's name, or an empty name when there is no
        // first product; updateShopsCount may then overwrite this text.
        if (!sku.isMultiShop) {
            binding.skuPricesHeader.shopsText.text = requireActivity().resources.getString(
                R.string.listing_shops_format_single_name,
                if (sku.firstProduct == null) "" else sku.firstProduct!!.shopName
            )
        }

        updateShopsCount()
        // Must run before showMapTooltip, which checks the visibility that updateMapHeader sets.
        updateMapHeader()
        showMapTooltip()
    }

    /**
     * Shows only when both map views are visible and tooltip 1033 has not been recorded as shown.
     * The listener from createTooltipListener records it, so it appears at most once.
     */
    private fun showMapTooltip() = (binding.skuPricesHeader.mapContainer.isVisible && binding.skuPricesHeader.mapActionContainer.isVisible).takeIf { it && !tooltipHelper.isTooltipShown(1033) }?.run {
        Tooltip.Builder(1033)
            .b(binding.skuPricesHeader.mapActionContainer, Tooltip.Gravity.BOTTOM)
            .i(true)
            .l(R.style.SkzWidget_TooltipLayout_ReviewNotice)
            .d(
                Tooltip.ClosePolicy()
                    .d(true, true)
                    .e(true, true),
                0
            )
            .g(getString(R.string.sku_menu_map_hint_discover_nearby_shops_on_the_map))
            .k(true)
            .j(
                createTooltipListener()
            )
            .c()
            .let {
                Tooltip.a(requireActivity(), it).a()
            }
    }

    /**
     * True only when the extra is loaded and its shop-locations flag is true.
     */
    private fun shouldShowMapAction(): Boolean = productBoxesExtra?.shopLocationsMap == true

    private fun toggleSortPriceType() {
        // Flips between the two price types. NET_PRICE becomes FINAL_PRICE, and any other value,
        // null included, becomes NET_PRICE.
        val sortType = if (productBoxesExtra?.selectedBlpOrderBy == PriceType.NET_PRICE) PriceType.FINAL_PRICE else PriceType.NET_PRICE
        // When the extra is null, copy yields null, so the new sort type is logged but not kept
        // for the next load.
        productBoxesExtra = productBoxesExtra?.copy(
            selectedBlpOrderBy = sortType
        )

        dataSource.logActionWithParams("sorting_click", AnalyticsParams.create { params ->
            params.put("sorting_value", sortType)
        })

        // The reload picks up the new sort type through loadData.
        refreshList()
    }

    private fun updateShopsCount() {
        // Exactly one shop on a single-shop product keeps the shop name that bindHeader wrote.
        if (productBoxesExtra?.shopCount == 1 && !sku.isMultiShop) return

        // For example, 0 gives the empty text, 1 on a multi-shop product gives the singular
        // format, and 4 gives the plural format. A null count also falls into the else branch.
        val shopsLabel = when (productBoxesExtra?.shopCount) {
            0 -> requireActivity().resources.getString(R.string.listing_shops_empty)
            1 -> requireActivity().resources.getString(R.string.listing_shops_format_single, productBoxesExtra?.shopCount)
            else -> requireActivity().resources.getString(R.string.listing_shops_format_multiple, productBoxesExtra?.shopCount)
        }

        binding.skuPricesHeader.shopsText.text = shopsLabel
    }

    private fun createTooltipListener(): EmptyTooltipListener {
        // Both overrides record the tooltip through tooltipHelper, so showMapTooltip skips it from
        // then on.
        return object : EmptyTooltipListener() {
            override fun b(tooltipView: Tooltip.TooltipView) {
                tooltipHelper.markTooltipShown(tooltipView.b())
            }

            override fun c(tooltipView: Tooltip.TooltipView, fromUser: Boolean, containsTouch: Boolean) {
                b(tooltipView)
            }
        }
    }

    override fun showContent() {
        super.showContent()

        loading = false

        // An empty adapter means no rows arrived, so updateVisibility picks the unavailable layout
        // or the empty-results layout.
        if (adapter.isEmpty()) {
            updateVisibility()
        } else {
            emptyStateText?.isVisible = false
            binding.clearFiltersContainer.isVisible = false
            recyclerView.isVisible = true
            progressIndicator.hide()
        }

        // Runs in both branches so the pagination loading row never stays after a page arrives.
        removeLoadingItem()
    }

    companion object {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        agent = agentFactory.createDispatcher()

        // Filters from the arguments are only the starting value; onActivityCreated replaces them
        // when state is restored.
        requireArguments().run {
            appliedFilters = BundleCompat.getParcelable(this, "applied_filters", Applied::class.java)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The binding delegate binds to this inflated layout when the binding is first accessed.
        return inflater.inflate(R.layout.fragment_prices, container, false)
    }

    protected open fun resetAppliedFilters() {
        // An empty Applied object stands for no filters, not null.
        appliedFilters = Applied()
    }

    override fun loadData() {
        // Runs in the view's lifecycle scope, so a pending load is cancelled when the view is
        // destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            presenter.loadData(
                sku,
                productBoxesExtra?.selectedBlpOrderBy,
                appliedFilters,
                urlParams
            )
        }
    }

    override fun onExtraLoaded(extra: ProductBoxesExtra?) {
        // Every time an extra arrives, the whole header is rebound, including the shop count, the
        // map action and the tooltip.
        productBoxesExtra = extra
        bindHeader()
    }

    override fun createLayoutManager(): GridLayoutManager = ViewUtils.createGridLayoutManager(context, true, 6, 1)

    override fun updateVisibility() {
        // An unavailable product shows only the empty text and hides the header.
        if (sku.isUnavailable) {
            emptyStateText.isVisible = true
            binding.skuPricesHeader.root.isVisible = false
        } else {
            // An available product with no rows keeps the header and shows the clear-filters
            // button so the user can reset and reload.
            recyclerView.isVisible = false
            emptyStateText.isVisible = false
            binding.skuPricesHeader.root.isVisible = true
            binding.clearFiltersContainer.isVisible = true
        }

        progressIndicator.hide()
    }

    override fun bindData(analyticsLogger: AnalyticsLogger) {
        analyticsLogger.logAction("sku_shops_loaded")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireArguments().run {
            // When shown as a modal, the close action gets a close icon; onClick sends it back
            // either way.
            if (getBoolean("vallarel.sku.prices.shown_as_modal")) {
                binding.skuPricesHeader.closeAction.setImageResource(R.drawable.ic_action_close)
            }
        }

        binding.skuPricesHeader.closeAction.setOnClickListener(this)
        binding.actionClearFilters.setOnClickListener { resetAndReload() }
    }

    override fun showLoading() {
        super.showLoading()

        // Hidden while a page loads; showContent or updateVisibility decides afterwards whether to
        // show it again.
        binding.clearFiltersContainer.isVisible = false
    }

    override fun setData(data: List<ProductListItem>) {
        // Appends rather than replaces, because each presenter page adds to the list.
        adapter.addItems(data)
        adapter.notifyDataSetChanged()
        showContent()
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Attached before the isUnset check, so scrolling updates the header even when nothing
        // loads.
        attachScrollListener()

        if (sku.isUnset) return

        // Restores state only when a saved bundle exists: presenter state and items come from the
        // view model, and the extra and filters come from the bundle.
        val cachedData: List<ProductListItem>? = if (savedInstanceState != null) {
            presenter.restoreState(viewModel.arguments)
            viewModel.items.also {
                productBoxesExtra =
                    BundleCompat.getParcelable(
                        savedInstanceState,
                        "vallarel.sku.prices.extra",
                        ProductBoxesExtra::class.java
                    )
                appliedFilters = BundleCompat.getParcelable(
                    savedInstanceState,
                    "vallarel.sku.prices.applied.filters",
                    Applied::class.java
                )
            }
        } else {
            null
        }

        // With restored items, the header is rebound from the restored extra; without them, a
        // fresh load starts.
        cachedData?.let {
            setData(it)
            onExtraLoaded(productBoxesExtra)
        } ?: loadData()
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Cancelled or failed results leave the filters and the list unchanged.
        if (resultCode != Activity.RESULT_OK) return

        when (requestCode) {
            116 -> {
                // Replaces the filters wholesale with the screen's result before reloading.
                appliedFilters = data!!.getParcelableExtra("applied_filters")
                refreshList()
            }
            121, 122 -> {
                refreshList()
            }
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.sku_blp_header_location_container -> openBlpLocation()
            R.id.sku_blp_header_payment_method_container -> openBlpPaymentType()
            R.id.sku_blp_header_filters_button -> openBlpFilters()
            R.id.sku_blp_header_sort_switch -> onSwitchValueChanged()
            R.id.sku_prices_header_map_action_container -> {
                // Logs the click, then opens the map for this product's id and context.
                dataSource.logAction("sku_map_click")
                ProductLocationsMapActivity.start(hostActivity, sku.id, sku.skuContext)
            }
            R.id.sku_prices_header_close_action -> requireActivity().onBackPressed()
            R.id.cell_shop_service -> showShopServiceDetails(v)
        }
    }

    override fun onDestroy() {
        super.onDestroy()

        // Clears the connection callback so the tabs helper holds no reference back to this
        // fragment after it is destroyed.
        customTabsWrapper.setConnectionCallback(null)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        // Clears the old arguments first so the presenter writes its pagination state into an
        // empty holder, which restoreState later reads.
        viewModel.clearArguments()
        presenter.saveInstanceState(viewModel.arguments)
        // Items are kept in the view model, not the bundle; only the extra and the filters go into
        // the bundle under keys that onActivityCreated reads back.
        viewModel.items = adapter.items

        outState.run {
            putParcelable("vallarel.sku.prices.extra", productBoxesExtra)
            putParcelable("vallarel.sku.prices.applied.filters", appliedFilters)
        }
    }

    override fun onStop() {
        super.onStop()

        // Unbinds the custom tabs service each time the fragment stops.
        customTabsWrapper.unbindService(requireActivity())
    }
}
