/*
 * Shows a bottom sheet for one PillDrawerItem passed in as a parcelable argument, rendering its
 * items as a grid or list or showing an empty message. An activity-scoped PillViewModel receives
 * Init, close and item clicks, and answers with screen states (EmptyState, ContentState) and side
 * effects (DismissEffect, LaunchAction). Add-to-cart effects from SKU cells bypass the view model
 * and go to lazily built helpers that share one AddToCartProxy. onViewCreated must assign agent
 * and fragmentFactory before any of these helpers or action dispatches are used.
 */
package dradeno

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.BundleCompat
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import app.ui.binding.HomePillsBottomsheetBinding
import app.addtocart.AddToCartSideEffect
import app.addtocart.CartChangeType
import app.addtocart.CartChanged
import app.addtocart.RequestAssortmentsFilling
import app.addtocart.RequestSizeSelection
import app.addtocart.RequestSkuCartDetails
import app.addtocart.SendAnalyticsEvent
import gr.vallarel.addtocart.mvi.ShowError
import gr.vallarel.addtocart.mvi.Unchanged
import gr.vallarel.ui.home.HomeAnalyticsLogger
import gr.vallarel.utils.PriceFormatter
import javax.inject.Inject
import kotlinx.coroutines.launch
import app.ui.ActivityHandler
import app.ui.EventLogger
import app.ui.RemoteConfig
import promobanner.setPromoBannerContent
import promobanner2.PromoBannerUiData
import vallarel.sdk.action.Action
import vallarel.sdk.domain.entities.common.ContentSectionItem
import vallarel.sdk.domain.entities.section.item.PillDrawerItem
import vallarel.sdk.domain.entities.section.item.RecentOrder
import vallarel.sdk.router.RouteKey
import app.addtocart.handlers.AddToCartTracker
import app.addtocart.handlers.ContactLensesNavigator
import app.addtocart.handlers.SizesAddToCartLauncher
import app.addtocart.handlers.SkuCartDetailsHandler
import app.fragment.viewBinding
import app.adapter.SectionedItemAdapter.SectionedAdapterBuilder
import api.CartApi
import api.ConfigurationStore
import api.SkuApi
import badge.BadgeListener
import addtocart2.AddToCartProxy
import app.cartrepo.CartRepositoryImpl
import app.ui.decoration.EdgeMarginViewTypeDecoration
import app.ui.decoration.SpacingDecoration
import app.analytics.TicsRepository
import factory.FragmentFactory
import app.navigation.dispatch
import sdk.router.ActionDispatcher
import sdk.router.ActionDispatcherFactory
import app.listing.cell2.BuyAgainLineAdapter
import app.sections.adapter.RecentOrderAdapterDelegate
import app.categories.items.CategoryItemAdapter
import analytics.SectionAnalytics as SectionItemTracker
import dradeno.mvi.PillViewModel
import dradeno.mvi.ContentType
import dradeno.mvi.EmptyState
import dradeno.mvi.ContentState
import dradeno.mvi.DismissEffect
import dradeno.mvi.LaunchAction
import dradeno.mvi.CloseClicked
import dradeno.mvi.ItemClicked
import dradeno.mvi.Init
import com.niobiumlabs.android.apps.vallarel.R

/**
 * Shows a bottom sheet with pill contents.
 */
class PillBottomSheetFragment : BaseBottomSheetFragment(), View.OnClickListener {
    @Inject
    lateinit var agentFactory: ActionDispatcherFactory
    /**
     * Assigned in onViewCreated; openAction and the promo banner's navigation both read it, so
     * neither may run earlier.
     */
    private lateinit var agent: ActionDispatcher

    @Inject
    lateinit var analyticsLogger: HomeAnalyticsLogger

    @Inject
    lateinit var applicationLogger: EventLogger

    @Inject
    lateinit var appErrorHandler: ActivityHandler

    @Inject
    lateinit var applicationConfigLocalDataSource: ConfigurationStore

    @Inject
    lateinit var cartDataSource: CartApi

    @Inject
    lateinit var remoteConfig: RemoteConfig

    @Inject
    lateinit var skuDataSource: SkuApi
    /**
     * Built in onViewCreated, not injected; the lazy navigators capture it on first use, so they
     * must not be touched before the view exists.
     */
    private lateinit var fragmentFactory: FragmentFactory

    @Inject
    lateinit var ticsRepository: TicsRepository

    @Inject
    lateinit var badgeManager: BadgeListener

    override fun getTheme(): Int {
        return R.style.SkzThemeOverlay_BottomSheetDialog
    }

    /**
     * Every clickable cell routes here, and each branch turns the click into an ItemClicked or
     * CloseClicked intent for the view model rather than navigating directly.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.pill_bottom_sheet_close_btn -> viewModel.handle(CloseClicked)
            // Does nothing when the pill has no action; bindViews also hides the button in that
            // case.
            R.id.pill_bottom_sheet_btn -> pillItem.action?.let { viewModel.handle(ItemClicked(it.action)) }
            // The buy-again and category cells must carry a RouteKey as their plain tag, because
            // the unchecked cast throws on any other value, including null.
            R.id.buy_again_container ->
                (v.tag as RouteKey).let {
                    viewModel.handle(ItemClicked(it))
                }
            // Recent order cells keep their RecentOrder under the keyed tag
            // R.integer.recent_order_tag, not the plain tag.
            R.id.recent_order_cell_container ->
                (v.getTag(R.integer.recent_order_tag) as RecentOrder).let {
                    viewModel.handle(ItemClicked(it.action))
                }
            R.id.category_item_background ->
                (v.tag as RouteKey).let {
                    viewModel.handle(ItemClicked(it))
                }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The behaviour can only be adjusted once the dialog is shown, so this only registers a
        // show listener.
        return super.onCreateDialog(savedInstanceState).also {
            it.configureBottomSheet()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the dialog attaches the view itself.
        return inflater.inflate(R.layout.home_pills_bottomsheet, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Setup order matters: agent and fragmentFactory first, then views and both collectors,
        // and Init last, so the state and effects it triggers reach collectors already in place.
        agent = agentFactory.createDispatcher()
        fragmentFactory = FragmentFactory(this)
        bindViews()
        observeState()
        observeEvents()
        viewModel.handle(Init(pillItem))
    }

    private fun bindViews() {
        with(binding) {
            titleText.text = pillItem.title
            closeButton.setOnClickListener(this@PillBottomSheetFragment)
            pillBottomSheetBtn.setOnClickListener(this@PillBottomSheetFragment)
            pillBottomSheetBtn.visibility = if (pillItem.action == null) View.GONE else View.VISIBLE
            pillBottomSheetBtn.text = pillItem.action?.title
        }
    }

    private fun observeState() {
        // Collection is tied to the fragment lifecycle, and each state redraws the sheet in full,
        // either as empty or as content.
        viewModel.collectScreenStates(lifecycle) { state ->
            when (state) {
                is EmptyState -> showEmptyState()
                is ContentState -> renderContent(
                    contentType = state.contentType,
                    promoUiData = state.promoUiData
                )
            }
        }
    }

    private fun observeEvents() {
        // Dismissal and navigation arrive as one-off effects rather than state, so they are acted
        // on once per event.
        viewModel.collectSideEffects(lifecycle) { event ->
            when (event) {
                is DismissEffect -> dismiss()
                is LaunchAction -> openAction(event.action)
            }
        }
    }

    /**
     * Runs in the fragment's lifecycleScope; for CartChanged the badge gets the new total and an
     * animation flag that is true only for an addition, so a removal leaving 4 items passes 4 and
     * false.
     */
    private fun handleAddToCartSideEffect(effect: AddToCartSideEffect) {
        lifecycleScope.launch {
            when (effect) {
                is RequestSkuCartDetails -> pillSkuController.fetchCartDetails(
                    source = effect.source,
                    onError = { error -> appErrorHandler.handle(requireActivity(), error) }
                )

                is RequestSizeSelection -> pillCategoryController.openSizesBottomSheet(effect.source, effect.sizes)
                is RequestAssortmentsFilling -> pillFragmentController.openContactLenses(effect.source, effect.assortmentsGroup)
                is CartChanged -> badgeManager.setBadgeAnimated(
                    1,
                    effect.totalItemsCount,
                    effect.changeType is CartChangeType.Addition
                )

                is ShowError -> appErrorHandler.handle(requireActivity(), effect.skzError)
                is SendAnalyticsEvent -> pillListController.trackInteraction(effect.source, effect.type)
            }
        }
    }

    /**
     * Captures viewLifecycleOwner when first accessed, so the first SendAnalyticsEvent must arrive
     * while the view exists.
     */
    private val pillListController: AddToCartTracker by lazy {
        AddToCartTracker(
            analyticsLogger = analyticsLogger,
            ticsRepository = ticsRepository,
            remoteConfig = remoteConfig,
            lifecycleOwner = viewLifecycleOwner
        )
    }

    private val pillFragmentController by lazy {
        ContactLensesNavigator(
            fragmentManager = childFragmentManager,
            fragmentFactory = fragmentFactory
        )
    }

    /**
     * Uses the same cartStore instance that the buy-again cells receive, so cart details and cell
     * add-to-cart actions go through one proxy.
     */
    private val pillSkuController by lazy {
        SkuCartDetailsHandler(
            addToCartProxy = cartStore,
            skuDataSource = skuDataSource
        )
    }

    /**
     * Its coroutines run in the view lifecycle scope, and it is created once per fragment instance
     * on first access.
     */
    private val cartStore by lazy {
        AddToCartProxy(
            scope = viewLifecycleOwner.lifecycleScope,
            addToCartDataSource = CartRepositoryImpl(cartDataSource)
        )
    }

    private val pillCategoryController by lazy {
        SizesAddToCartLauncher(
            fragmentManager = childFragmentManager,
            fragmentFactory = fragmentFactory
        )
    }

    /**
     * Throws IllegalArgumentException when arguments are missing or do not hold a PillDrawerItem
     * under ARG_HOME_PILL, which happens if the fragment is created without show().
     */
    private val pillItem: PillDrawerItem by lazy {
        arguments?.let { BundleCompat.getParcelable(it, ARG_HOME_PILL, PillDrawerItem::class.java) }
            ?: throw IllegalArgumentException("Missing or invalid PillDrawerItem in ARG_HOME_PILL.")
    }

    private val binding by viewBinding(HomePillsBottomsheetBinding::bind)

    /**
     * Shared with the host activity, so it outlives this sheet and is also the view model other
     * screens of that activity receive.
     */
    private val viewModel: PillViewModel by activityViewModels()

    /**
     * The sheet closes only from inside the callback, after the resolved intent has been started.
     */
    private fun openAction(action: Action) {
        dispatch(agent, action) {
            startActivity(it)
            dismiss()
        }
    }

    /**
     * skipCollapsed makes a downward drag hide the sheet instead of stopping at the collapsed
     * height, and the state opens it fully expanded; the cast requires the base class to create a
     * BottomSheetDialog.
     */
    private fun Dialog.configureBottomSheet() {
        setOnShowListener {
            val behavior = (this as BottomSheetDialog).behavior
            behavior.skipCollapsed = true
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
        }
    }

    /**
     * Banner taps go through the same agent as openAction but do not dismiss the sheet.
     */
    private fun showPromo(promoUiData: PromoBannerUiData) {
        with(binding) {
            pillBottomSheetPromo.setPromoBannerContent(
                data = promoUiData,
                navigateToRoute = { action -> dispatch(agent, action) }
            )
            pillBottomSheetPromo.visibility = View.VISIBLE
        }
    }

    /**
     * The layout manager and decoration are installed before the adapter; each render first removes
     * the earlier decorations, so repeated ContentState renders do not stack spacing.
     */
    private fun renderContent(contentType: ContentType, promoUiData: PromoBannerUiData?) {
        // Decorations are removed from index 0 until none remain, which clears every decoration
        // whatever the count.
        while (binding.list.itemDecorationCount > 0) binding.list.removeItemDecorationAt(0)
        if (contentType == ContentType.GRID) {
            setupGridLayout()
        } else {
            setupListLayout()
        }
        setupAdapter()

        // A null promo leaves the banner's visibility untouched.
        if (promoUiData != null) {
            showPromo(promoUiData)
        }
    }

    private fun setupGridLayout() {
        val categoriesListView = binding.list
        // Returns before setting a layout manager or decoration when the list has no context.
        if (categoriesListView.context == null) return

        // Vertical grid with gridSpanCount columns, so seven categories lay out as rows of 3, 3
        // and 1.
        categoriesListView.layoutManager = GridLayoutManager(
            categoriesListView.context,
            gridSpanCount,
            RecyclerView.VERTICAL,
            false
        )
        val horizontalSpacing = categoriesListView.resources
            .getDimensionPixelSize(R.dimen.default_margin_4)
        val verticalSpacing = categoriesListView.resources
            .getDimensionPixelSize(R.dimen.pill_bottom_sheet_category_item_spacing)

        // includeEdge true also puts spacing on the outer edges of the grid, not only between
        // cells.
        categoriesListView.addItemDecoration(
            SpacingDecoration(
                spanCount = gridSpanCount,
                spacing = SpacingDecoration.Spacing.create(
                    horizontalSpacing = horizontalSpacing,
                    verticalSpacing = verticalSpacing
                ),
                includeEdge = true
            )
        )
    }

    private fun setupListLayout() {
        with(binding.list) {
            // Left and right padding match, top is larger and bottom is zero; only the list layout
            // sets padding, so grid mode keeps the layout's own.
            setPadding(
                resources.getDimensionPixelSize(R.dimen.default_padding_4),
                resources.getDimensionPixelSize(R.dimen.default_large_extra_large_padding),
                resources.getDimensionPixelSize(R.dimen.default_padding_4),
                0
            )
            // Adds a margin between list items but, with applyOnFirst false, not above the first
            // one.
            addItemDecoration(
                EdgeMarginViewTypeDecoration(
                    margin = context?.resources!!.getDimensionPixelSize(R.dimen.pill_bottom_sheet_list_item_spacing),
                    marginPosition = EdgeMarginViewTypeDecoration.MarginPosition.FirstPosition(
                        applyOnFirst = false
                    )
                )
            )
            layoutManager = LinearLayoutManager(context)
        }
    }

    private fun setupAdapter() {
        // Rebuilt on every render with the currency from the stored application configuration.
        val priceFormatter = PriceFormatter(
            applicationLogger,
            analyticsLogger,
            applicationConfigLocalDataSource.applicationConfiguration.currency,
            requireContext()
        )

        with(binding) {
            // Undoes showEmptyState, so a content render after an empty one shows the list again.
            list.visibility = View.VISIBLE
            pillBottomSheetEmptyImage.visibility = View.GONE
            pillBottomSheetEmptyMessage.visibility = View.GONE

            // One tracker instance is shared by all buy-again cells of this adapter.
            val itemTracker = SectionItemTracker(analyticsLogger)

            // One delegate per item kind: pill SKU cards, recent orders, then category tiles.
            this.list.adapter = SectionedAdapterBuilder
                .createDefault<ContentSectionItem>(context, this@PillBottomSheetFragment)
                .addFactoryDelegate(PILL_SKU_VIEW_TYPE) { context, inflater, listener ->
                    BuyAgainLineAdapter(
                        context = context,
                        inflater = inflater,
                        onClickListener = listener,
                        adapterCellDataProvider = priceFormatter,
                        analyticsLogger = itemTracker,
                        addToCartProxy = cartStore,
                        onAddToCartSideEffect = { handleAddToCartSideEffect(it) },
                        addToCartButtonModeProvider = { Unchanged },
                        verticalThreshold = Int.MAX_VALUE
                    )
                }
                .addFactoryDelegate(RECENT_ORDER_VIEW_TYPE) { context, inflater, listener ->
                    RecentOrderAdapterDelegate(context, inflater, listener, analyticsLogger)
                }
                .addFactoryDelegate(CATEGORY_VIEW_TYPE) { context, inflater, listener ->
                    CategoryItemAdapter(context, inflater, listener)
                }
                .build().apply {
                    // Items always come from the fragment argument; the state only decides layout
                    // and promo.
                    setItems(pillItem.items)
                }
        }
    }

    /**
     * Only the list and empty views are switched; the title, close button, action button and promo
     * banner are left as they are.
     */
    private fun showEmptyState() {
        with(binding) {
            list.visibility = View.GONE

            pillBottomSheetEmptyImage.visibility = View.VISIBLE
            pillBottomSheetEmptyMessage.visibility = View.VISIBLE
        }
    }
    companion object {
        /**
         * The only path here that fills ARG_HOME_PILL, which pillItem requires.
         */
        fun show(fragmentManager: FragmentManager, pillDrawerItem: PillDrawerItem) {
            PillBottomSheetFragment().apply {
                arguments = Bundle().apply {
                    putParcelable(ARG_HOME_PILL, pillDrawerItem)
                }
            }.also {
                // The fixed tag lets the fragment manager find this sheet later by name.
                it.show(
                    fragmentManager,
                    "pills_sheet_tag"
                )
            }
        }

        /**
         * Key under which show() stores the item and pillItem reads it back.
         */
        private const val ARG_HOME_PILL = "arg_home_pill"

        /**
         * Used both as the grid's column count and as the spacing decoration's span count, so the
         * two stay aligned.
         */
        private const val gridSpanCount = 3

        // View types of the three item kinds a pill holds: buy-again skus, recent orders, categories.
        private const val PILL_SKU_VIEW_TYPE = 1
        /**
         * Each value must differ from the others so the adapter builder can tell its delegates
         * apart.
         */
        private const val RECENT_ORDER_VIEW_TYPE = 2
        private const val CATEGORY_VIEW_TYPE = 3
    }
}
