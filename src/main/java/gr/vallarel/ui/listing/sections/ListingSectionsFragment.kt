/*
 * Shows a listing as a paged grid of content sections and renders whatever
 * ListingSectionsViewModel reports. The fragment sends intents such as LoadSections,
 * ApplyQuickFilters, OpenCategories and CartUpdated through process. It collects states (Loading,
 * Content, NoContent, Error) and one-off effects on the view lifecycle and turns them into view
 * changes, sheets and navigation. The argument bundle is read lazily into category, keywords,
 * filters snapshot and header configuration, and these same values are passed with every reload.
 * Add-to-cart work goes through AddToCartController and addToCartListener, sheet choices come back
 * as fragment results under "sku.add.to.cart", and the result launchers registered in onCreate
 * carry login, filters and SKU screen results back into the adapter or a new load.
 */
package gr.vallarel.ui.listing.sections

import activityresults.registerResultLauncher
import addtocart.AddToCartAnalytics
import addtocart.AddToCartController
import addtocart.AddToCartView
import addtocartdata.AddToCartRepository
import android.animation.ValueAnimator
import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import assortmenttypes.AssortmentType
import badge.BadgeManager
import cached.PagedAdapterWithCache
import cached.PagedData
import cached.PaginationScrollListener
import cartchanges.CartChange
import cartsync.CartButtonsViewModel
import catalog.ProductKind
import categorynavigation.CategoryNavigationBottomSheet
import com.google.android.material.appbar.AppBarLayout
import com.niobiumlabs.android.apps.vallarel.R
import commonui.CategoryNavigationResults
import commonui.SkzActionBarActivity
import interceptors.NetworkLiveData
import connectivity.ConnectionState
import dagger.hilt.android.AndroidEntryPoint
import databinding.FragmentListingV2Binding
import datasources.CartDataSource
import datasources.ConfigurationLocalDataSource
import datasources.UserDataSource
import deliveryslots.DeliverySlotsBottomSheet
import dynamicheader.DynamicHeaderViewModel
import fabitems.FabItem
import favoriteevents.FavoriteAdded
import favoriteevents.FavoriteFailed
import favoriteevents.FavoriteRemoved
import favoriteevents.FavoriteTracked
import favoriteevents.LoginRequired
import favorites.FavoritesHandler
import favoritesui.bindFavorites
import gr.vallarel.addtocart.mvi.AddToCartAction
import gr.vallarel.addtocart.mvi.AddToCartSource
import gr.vallarel.addtocart.mvi.ContactLensesFilled
import gr.vallarel.addtocart.mvi.ContentSectionListingSkuSource
import gr.vallarel.addtocart.mvi.ReRenderedButton
import gr.vallarel.addtocart.mvi.SizeSelected
import gr.vallarel.addtocart.mvi.SkuCartDetailsFetched
import gr.vallarel.addtocart.mvi.SkuSource
import gr.vallarel.common.router.Router
import gr.vallarel.ui.home.ContentSectionAnalyticsLogger
import gr.vallarel.ui.home.adapters.ContentSectionListingSkusAdapterDelegate
import gr.vallarel.ui.listing.ListingHeaderConfiguration
import gr.vallarel.ui.listing.ListingHeaderInfoDialog
import gr.vallarel.ui.listing.StaticListingHeader
import gr.vallarel.ui.sku.sizes.addtocart.model.AddToCartButton
import gr.vallarel.ui.storefront.StorefrontActivity
import gr.vallarel.ui.storefront.StorefrontViewModel
import gr.vallarel.utils.AdapterCellDataProvider
import gr.vallarel.utils.CustomTabsHelper
import gr.vallarel.utils.ErrorHandler
import gr.vallarel.utils.ListingUtils
import gr.vallarel.utils.RenderImageUiCoordinator
import gr.vallarel.utils.analytics.FavoriteAnalyticsLogger
import gr.vallarel.widgets.topbar.TopBarStyle
import headerconfig.DynamicHeaderConfig
import headerui.DynamicHeaderController
import keywords.KeyphraseTerm
import keywords.toListingKeywords
import ktx.PriceFormat
import ktx.analyticsBundle
import ktx.viewBinding
import listingmvi.AdapterConfiguration
import listingmvi.ApplyQuickFilters
import listingmvi.CartUpdated
import listingmvi.Content
import listingmvi.ContentSkuClicked
import listingmvi.Error
import listingmvi.FetchSkuCartDetails
import listingmvi.FilterLabels
import listingmvi.HeaderType
import listingmvi.Loading
import listingmvi.LoadingType
import listingmvi.LoadSections
import listingmvi.Navigate
import listingmvi.NoContent
import listingmvi.OpenCategories
import listingmvi.OpenFilters
import listingmvi.OpenFiltersScreen
import listingmvi.OpenSku
import listingmvi.OpenUrl
import listingmvi.ResetAddToCart
import listingmvi.RestoreState
import listingmvi.ScreenResumed
import listingmvi.ShowCartOverview
import listingmvi.ShowCategoryNavigation
import listingmvi.ShowPersonalization
import listingmvi.ShowStickyFiltersHint
import listingmvi.SkuCartDetailsLoaded
import listingmvi.TopBarState
import listingmvi.UpdateCartOverview
import listingmvi.UpdateCategoryNavigation
import listingmvi.UpdateSection
import login.LoginFlow
import personalization.PersonalizationDialogFragment
import platform.AddToCartSheets
import app.ui.AnalyticsLogger
import app.ui.EventLogger
import platform.RemoteConfig
import platform.ResultLauncher
import platform.Snackbars
import screens.ScreenType
import searchmodes.SearchType
import sectiondelegates.BannerSectionDelegate
import sectiondelegates.HeaderNavigation
import sectiondelegates.InfoSectionDelegate
import sectiondelegates.LinksSectionDelegate
import sectiondelegates.PromoSectionDelegate
import sectiondelegates.QuickFiltersSectionDelegate
import sectiondelegates.RecentOrdersSectionDelegate
import sectiondelegates.ShopSectionDelegate
import sectiondelegates.SortingSectionDelegate
import sectiondelegates.StoriesSectionDelegate
import sectiondelegates.TopFilterClick
import sectionslisting.ListingGridConfig
import sectionslisting.ListingSectionsViewModel
import sectionslisting.selectTopFilter
import sectionslisting.updateAddToCart
import sectionslisting.updateFavorite
import sectionslisting.updateSection
import sectionslisting.updateVariation
import sheetresults.SheetResultTarget
import sizeselection.autoSelectSize
import sizeselection.buildSizeOptions
import skcore.Session
import skcore.SkError
import vallarel.sdk.action.ApplyFiltersAction
import vallarel.sdk.data.rest.model.Personalization
import vallarel.sdk.data.rest.model.toCategory
import vallarel.sdk.domain.entities.assortment.Assortment
import vallarel.sdk.domain.entities.assortment.AssortmentsGroup
import vallarel.sdk.domain.entities.bottomnav.BottomNavigation
import vallarel.sdk.domain.entities.cart.CartOverviewTerm
import vallarel.sdk.domain.entities.category.Category
import vallarel.sdk.domain.entities.categorynavigation.CategoryNavigationTree
import vallarel.sdk.domain.entities.deliveryslot.DeliverySlotTerm
import vallarel.sdk.domain.entities.filters.FiltersSnapshot
import vallarel.sdk.domain.entities.filters.QuickFilter
import vallarel.sdk.domain.entities.listing.ListingKeyword
import vallarel.sdk.domain.entities.listing.ListingKeywords
import vallarel.sdk.domain.entities.section.ContentSection
import vallarel.sdk.domain.entities.sizes.ListOfSizes
import vallarel.sdk.domain.entities.sizes.Size
import vallarel.sdk.domain.entities.sizes.SizeChart
import vallarel.sdk.domain.entities.sku.SkuCartDetails
import vallarel.sdk.router.GoToDefaultFilters
import vallarel.sdk.router.GoToListingDiscussions
import vallarel.sdk.router.GoToOrderDetails
import vallarel.sdk.router.GoToSearch
import vallarel.sdk.router.GoToSku
import vallarel.sdk.router.RouteKey
import vallarel.sdk.router.SearchContext
import sorting.SortingBottomSheet
import sorting.SortingListener
import tics.TicsRepository
import tics.TicsTracker
import ticstracking.attachScreenTracking
import tooltips.ListTooltip
import javax.inject.Inject
import vallarel.sdk.data.rest.model.Category as ApiCategory

@AndroidEntryPoint
class ListingSectionsFragment : Fragment() {
    @Inject
    lateinit var session: Session

    @Inject
    lateinit var userDataSource: UserDataSource

    @Inject
    lateinit var router: Router

    @Inject
    lateinit var errorHandler: ErrorHandler

    @Inject
    lateinit var analyticsLogger: AnalyticsLogger

    @Inject
    lateinit var applicationLogger: EventLogger

    @Inject
    lateinit var ticsRepository: TicsRepository

    @Inject
    lateinit var remoteConfig: RemoteConfig

    @Inject
    lateinit var cartDataSource: CartDataSource

    @Inject
    lateinit var dynamicHeaderViewModelFactory: DynamicHeaderViewModel.Factory

    @Inject
    lateinit var badgeManager: BadgeManager

    @Inject
    lateinit var contentSectionAnalyticsLogger: ContentSectionAnalyticsLogger

    @Inject
    lateinit var connectionLiveData: NetworkLiveData

    @Inject
    lateinit var listingUtils: ListingUtils

    @Inject
    lateinit var adapterCellDataProvider: AdapterCellDataProvider

    @Inject
    lateinit var renderImageUiCoordinator: RenderImageUiCoordinator

    @Inject
    lateinit var listingGridConfig: ListingGridConfig

    @Inject
    lateinit var configurationLocalDataSource: ConfigurationLocalDataSource

    /**
     * A single pool per fragment instance, handed to the SKU delegate, so grids rebuilt by
     * setupGrid keep using the same pool.
     */
    private val recycledViewPool = RecyclerView.RecycledViewPool()

    /**
     * Scoped to the activity, so its state outlives this fragment's view; onViewCreated relies on
     * this when it sends RestoreState instead of reloading after recreation.
     */
    private val listingViewModel: ListingSectionsViewModel by activityViewModels()

    private val storefrontViewModel: StorefrontViewModel by activityViewModels()

    /**
     * Built with FragmentListingV2Binding::bind on the view inflated in onCreateView, so it can
     * only be used while that view exists.
     */
    private val binding by viewBinding(FragmentListingV2Binding::bind)

    /**
     * Holds the last animator started by animateContentAlpha, so a later dim or undim can cancel
     * one that is still running.
     */
    private var alphaAnimator: ValueAnimator? = null
    /**
     * All three launchers are assigned in onCreate; opening filters, login or a SKU before that
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var filtersLauncher: ResultLauncher<Intent, ActivityResult>
    private lateinit var loginLauncher: ResultLauncher<Intent, ActivityResult>
    private lateinit var skuLauncher: ResultLauncher<Intent, ActivityResult>

    /**
     * Activity-scoped; observeAddToCartResults watches its buttonState to re-render add-to-cart
     * buttons.
     */
    private val cartButtonsViewModel: CartButtonsViewModel by activityViewModels()

    /**
     * Lazy because requireContext needs an attached fragment; onResume binds it and onPause
     * unbinds it, so URLs are launched between those two calls.
     */
    private val customTabsHelper by lazy {
        CustomTabsHelper(requireContext()) {}
    }

    /**
     * One handler for the whole screen, tied to the fragment's lifecycleScope rather than the
     * view's. The SKU and recent-order delegates, bindFavorites and observeFavoriteEvents all
     * share it, so events from any of them come out of the same collectEvents stream.
     */
    private val favoritesHandler by lazy {
        FavoritesHandler(lifecycleScope, userDataSource, session)
    }

    private val favoriteAnalyticsLogger by lazy {
        FavoriteAnalyticsLogger(analyticsLogger, "listing")
    }

    /**
     * Reads the required "category" parcelable with the typed getParcelable on API 33 and above
     * and the older overload below that. A missing or null value throws IllegalStateException on
     * first access, which normally happens in the first LoadSections sent from onViewCreated.
     */
    private val category: Category by lazy {
        val arguments = requireArguments()
        val apiCategory = if (Build.VERSION.SDK_INT >= 33) {
            arguments.getParcelable("category", ApiCategory::class.java)
        } else {
            arguments.getParcelable<ApiCategory>("category")
        }
        apiCategory?.toCategory()
            ?: throw IllegalStateException("Category is missing. Make sure to pass the listing category.")
    }

    private val dynamicHeaderController by lazy {
        // The ViewModel is scoped to this fragment, not the activity, so the header state goes
        // away with the fragment; the controller is only built the first time updateDynamicHeader
        // or a sorting change needs it.
        val viewModel = ViewModelProvider(this, dynamicHeaderViewModelFactory)[DynamicHeaderViewModel::class]
        DynamicHeaderController(viewModel, lifecycle)
    }

    /**
     * Nullable filter state from the arguments. The first LoadSections uses it, and so does the
     * reload after a sorting change; other reloads pass the snapshot that came with their action
     * or result.
     */
    private val filtersSnapshot: FiltersSnapshot? by lazy {
        val arguments = requireArguments()
        if (Build.VERSION.SDK_INT >= 33) {
            arguments.getParcelable("filters_snapshot", FiltersSnapshot::class.java)
        } else {
            arguments.getParcelable("filters_snapshot")
        }
    }

    /**
     * When the arguments carry no header configuration, StaticListingHeader is used, so every
     * LoadSections gets a non-null value.
     */
    private val listingHeaderConfiguration: ListingHeaderConfiguration by lazy {
        val arguments = requireArguments()
        val configuration = if (Build.VERSION.SDK_INT >= 33) {
            arguments.getParcelable("listing_header_configuration", ListingHeaderConfiguration::class.java)
        } else {
            arguments.getParcelable<ListingHeaderConfiguration>("listing_header_configuration")
        }
        configuration ?: StaticListingHeader
    }

    private val dynamicHeaderConfig by lazy {
        // The category is passed as a lambda, so it is read from the arguments only when the
        // header config asks for it.
        DynamicHeaderConfig.create(ScreenType.LISTING) { category }
    }

    /**
     * Joins the optional "listing_keywords" list with the optional "search_keyphrase" string into
     * one ListingKeywords. Either may be missing, and toListingKeywords receives null for it.
     */
    private val listingKeywords: ListingKeywords by lazy {
        val arguments = requireArguments()
        val keywords = if (Build.VERSION.SDK_INT >= 33) {
            arguments.getParcelableArrayList("listing_keywords", ListingKeyword::class.java)
        } else {
            arguments.getParcelableArrayList<ListingKeyword>("listing_keywords")
        }
        val keyphrase = requireArguments().getString("search_keyphrase")
        toListingKeywords(keywords, KeyphraseTerm(keyphrase, true))
    }

    /**
     * Null when the keywords hold no "shop_id" term; otherwise the term's value is parsed with
     * toLong. It is passed to the sorting sheet and to the SKU delegate.
     */
    private val shopId: Long? by lazy {
        listingKeywords.findTerm("shop_id")?.value?.toLong()
    }

    /**
     * Uses the nullable arguments with orEmpty, so a missing bundle or key gives false; a value
     * with only whitespace also gives false.
     */
    private val hasDidYouMean: Boolean by lazy {
        arguments?.getString("did_you_mean").orEmpty().isNotBlank()
    }

    /**
     * Currency formatting from the application configuration plus the localized labels for custom
     * quick filters and price ranges. Every LoadSections and ApplyQuickFilters sent from this
     * fragment carries this one instance.
     */
    private val filterLabels: FilterLabels by lazy {
        FilterLabels(
            PriceFormat.from(configurationLocalDataSource.getApplicationConfiguration().currency),
            getString(R.string.custom_quick_filter_min_value_label),
            getString(R.string.custom_quick_filter_max_value_label),
            getString(R.string.custom_quick_filter_min_max_value_label),
            getString(R.string.price_filter_group_from_desc),
            getString(R.string.price_filter_group_to_desc),
            getString(R.string.price_filter_group_from_to_desc),
        )
    }

    /**
     * Destination for the size picker and contact-lens sheets shown below; their choices come back
     * through the "sku.add.to.cart" fragment result handled in onAddToCartResult.
     */
    private val sheetResultTarget by lazy { SheetResultTarget(this) }

    private val addToCartController by lazy {
        // Runs on the fragment's lifecycleScope. It is reset whenever a new grid is built, after a
        // failed add for a logged-out user once login returns, and on the ResetAddToCart effect.
        AddToCartController(
            lifecycleScope,
            AddToCartRepository(cartDataSource)
        )
    }

    /**
     * The current scroll listeners, kept in fields so onResume and attachPaginationListener can
     * reach the same instances again.
     */
    private var fabScrollListener: RecyclerView.OnScrollListener? = null
    private var paginationScrollListener: PaginationScrollListener? = null

    /**
     * Callbacks from the add-to-cart flow. Each one returns at once when the fragment is no longer
     * added, because most of them touch binding, childFragmentManager or requireActivity.
     */
    private val addToCartListener = object : AddToCartView.Listener {
        override fun onSkuCartDetailsRequested(source: AddToCartSource) {
            if (!isAdded) {
                return
            }
            // Only content-section listing sources ask the view model for cart details. The answer
            // comes back as the SkuCartDetailsLoaded effect, which onSkuCartDetailsLoaded hands to
            // the controller.
            if (source !is ContentSectionListingSkuSource) return
            listingViewModel.process(FetchSkuCartDetails(source))
        }

        override fun onAddToCartFailed(skError: SkError, source: AddToCartSource, action: AddToCartAction?) {
            if (!isAdded) {
                return
            }
            handleError(skError)
            // A logged-in user only sees the error. A logged-out user is sent to login with the
            // failing source under "sku.add.to.cart", and the controller is reset whatever the
            // login result is.
            if (session.isLoggedIn()) {
                return
            }
            launchLogin(bundleOf("sku.add.to.cart" to source)) {
                addToCartController.reset()
            }
        }

        override fun onSizeSelectionRequired(source: AddToCartSource, sizes: List<Size>) {
            if (!isAdded) {
                return
            }
            // If autoSelectSize picks a size, the add continues without showing a sheet.
            val sizeSelected = autoSelectSize(source, sizes)
            if (sizeSelected != null) {
                addToCartController.handle(source, sizeSelected)
                return
            }
            val sizeChart = SizeChart(ListOfSizes(sizes))
            // When AddToCartButton.from returns null, no picker is shown and the add stops here.
            val button = AddToCartButton.from(
                source,
                buildSizeOptions(sizes, ProductKind.ECOMMERCE, sizeChart)
            ) {} ?: return
            AddToCartSheets.showSizePicker(childFragmentManager, sheetResultTarget, button)
        }

        override fun onAssortmentSelectionRequired(source: AddToCartSource, assortmentsGroup: AssortmentsGroup) {
            if (!isAdded) {
                return
            }
            // Only contact-lens assortment groups open a sheet; any other group type is ignored.
            if (assortmentsGroup.type == AssortmentType.CONTACT_LENSES) {
                AddToCartSheets.showContactLenses(childFragmentManager, source, assortmentsGroup, sheetResultTarget)
            }
        }

        override fun onAddToCartClicked(source: AddToCartSource) {
            if (!isAdded) {
                return
            }
            // Only SKU sources are logged; content-section sources reach this callback without an
            // analytics event.
            if (source !is SkuSource) return
            val data = Bundle()
            data.putLong("sku_id", source.skuId)
            data.putLong("family_id", source.skuId)
            AddToCartAnalytics.log(analyticsLogger, "sku_add_to_cart_call_to_action", data)
        }

        override fun onCartChanged(
            source: AddToCartSource,
            position: Int,
            cartCount: Int,
            changeType: CartChange,
        ) {
            if (!isAdded) {
                return
            }
            // The last argument is true only for CartChange.Added, so removals and other changes
            // update the badge count without counting as an addition.
            badgeManager.updateCartBadge(1, cartCount, changeType is CartChange.Added)
            if (source is SkuSource || source is ContentSectionListingSkuSource) {
                // This unchecked cast assumes setupGrid has already installed a
                // PagedAdapterWithCache; the adapter is patched in place rather than reloaded.
                val adapter = binding.list.adapter as PagedAdapterWithCache<ContentSection>
                adapter.updateAddToCart(source, changeType)
            }
            // Sent for every source type, including those the adapter was not updated for.
            listingViewModel.process(CartUpdated)
        }
    }

    private fun observeListingEffects() {
        // Effects are collected on the view's lifecycle, so they stop with the view; effect types
        // not listed below are ignored.
        listingViewModel.collectEffects(viewLifecycleOwner.lifecycle) { effect ->
            if (!isAdded) {
                return@collectEffects
            }
            when (effect) {
                is ShowPersonalization -> openPersonalization(effect.isLoggedIn, effect.personalization)
                is ShowCategoryNavigation -> showCategoryNavigation(effect.navigationTree, effect.quickFilters)
                is UpdateCategoryNavigation -> updateCategoryNavigation(effect.navigationTree, effect.quickFilters)
                is SkuCartDetailsLoaded -> onSkuCartDetailsLoaded(effect.source, effect.details)
                is ShowCartOverview -> updateCartOverviewView(effect.terms)
                is UpdateCartOverview -> updateCartOverview(effect.terms)
                // Clears the controller's state when the view model asks for it.
                ResetAddToCart -> addToCartController.reset()
                is OpenFilters -> openFilters(effect.route)
                ShowStickyFiltersHint -> {
                    // The tooltip is anchored to the list.
                    ListTooltip(binding.list).show(getString(R.string.sticky_filters_message))
                }
                is OpenSku -> openSku(effect)
                is Navigate -> navigateToRoute(effect.routeKey)
                is UpdateSection -> {
                    (binding.list.adapter as? PagedAdapterWithCache<*>)?.updateSection(effect.update)
                }
                else -> Unit
            }
        }
    }

    private fun observeAddToCartResults() {
        // Re-renders a button only when the state both asks for it and names a source; a state
        // with no source is dropped.
        cartButtonsViewModel.buttonState().observe(viewLifecycleOwner) { state ->
            if (state.shouldReRender) {
                val source = state.source
                if (source != null) {
                    addToCartController.handle(source, ReRenderedButton)
                }
            }
        }
        // The sheets are shown on childFragmentManager, so the listener is registered on that
        // manager under the same key the sheets answer with, and it is removed with the view
        // lifecycle.
        childFragmentManager.setFragmentResultListener("sku.add.to.cart", viewLifecycleOwner) { _, result ->
            onAddToCartResult(result)
        }
    }

    /**
     * Reads a selected size, right and left contact-lens lists and the source from the result.
     * With no source nothing happens. A size wins over lenses: a bundle holding both a size and a
     * right list sends only SizeSelected. Lenses go on when at least one side is present, so a
     * right list with no left one still sends ContactLensesFilled with null for the left side.
     */
    private fun onAddToCartResult(result: Bundle) {
        if (!isAdded) {
            return
        }
        val sdkInt = Build.VERSION.SDK_INT
        // The size is read as a generic Parcelable and then cast to Size, so a missing key gives
        // null and the size branch is skipped.
        val selectedSize = (
            if (sdkInt >= 33) {
                result.getParcelable("sku_sizes_selected", Parcelable::class.java)
            } else {
                result.getParcelable<Parcelable>("sku_sizes_selected")
            }
            ) as Size?
        val contactLensesRight = if (sdkInt >= 33) {
            result.getParcelableArrayList("contact_lenses_selected_right", Assortment::class.java)
        } else {
            result.getParcelableArrayList<Assortment>("contact_lenses_selected_right")
        }
        val contactLensesLeft = if (sdkInt >= 33) {
            result.getParcelableArrayList("contact_lenses_selected_left", Assortment::class.java)
        } else {
            result.getParcelableArrayList<Assortment>("contact_lenses_selected_left")
        }
        val source = if (sdkInt >= 33) {
            result.getParcelable("sku_source_result", AddToCartSource::class.java)
        } else {
            result.getParcelable<AddToCartSource>("sku_source_result")
        }
        if (source != null) {
            if (selectedSize != null) {
                addToCartController.handle(source, SizeSelected(source, selectedSize))
                return
            }
            if (contactLensesRight != null || contactLensesLeft != null) {
                addToCartController.handle(source, ContactLensesFilled(source, contactLensesRight, contactLensesLeft))
            }
        }
    }

    /**
     * Passes the connection status to the adapter; it is ignored while no PagedAdapterWithCache is
     * installed.
     */
    private fun onConnectionStateChanged(state: ConnectionState) {
        (binding.list.adapter as? PagedAdapterWithCache<*>)?.setConnectionState(state.status)
    }

    /**
     * Logged-in users see the slots at once. Otherwise login runs first and the slots are shown
     * only when it returns RESULT_OK, so a cancelled login shows nothing.
     */
    private fun openDeliverySlots(deliverySlots: List<DeliverySlotTerm>) {
        if (!isAdded) {
            return
        }
        if (session.isLoggedIn()) {
            showDeliverySlots(deliverySlots)
            return
        }
        launchLogin { result ->
            if (result.resultCode != Activity.RESULT_OK) {
                return@launchLogin
            }
            showDeliverySlots(deliverySlots)
        }
    }

    /**
     * Only pushes new terms; the setup done in updateCartOverviewView for ShowCartOverview is not
     * repeated here.
     */
    private fun updateCartOverview(terms: List<CartOverviewTerm>) {
        binding.cartOverview.update(terms)
    }

    /**
     * Turns a header navigation into a concrete action. Routes open screens, URLs open in a custom
     * tab, and an ApplyFiltersAction reloads from the first page with resetList. Any other action
     * type falls through and does nothing.
     */
    private fun handleNavigation(navigation: HeaderNavigation) {
        if (!isAdded) {
            return
        }
        when (navigation) {
            is HeaderNavigation.OpenUrl -> customTabsHelper.launchUrl(navigation.url, Intent())
            is HeaderNavigation.OpenRoute -> navigateToRoute(navigation.routeKey)
            is HeaderNavigation.ShowInfo -> {
                // The info dialog gets the category code along with the header info.
                ListingHeaderInfoDialog.newInstance(navigation.info, category.code)
                    .show(childFragmentManager, "")
            }
            HeaderNavigation.OpenDiscussions -> navigateToRoute(GoToListingDiscussions(category.code))
            is HeaderNavigation.PerformAction -> {
                val action = navigation.action
                if (action is RouteKey) {
                    navigateToRoute(action)
                    return
                }
                if (action is ApplyFiltersAction) {
                    listingViewModel.process(
                        LoadSections(
                            filterLabels,
                            listingKeywords,
                            action.filtersSnapshot,
                            category,
                            resetList = true,
                            headerConfiguration = listingHeaderConfiguration
                        )
                    )
                }
            }
            else -> Unit
        }
    }

    /**
     * Logs every click. A route action also logs the category event and starts the target screen
     * with "listing_push_screen" set. A filters action reloads from the start and marks the
     * clicked item as the selected top filter in the adapter. Any other action is only logged.
     */
    private fun handleTopFilterClick(topFilter: TopFilterClick) {
        if (!isAdded) {
            return
        }
        analyticsLogger.logEvent("top_filter_click", analyticsBundle { topFilter.putTrackingParams(this) })
        val action = topFilter.item.action
        if (action is RouteKey) {
            analyticsLogger.logEvent(
                "sku_span_top_category_click",
                analyticsBundle { topFilter.putCategoryTrackingParams(this) }
            )
            val intent = router.createIntent(action)
            intent.putExtra("listing_push_screen", true)
            startActivity(intent)
        } else if (action is ApplyFiltersAction) {
            listingViewModel.process(
                LoadSections(
                    filterLabels,
                    listingKeywords,
                    action.filtersSnapshot,
                    category,
                    resetList = true,
                    headerConfiguration = listingHeaderConfiguration
                )
            )
            val adapter = binding.list.adapter as PagedAdapterWithCache<ContentSection>
            // Assumes the grid exists, since the click comes from a header shown with content.
            adapter.selectTopFilter(topFilter.item.code)
        }
    }

    private fun updateCategoryNavigation(navigationTree: CategoryNavigationTree, filters: List<QuickFilter>) {
        // Only updates a category sheet that is already shown under this tag; if none is found the
        // new tree and filters are dropped.
        val fragment = childFragmentManager.findFragmentByTag("cat.nav.modal.tag")
        if (fragment is CategoryNavigationBottomSheet) {
            fragment.update(navigationTree, filters)
        }
    }

    /**
     * Called when a load ends. INITIAL hides the skeleton. UPDATE_FILTERS animates the list back
     * to full opacity and lets layout run again, undoing showLoading's dimming. Other loading
     * types change nothing.
     */
    private fun updateFilterLoading(loadingType: LoadingType) {
        when (loadingType) {
            LoadingType.INITIAL -> binding.loadingSkeleton.skeletonContainer.visibility = View.GONE
            LoadingType.UPDATE_FILTERS -> animateContentAlpha(false)
            else -> Unit
        }
    }

    private fun openSearch(context: SearchContext) {
        // Search is opened by the activity-scoped storefront view model rather than by a screen
        // started from here.
        storefrontViewModel.navigate(GoToSearch(context, SearchType.Default))
    }

    private fun setFabBadge(badge: String?) {
        binding.fab.setFabBadge(badge)
    }

    /**
     * Called only when the Content state's fab configuration has alignToEnd set;
     * default_large_margin is the one dimension it uses.
     */
    private fun adjustFabConstraints() {
        val constraintSet = ConstraintSet()
        constraintSet.g(binding.listingContainer)
        constraintSet.e(binding.fab.id, ConstraintSet.START)
        constraintSet.j(
            binding.fab.id,
            ConstraintSet.END,
            binding.listingContainer.id,
            ConstraintSet.END,
            resources.getDimensionPixelSize(R.dimen.default_large_margin)
        )
        constraintSet.c(binding.listingContainer)
    }

    private fun updateFabMargins() {
        // Keeps the end margin, sets start and top to zero and takes the bottom margin from
        // listing_fab_bottom_margin; onViewCreated applies this only when a did-you-mean value was
        // passed.
        val params = binding.fab.layoutParams as ViewGroup.MarginLayoutParams
        val bottomMargin = resources.getDimensionPixelSize(R.dimen.listing_fab_bottom_margin)
        params.setMargins(0, 0, params.marginEnd, bottomMargin)
    }

    /**
     * Registers handlers for the category sheet's results and is called each time that sheet is
     * shown. A filters action reloads from the start with resetList, a route opens a screen, and
     * one quick filter or a list of them is wrapped in ApplyQuickFilters with the same labels,
     * keywords, category and header configuration. The last handler does nothing.
     */
    private fun observeFilterActions() {
        CategoryNavigationResults().register(
            this,
            { action ->
                if (action is ApplyFiltersAction) {
                    binding.list.x1(0)
                    listingViewModel.process(
                        LoadSections(
                            filterLabels,
                            listingKeywords,
                            action.filtersSnapshot,
                            category,
                            resetList = true,
                            headerConfiguration = listingHeaderConfiguration
                        )
                    )
                } else if (action is RouteKey) {
                    navigateToRoute(action)
                }
            },
            { filter ->
                listingViewModel.process(
                    ApplyQuickFilters(listOf(filter), filterLabels, listingKeywords, category, listingHeaderConfiguration)
                )
            },
            { filters ->
                listingViewModel.process(
                    ApplyQuickFilters(filters, filterLabels, listingKeywords, category, listingHeaderConfiguration)
                )
            },
            {}
        )
    }

    private fun updateDynamicHeader() {
        // The static top bar and the compose header are never visible together; setupTopBar does
        // the reverse.
        binding.topBar.visibility = View.GONE
        binding.dynamicHeaderComposeView.visibility = View.VISIBLE
        val controller = dynamicHeaderController
        // The controller is reset before each bind, so calling this again for a refreshed header
        // starts from the same state as the first call.
        controller.reset()
        controller.bind(dynamicHeaderConfig)
        // Header clicks are routed back into this fragment's navigation, top-filter and search
        // handlers.
        controller.setContent(binding.dynamicHeaderComposeView) {
            setOnNavigation { navigation -> handleNavigation(navigation) }
            setOnTopFilterClick { topFilter -> handleTopFilterClick(topFilter) }
            setOnSearch { searchContext -> openSearch(searchContext) }
        }
        (binding.dynamicHeaderComposeView.layoutParams as AppBarLayout.LayoutParams).g(3)
    }

    private fun handleError(error: SkError) {
        errorHandler.handle(requireActivity(), error)
    }

    /**
     * Builds a new adapter and a one-column grid for it. It also attaches a fresh pagination
     * listener, because the old one refers to the previous layout manager and adapter.
     */
    private fun setupGrid(adapterConfiguration: AdapterConfiguration) {
        val adapter = createAdapter(adapterConfiguration)
        val layoutManager = object : GridLayoutManager(context, 1) {
            override fun scrollVerticallyBy(dy: Int, recycler: RecyclerView.Recycler, state: RecyclerView.State): Int {
                // For example, a 40 px scroll of which the list takes 15 px reports 25 px; at the
                // end of the list the whole 40 px is reported.
                val scrolled = super.scrollVerticallyBy(dy, recycler, state)
                // Reports the part of the scroll the list could not consume
                paginationScrollListener?.onOverScroll(dy - scrolled)
                return scrolled
            }
        }
        layoutManager.M1(true)
        with(binding.list) {
            visibility = View.VISIBLE
            // The item animator is turned off, so in-place adapter updates such as favorites,
            // variations and cart changes redraw without item animations.
            itemAnimator = null
            setAdapter(adapter)
            setLayoutManager(layoutManager)
        }
        attachPaginationListener(layoutManager, adapter)
    }

    /**
     * Shows the static top bar instead of the compose header, applies the top-bar style and hides
     * the back button when the "hide_back_button" argument is true. When topBarState is null the
     * search context and expansion are left as they are.
     */
    private fun setupTopBar(topBarState: TopBarState?) {
        binding.dynamicHeaderComposeView.visibility = View.GONE
        val topBar = binding.topBar
        topBar.visibility = View.VISIBLE
        val activity = requireActivity() as SkzActionBarActivity<*, *>
        activity.setTopBarStyle(TopBarStyle.create(requireContext()))
        topBar.setLifecycleOwner(viewLifecycleOwner)
        topBar.setBackButtonVisible(!requireArguments().getBoolean("hide_back_button", false))
        (topBar.layoutParams as AppBarLayout.LayoutParams).g(3)
        if (topBarState == null) {
            return
        }
        topBar.setSearchContext(topBarState.searchContext)
        if (topBarState.isSearchExpanded) {
            topBar.expandSearch()
        } else {
            topBar.collapseSearch()
        }
    }

    /**
     * Shows a two-item fab with the same colours and divider for both items. The filters item logs
     * fab_click and asks the view model to open the filters screen, and the categories item asks
     * for the category navigation. If either icon fails to load, the method returns with the fab
     * already made visible but without the new items.
     */
    private fun showFilterAndCategoryFabs() {
        binding.fab.visibility = View.VISIBLE
        val accentColor = requireActivity().getColor(R.color.filters_color)
        val fabForegroundColor = requireActivity().getColor(R.color.N800_light)
        val dividerColor = requireActivity().getColor(R.color.fab_color_divider)
        val filtersIcon = ContextCompat.getDrawable(requireContext(), R.drawable.ic_blp_filters) ?: return
        val filtersLabel = getString(R.string.listing_filters_sorting_text)
        val filtersItem = FabItem.Builder(filtersIcon, filtersLabel, accentColor, fabForegroundColor) {
            analyticsLogger.logAction("fab_click")
            listingViewModel.process(OpenFiltersScreen(listingKeywords.terms, category))
        }.dividerColor(dividerColor).build()
        val categoriesIcon = ContextCompat.getDrawable(requireContext(), R.drawable.ic_top_bar_categories) ?: return
        val categoriesLabel = getString(R.string.categories_modal_title)
        val categoriesItem = FabItem.Builder(categoriesIcon, categoriesLabel, accentColor, fabForegroundColor) {
            listingViewModel.process(OpenCategories(filterLabels, listingKeywords))
        }.dividerColor(dividerColor).build()
        with(binding.fab) {
            visibility = View.VISIBLE
            setFabItems(filtersItem, categoriesItem)
        }
    }

    /**
     * The single-action variant offers only the filters item, with no divider colour, and is
     * applied through setFabAttributes rather than setFabItems.
     */
    private fun showSingleFab() {
        binding.fab.visibility = View.VISIBLE
        val filtersIcon = ContextCompat.getDrawable(requireContext(), R.drawable.ic_blp_filters) ?: return
        val accentColor = requireActivity().getColor(R.color.filters_color)
        val fabForegroundColor = requireActivity().getColor(R.color.N800_light)
        val filtersLabel = getString(R.string.listing_filters_sorting_text)
        val filterItem = FabItem.Builder(filtersIcon, filtersLabel, accentColor, fabForegroundColor) {
            analyticsLogger.logAction("fab_click")
            listingViewModel.process(OpenFiltersScreen(listingKeywords.terms, category))
        }.build()
        with(binding.fab) {
            visibility = View.VISIBLE
            setFabAttributes(filterItem)
        }
    }

    /**
     * Drops the listener held from an earlier grid before adding a new one, so only the newest
     * listener requests pages. Each requested page is sent as LoadSections with that page number
     * and without resetList, so later pages are added to the current list instead of replacing it.
     */
    private fun attachPaginationListener(layoutManager: LinearLayoutManager, adapter: PagedAdapterWithCache<*>) {
        val previousListener = paginationScrollListener
        if (previousListener != null) {
            binding.list.o1(previousListener)
        }
        val listener = PaginationScrollListener(layoutManager, adapter) { page ->
            if (!isAdded) {
                return@PaginationScrollListener
            }
            listingViewModel.process(
                LoadSections(
                    filterLabels,
                    listingKeywords,
                    category = category,
                    page = page,
                    headerConfiguration = listingHeaderConfiguration
                )
            )
        }
        binding.list.n(listener)
        paginationScrollListener = listener
    }

    private fun showDeliverySlots(deliverySlots: List<DeliverySlotTerm>) {
        DeliverySlotsBottomSheet.show(childFragmentManager, deliverySlots)
    }

    // Dims the list while the sections are reloaded with new filters
    private fun animateContentAlpha(isLoading: Boolean = true) {
        // Fades to 0.25 while loading and back to 1.0 when done, always starting from the current
        // alpha. If an undim cancels a dim that has reached 0.6, the new animation runs from 0.6
        // to 1.0 without a jump.
        val targetAlpha = if (isLoading) 0.25f else 1.0f
        val runningAnimator = alphaAnimator
        // Cancelling the running animator stops two animators from writing the alpha at the same
        // time.
        if (runningAnimator != null && runningAnimator.isRunning) {
            alphaAnimator?.cancel()
        }
        val animator = ValueAnimator.ofFloat(binding.list.alpha, targetAlpha)
        animator.addUpdateListener { animation ->
            if (!isAdded) {
                return@addUpdateListener
            }
            binding.list.alpha = animation.animatedValue as Float
        }
        // The duration is the platform's medium animation time.
        animator.duration = resources.getInteger(android.R.integer.config_mediumAnimTime).toLong()
        animator.start()
        alphaAnimator = animator
        // Layout is suppressed while dimmed, so the list stays still during the reload;
        // updateFilterLoading passes false to let layout run again.
        binding.list.suppressLayout(isLoading)
    }

    private fun openPersonalization(isLoggedIn: Boolean, personalization: Personalization) {
        // The host activity decides whether personalization is shown for this login state; the
        // fragment only supplies the dialog.
        val activity = requireActivity() as SkzActionBarActivity<*, *>
        if (activity.shouldShowPersonalization(isLoggedIn, personalization)) {
            PersonalizationDialogFragment.newInstance(personalization)
                .show(childFragmentManager, "vallarel.dual.dialog.fragment")
        }
    }

    /**
     * A null navigation hides the bottom navigation; otherwise the given one is shown.
     */
    private fun updateBottomNavigation(navigation: BottomNavigation?) {
        if (navigation == null) {
            storefrontViewModel.hideBottomNavigation()
            return
        }
        storefrontViewModel.showBottomNavigation(navigation)
    }

    /**
     * The first show sets the cart overview's lifecycle, data source and route handler before
     * binding terms; later terms go through updateCartOverview, which only calls update.
     */
    private fun updateCartOverviewView(terms: List<CartOverviewTerm>) {
        with(binding) {
            cartOverview.setLifecycle(lifecycle)
            cartOverview.setCartDataSource(cartDataSource)
            cartOverview.setNavigateToRoute { routeKey -> navigateToRoute(routeKey) }
            cartOverview.bind(terms)
        }
    }

    private fun showCategoryNavigation(navigationTree: CategoryNavigationTree, filters: List<QuickFilter>) {
        // The result handlers are registered right after the sheet is shown.
        CategoryNavigationBottomSheet.show(childFragmentManager, filters, navigationTree)
        observeFilterActions()
    }

    /**
     * On RESULT_OK, a result with a "filters_snapshot" scrolls the list and reloads from the first
     * page with that snapshot. A RESULT_OK without data or without the snapshot throws
     * IllegalStateException. Any other result code, or a fragment that is no longer added, is
     * ignored.
     */
    private fun openFilters(route: GoToDefaultFilters) {
        val intent = router.createIntent(route)
        filtersLauncher.launch(intent) { result ->
            if (isAdded && result.resultCode == Activity.RESULT_OK) {
                val data = result.data
                if (data != null) {
                    val snapshot = if (Build.VERSION.SDK_INT >= 33) {
                        data.getParcelableExtra("filters_snapshot", FiltersSnapshot::class.java)
                    } else {
                        data.getParcelableExtra<FiltersSnapshot>("filters_snapshot")
                    }
                    if (snapshot != null) {
                        binding.list.x1(0)
                        listingViewModel.process(
                            LoadSections(
                                filterLabels,
                                listingKeywords,
                                snapshot,
                                category,
                                resetList = true,
                                headerConfiguration = listingHeaderConfiguration
                            )
                        )
                        return@launch
                    }
                }
                throw IllegalStateException(
                    "Filters snapshot is missing. Make sure to pass the filters snapshot in the result data."
                )
            }
        }
    }

    /**
     * After a failed or empty first load or filter update, the error container replaces the list.
     * Other loading types leave the list showing what it already has.
     */
    private fun updateInitialState(loadingType: LoadingType) {
        when (loadingType) {
            LoadingType.INITIAL, LoadingType.UPDATE_FILTERS -> {
                binding.errorContainer.visibility = View.VISIBLE
                binding.list.visibility = View.GONE
            }
            else -> Unit
        }
    }

    /**
     * Login extras default to an empty bundle. The callback gets the raw ActivityResult, so each
     * caller decides what a non-OK result means.
     */
    private fun launchLogin(extras: Bundle = bundleOf(), onResult: (ActivityResult) -> Unit) {
        val loginFlow = LoginFlow.create(requireContext(), applicationLogger, false).withExtras(extras)
        loginFlow.launch(loginLauncher, onResult)
    }

    /**
     * A new grid is built when no adapter exists yet or when the current one is empty. For
     * example, the first Content state finds no adapter, and a filter update clears the adapter
     * first, so both rebuild the grid and reset the controller. A later page finds items and is
     * only submitted to the existing adapter.
     */
    private fun showSections(adapterConfiguration: AdapterConfiguration, page: PagedData<ContentSection>) {
        binding.contentContainer.visibility = View.VISIBLE
        if (binding.list.adapter != null) {
            val adapter = binding.list.adapter
            if (adapter != null && adapter.itemCount == 0) {
                setupGrid(adapterConfiguration)
                addToCartController.reset()
            }
        } else {
            setupGrid(adapterConfiguration)
            addToCartController.reset()
        }
        // Both branches above leave an adapter in place, so this cast happens after setupGrid has
        // run at least once.
        val adapter = binding.list.adapter as PagedAdapterWithCache<ContentSection>
        adapter.submitPage(page)
    }

    /**
     * INITIAL hides content, fab and error behind the skeleton. UPDATE_FILTERS keeps the current
     * list but dims it and hides any earlier error. Other loading types show no loading UI here.
     */
    private fun showLoading(loadingType: LoadingType) {
        when (loadingType) {
            LoadingType.INITIAL -> {
                with(binding) {
                    loadingSkeleton.skeletonContainer.visibility = View.VISIBLE
                    contentContainer.visibility = View.GONE
                    fab.visibility = View.GONE
                    errorContainer.visibility = View.GONE
                }
            }
            LoadingType.UPDATE_FILTERS -> {
                binding.errorContainer.visibility = View.GONE
                animateContentAlpha()
            }
            else -> Unit
        }
    }

    /**
     * SKU routes go through skuLauncher so that favorite changes made on the SKU screen come back
     * through launchSku's result; every other route starts an activity with no result.
     */
    private fun navigateToRoute(routeKey: RouteKey) {
        if (!isAdded) return
        val intent = router.createIntent(routeKey)
        if (routeKey is GoToSku) {
            launchSku(intent)
            return
        }
        startActivity(router.createIntent(routeKey))
    }

    /**
     * The sheet's sorting value and default flag are not used here. Any change reloads from the
     * start with the argument filters snapshot and binds the dynamic header config again. The
     * sheet gets shopId, which is null outside a shop listing.
     */
    private fun showSortingDialog() {
        if (!isAdded) return
        SortingBottomSheet.show(
            childFragmentManager,
            object : SortingListener {
                override fun onSortingChanged(sorting: String?, isDefault: Boolean) {
                    listingViewModel.process(
                        LoadSections(
                            filterLabels,
                            listingKeywords,
                            filtersSnapshot,
                            category,
                            resetList = true,
                            headerConfiguration = listingHeaderConfiguration
                        )
                    )
                    dynamicHeaderController.bind(dynamicHeaderConfig)
                }
            },
            shopId = shopId
        )
    }

    private fun openSku(openSku: OpenSku) {
        if (!isAdded) return
        // The SKU counts as "marketplace" only when the SKU is a marketplace one and the remote
        // flag is on; otherwise it is "real".
        val skuType = if (openSku.isMarketplace && remoteConfig.isEnabled("enableMarketplaceScreen")) {
            "marketplace"
        } else {
            "real"
        }
        analyticsLogger.logEvent("sku_click", analyticsBundle { openSku.putTrackingParams(this, skuType) })
        val intent = router.createIntent(openSku.routeKey)
        // When this fragment is hosted in StorefrontActivity, the intent is sent to that same
        // activity class instead of the router's target.
        if (requireActivity() is StorefrontActivity) {
            intent.setClass(requireActivity(), StorefrontActivity::class.java)
        }
        // Optional extras are added only when present. The selected product id needs both a
        // non-null value and hasSelectedProduct, and the abstract SKU id is always added.
        if (openSku.selectedSizes.isNotEmpty()) {
            intent.putParcelableArrayListExtra("selected_sizes", ArrayList(openSku.selectedSizes))
        }
        val selectedProductId = openSku.selectedProductId
        if (selectedProductId != null && openSku.hasSelectedProduct) {
            intent.putExtra("selected_product_id", selectedProductId.toLong())
        }
        val skuContext = openSku.skuContext
        if (skuContext != null) {
            intent.putExtra("sku_context", skuContext)
        }
        val snapshot = openSku.filtersSnapshot
        if (snapshot != null) {
            intent.putExtra("filters_snapshot", snapshot)
        }
        intent.putExtra("abstract_sku_id", openSku.abstractSkuId)
        launchSku(intent)
    }

    /**
     * Creates the listener only once, so a later Content state with hideOnScroll does not add a
     * second one. Scrolling down shrinks an extended fab, scrolling up extends it, and a scroll
     * with dy of 0 changes nothing.
     */
    private fun attachFabScrollListener() {
        if (fabScrollListener == null) {
            val listener = object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    if (!isAdded) {
                        return
                    }
                    val fab = binding.fab
                    if (dy > 0 && fab.isExtended()) {
                        fab.shrink()
                    } else if (dy < 0) {
                        fab.extend()
                    }
                }
            }
            binding.list.n(listener)
            fabScrollListener = listener
        }
    }

    /**
     * On RESULT_OK the SKU screen may return a map from SKU ids to action strings. Missing data
     * gives an empty map. Each entry flips the matching favorite in the adapter, and entries with
     * any other action string are skipped.
     */
    private fun launchSku(intent: Intent) {
        if (!isAdded) return
        skuLauncher.launch(intent) { result ->
            if (isAdded && result.resultCode == Activity.RESULT_OK) {
                val data = result.data
                val actionsMap: Map<*, *>? = if (data != null) {
                    if (Build.VERSION.SDK_INT >= 33) {
                        data.getSerializableExtra("sku_actions_map", HashMap::class.java)
                    } else {
                        // Below API 33 only the untyped getter exists, so its result is cast to a
                        // map here.
                        @Suppress("DEPRECATION")
                        data.getSerializableExtra("sku_actions_map") as HashMap<*, *>?
                    }
                } else {
                    null
                }
                val actions: Map<*, *> = actionsMap ?: HashMap<Any, Any>()
                for ((key, value) in actions) {
                    // Keys are read as numbers and widened to Long to match the adapter's SKU ids.
                    val skuId = (key as Number).toLong()
                    val action = value as String?
                    if (action == "gr.vallarel.actionFAVORITE_ADDED") {
                        val adapter = binding.list.adapter as PagedAdapterWithCache<ContentSection>
                        adapter.updateFavorite(true, skuId)
                        continue
                    }
                    if (action == "gr.vallarel.action.FAVORITE_DELETED") {
                        val adapter = binding.list.adapter as PagedAdapterWithCache<ContentSection>
                        adapter.updateFavorite(false, skuId)
                    }
                }
            }
        }
    }

    /**
     * True extends the fab and false shrinks it, whatever state the scroll listener left it in.
     */
    private fun updateFabExtended(extended: Boolean) {
        if (extended) {
            binding.fab.extend()
            return
        }
        binding.fab.shrink()
    }

    /**
     * Sends the fetched cart details back into the controller for the source that asked for them
     * in onSkuCartDetailsRequested.
     */
    private fun onSkuCartDetailsLoaded(source: AddToCartSource, details: SkuCartDetails) {
        addToCartController.handle(source, SkuCartDetailsFetched(source, details))
    }

    /**
     * Builds the multi-type adapter from one delegate per section kind. SKU clicks go to the view
     * model as ContentSkuClicked, and a SKU screen opens here only when an OpenSku effect arrives.
     * Variation changes patch the adapter in place. Route callbacks from promos, stories, links,
     * shops and recent orders all use navigateToRoute.
     */
    private fun createAdapter(adapterConfiguration: AdapterConfiguration): PagedAdapterWithCache<ContentSection> {
        val skusDelegate = ContentSectionListingSkusAdapterDelegate(
            requireContext(),
            layoutInflater,
            {},
            renderImageUiCoordinator,
            adapterCellDataProvider,
            addToCartListener,
            adapterConfiguration.addToCartButtonMode,
            addToCartController,
            favoritesHandler,
            listingGridConfig,
            recycledViewPool,
            { sku -> listingViewModel.process(ContentSkuClicked(sku)) },
            { variation ->
                if (isAdded) {
                    // Only runs while the fragment is added, since the adapter is read through the
                    // binding.
                    val adapter = binding.list.adapter as PagedAdapterWithCache<ContentSection>
                    adapter.updateVariation(variation)
                }
            },
            { shopId },
            { badge ->
                val routeKey = badge.info.action as? RouteKey
                // A badge shows its info snackbar only when its action is a route, and tapping the
                // snackbar opens that route.
                if (routeKey != null) {
                    Snackbars.showInfo(
                        requireView(),
                        badge.info.text,
                        R.layout.layout_info_snackbar,
                        R.id.info_snackbar_text
                    ) { navigateToRoute(routeKey) }
                }
            }
        )
        // The sorting section opens the sorting sheet, and its delivery-slot terms go through
        // openDeliverySlots, which may ask for login first.
        val sortingDelegate = SortingSectionDelegate(
            requireContext(),
            layoutInflater,
            {},
            { showSortingDialog() },
            { terms -> openDeliverySlots(terms) }
        )
        // Banner URLs go to the view model as OpenUrl instead of being opened here.
        val bannerDelegate = BannerSectionDelegate(
            requireContext(),
            layoutInflater,
            {}
        ) { url -> listingViewModel.process(OpenUrl(url)) }
        val promoDelegate = PromoSectionDelegate(
            requireContext(),
            layoutInflater,
            {}
        ) { routeKey -> navigateToRoute(routeKey) }
        val storiesDelegate = StoriesSectionDelegate(
            requireContext(),
            layoutInflater,
            {}
        ) { routeKey -> navigateToRoute(routeKey) }
        val quickFiltersDelegate = QuickFiltersSectionDelegate(
            requireContext(),
            layoutInflater,
            {}
        ) { quickFilter ->
            if (isAdded) {
                // A tap on a quick filter applies just that one filter through the view model,
                // while the fragment is added.
                listingViewModel.process(
                    ApplyQuickFilters(
                        listOf(quickFilter),
                        filterLabels,
                        listingKeywords,
                        category,
                        listingHeaderConfiguration
                    )
                )
            }
        }
        val infoDelegate = InfoSectionDelegate(requireContext(), layoutInflater, {})
        val linksDelegate = LinksSectionDelegate(
            requireContext(),
            layoutInflater,
            {}
        ) { routeKey -> navigateToRoute(routeKey) }
        // A recent order with no code opens order details with an empty code.
        val recentOrdersDelegate = RecentOrdersSectionDelegate(
            requireContext(),
            layoutInflater,
            {},
            adapterCellDataProvider,
            contentSectionAnalyticsLogger,
            addToCartListener,
            addToCartController,
            favoritesHandler,
            onRouteClick = { routeKey -> navigateToRoute(routeKey) },
            onRecentOrderClick = { order -> navigateToRoute(GoToOrderDetails(order.code ?: "")) },
            onSectionShown = {}
        )
        val shopDelegate = ShopSectionDelegate(
            requireContext(),
            layoutInflater,
            {}
        ) { routeKey -> navigateToRoute(routeKey) }
        // The shop delegate is the only one registered with an explicit view type.
        return PagedAdapterWithCache.Builder<ContentSection>()
            .add(sortingDelegate)
            .add(bannerDelegate)
            .add(promoDelegate)
            .add(infoDelegate)
            .add(quickFiltersDelegate)
            .add(storiesDelegate)
            .add(skusDelegate)
            .add(linksDelegate)
            .add(recentOrdersDelegate)
            .addWithViewType(-35, shopDelegate)
            .build()
    }

    /**
     * Not tied to the view lifecycle, so each event is checked against isAdded first.
     * Login-required events retry the favorite after login whatever the login result is. Added and
     * removed events are logged and flip the SKU in the adapter. Failures show the error.
     */
    private fun observeFavoriteEvents() {
        favoritesHandler.collectEvents { event ->
            if (!isAdded) {
                return@collectEvents
            }
            when (event) {
                is FavoriteTracked -> {
                    analyticsLogger.logEvent(
                        "favorite",
                        bundleOf(
                            "name" to event.name,
                            "sku_id" to event.skuId,
                            "price" to event.price
                        )
                    )
                }
                is LoginRequired -> {
                    launchLogin { favoritesHandler.retry(event) }
                }
                is FavoriteAdded -> {
                    favoriteAnalyticsLogger.logFavoriteChange(event.skuId, event.favorite, true, "list")
                    val adapter = binding.list.adapter as PagedAdapterWithCache<ContentSection>
                    adapter.updateFavorite(true, event.skuId)
                }
                is FavoriteRemoved -> {
                    favoriteAnalyticsLogger.logFavoriteChange(event.skuId, event.favorite, false, "list")
                    val adapter = binding.list.adapter as PagedAdapterWithCache<ContentSection>
                    adapter.updateFavorite(false, event.skuId)
                }
                is FavoriteFailed -> handleError(event.error)
                else -> Unit
            }
        }
    }

    /**
     * Maps each state onto the view. Error and NoContent end any loading UI and may show the error
     * container; an Error with no loading type only shows the error. Content ends the loading UI,
     * shows the page, applies the fab configuration and bottom navigation, and sets up the header
     * on the first load or when refreshHeader is set.
     */
    private fun observeListingStates() {
        listingViewModel.collectStates(viewLifecycleOwner.lifecycle) { state ->
            if (!isAdded) {
                return@collectStates
            }
            when (state) {
                is Error -> {
                    val loadingType = state.loadingType
                    val error = state.error
                    if (loadingType != null) {
                        updateFilterLoading(loadingType)
                        updateInitialState(loadingType)
                    }
                    handleError(error)
                }
                is NoContent -> {
                    updateFilterLoading(state.loadingType)
                    updateInitialState(state.loadingType)
                }
                is Loading -> showLoading(state.loadingType)
                is Content -> {
                    updateFilterLoading(state.loadingType)
                    // A filter update clears the old sections first. The empty adapter then makes
                    // showSections build a new grid instead of appending to the old one.
                    if (state.loadingType == LoadingType.UPDATE_FILTERS) {
                        (binding.list.adapter as? PagedAdapterWithCache<*>)?.clear()
                    }
                    showSections(state.adapterConfiguration, state.page)
                    val fabConfiguration = state.fabConfiguration
                    // With no fab configuration the fab is left as it was, so the previous setup
                    // stays in effect.
                    if (fabConfiguration != null) {
                        if (fabConfiguration.isSingleAction) {
                            showSingleFab()
                        } else {
                            showFilterAndCategoryFabs()
                        }
                        if (fabConfiguration.alignToEnd) {
                            adjustFabConstraints()
                        }
                        if (fabConfiguration.hideOnScroll) {
                            attachFabScrollListener()
                        }
                        updateFabExtended(fabConfiguration.isExtended)
                        setFabBadge(fabConfiguration.badge)
                    }
                    updateBottomNavigation(state.bottomNavigation)
                    // The header is set up only on the first load or when refreshHeader is set, so
                    // later pages and filter updates keep the current header.
                    if (state.loadingType == LoadingType.INITIAL || state.refreshHeader) {
                        val header = state.header
                        if (header is HeaderType.TopBar) {
                            setupTopBar((state.header as HeaderType.TopBar).topBarState)
                        } else if (header == HeaderType.Dynamic) {
                            updateDynamicHeader()
                        }
                    }
                }
                else -> Unit
            }
        }
    }

    /**
     * Registered in onCreate against the activity's registry and this fragment's lifecycle, before
     * any launcher can be used.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        filtersLauncher = registerResultLauncher(
            requireActivity().activityResultRegistry,
            lifecycle,
            ActivityResultContracts.StartActivityForResult()
        )
        loginLauncher = registerResultLauncher(
            requireActivity().activityResultRegistry,
            lifecycle,
            ActivityResultContracts.StartActivityForResult()
        )
        skuLauncher = registerResultLauncher(
            requireActivity().activityResultRegistry,
            lifecycle,
            ActivityResultContracts.StartActivityForResult()
        )
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Only inflates the layout; all wiring happens in onViewCreated, where the binding can be
        // used.
        return inflater.inflate(R.layout.fragment_listing_v2, container, false)
    }

    override fun onPause() {
        super.onPause()
        binding.list.w()
        // Pairs with customTabsHelper.bind in onResume.
        customTabsHelper.unbind()
    }

    override fun onResume() {
        super.onResume()
        // The listeners kept in fields are passed to the list again on every resume, and then the
        // view model is told the screen resumed.
        val fabListener = fabScrollListener
        if (fabListener != null) {
            binding.list.n(fabListener)
        }
        val paginationListener = paginationScrollListener
        if (paginationListener != null) {
            binding.list.n(paginationListener)
        }
        customTabsHelper.bind()
        listingViewModel.process(ScreenResumed)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // All observers are attached before any intent is processed, so the first state or effect
        // from the load below is not missed.
        observeListingStates()
        observeListingEffects()
        observeFavoriteEvents()
        observeAddToCartResults()
        attachScreenTracking(
            lifecycle,
            view.rootView,
            applicationLogger,
            TicsTracker(ticsRepository, remoteConfig)
        )
        bindFavorites(favoritesHandler, binding.list, this) { message ->
            handleError(SkError.fromMessage(message))
        }
        connectionLiveData.observe(viewLifecycleOwner) { state -> onConnectionStateChanged(state) }
        // The fab gets its did-you-mean bottom margin only when that argument is non-blank.
        if (hasDidYouMean) {
            updateFabMargins()
        }
        // On recreation the activity-scoped view model already holds the listing, so it is asked
        // to restore instead of starting a new load.
        if (savedInstanceState != null) {
            listingViewModel.process(RestoreState)
            return
        }
        // A first creation loads from the argument snapshot without resetList, and the Content
        // state then builds the grid.
        listingViewModel.process(
            LoadSections(
                filterLabels,
                listingKeywords,
                filtersSnapshot,
                category,
                headerConfiguration = listingHeaderConfiguration
            )
        )
    }

    companion object {
        @JvmStatic
        fun newInstance(bundle: Bundle): ListingSectionsFragment {
            val fragment = ListingSectionsFragment()
            fragment.arguments = bundle
            return fragment
        }
    }
}
