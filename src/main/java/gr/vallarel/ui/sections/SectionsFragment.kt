/*
 * Hosts a paged listing of content sections: it reads its data source, keywords, filters and
 * header settings from the fragment arguments, asks SectionsViewModel to load sections, and
 * renders the returned pages into a RecyclerView with sticky headers, anchor navigation and
 * floating Compose content. Screen states drive the loading, empty and content views, while side
 * effects from the view model, the add-to-cart proxy, the favorites store, the comparison store
 * and the adapter are turned into navigation, snackbars and in-place adapter patches. Actions
 * coming from content pass through a single ActionDispatcher whose handlers are registered in
 * onCreate, so it has to exist before any view or adapter callback fires. Results from login, sku
 * and web view activities, bottom sheets and child fragments return through launchers and fragment
 * result listeners and mostly end in a reload, a cart sync or an adapter update.
 */
package gr.vallarel.ui.sections

import app.addresspicker.AddressPickerBottomSheet
import app.addresspicker.AddressPickerListener
import addtocart2.AddToCartProxy
import app.cartrepo.CartRepositoryImpl as AddToCartRepository
import app.addtocart.AddToCartSideEffect
import app.addtocart.CartChangeType
import app.addtocart.CartChanged
import app.addtocart.RequestAssortmentsFilling
import app.addtocart.RequestSizeSelection
import app.addtocart.RequestSkuCartDetails
import app.addtocart.SendAnalyticsEvent as ShowComparisonSnackBarEffect
import gr.vallarel.addtocart.mvi.cartItemOf
import app.addtocart.handlers.AddToCartTracker as AddToCartSnackbarController
import app.addtocart.handlers.ContactLensesNavigator
import app.addtocart.handlers.SizesAddToCartLauncher as SizeSelectionNavigator
import app.addtocart.handlers.SkuCartDetailsHandler as SkuCartDetailsFetcher
import android.animation.ValueAnimator
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.core.content.IntentCompat
import androidx.core.graphics.Insets
import androidx.core.os.BundleCompat
import androidx.core.os.bundleOf
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.doOnLayout
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.core.view.updatePadding
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import badge.BadgeManager
import app.bottomappbar.BottomAppBarViewModel as BottomAppBarController
import app.bottomappbar.BottomAppBarOwner as BottomAppBarHost
import bottombar.installBottomAppBarStateInterceptor as registerBottomAppBarState
import bottombar.toBottomBarItems as toBottomAppBarItems
import sections.modal.FromRequest as AsyncBottomSheet
import sections.modal.GaldeDor as SectionsBottomSheetHost
import sections.modal.GaldeDorSource as SectionsBottomSheetState
import sections.modal.FromProvidedBottomSheet as StaticBottomSheet
import widget.WidgetState as CartOverviewState
import gr.vallarel.widgets.cartoverview.mvi.CartOverviewViewModel
import cartoverview.EmptyCartOverview
import cartoverview.HiddenCartOverview
import cartoverview.RefreshCartTerms
import cartoverview.SetCartTerms
import app.hilt.bottomsheet.CategoryNavigationModalFragment
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import com.niobiumlabs.android.apps.vallarel.R
import app.ui.binding.FragmentSectionsBinding
import app.ui.AnalyticsLogger
import app.ui.ContractLauncher
import app.ui.EventLogger
import app.ui.RemoteConfig
import app.ui.SnackbarUtils.showSnackbarWithAction as showInfoSnackbar
import app.compare.mvi.ComparisonScreenRequested as AddToComparison
import app.compare.mvi.ComparisonCleared
import app.compare.mvi.SkuComparisonStore as ComparisonViewModel
import app.compare.mvi.NavigateToComparisonScreen as OpenCompare
import app.compare.mvi.ClearCategoryFromComparisonRequested as RemoveFromComparison
import interceptors.NetworkLiveData
import interceptors.NetworkState as ConnectionStatus
import app.api.ApiException as ApiError
import app.api.AuthSession as Session
import dagger.hilt.android.lifecycle.withCreationCallback
import api.CartApi as CartDataSource
import api.SkuApi as SkuDataSource
import api.UserApi as UserDataSource
import api.FavoriteApi as WishlistDataSource
import app.injection2.DeliverySlotEventsViewModel
import app.injection2.DeliverySlotPickedEvent
import app.injection2.ValmeTiaBottomSheet
import sdk.router.ActionDispatcher
import sdk.router.ActionDispatcherFactory
import groceries.header.mvi.DynamicHeaderAction
import groceries.header.mvi.DynamicHeaderEffect
import groceries.header.mvi.DynamicHeaderViewModel
import favorite.sku.state.AddTorraNo as AddFavorite
import favorite.sku.state.TorraNoAddition as FavoriteAdded
import favorite.sku.state.TorraNoFailure as FavoriteFailed
import favorite.sku.state.NotLoggedIn as FavoriteLoginRequired
import favorite.sku.state.TorraNoDeletion as FavoriteRemoved
import favorite.sku.state.TorraNoSelected as FavoriteTracked
import torrano.TorraNoActionParams as FavoriteSku
import torrano.TorraNoProxy as FavoritesStore
import favorites.snackbar.attachFavoriteSnackBar
import app.filters.FiltersBottomSheet as FiltersBottomSheetFragment
import floatingcontent.BottomFloatingContent
import gr.vallarel.addtocart.mvi.AddToCartSource
import gr.vallarel.addtocart.mvi.ContactLensesFilled
import gr.vallarel.addtocart.mvi.ReRenderedButton
import gr.vallarel.addtocart.mvi.ShowError
import gr.vallarel.addtocart.mvi.SizeSelected
import gr.vallarel.addtocart.mvi.SkuCartDetailsFetched
import gr.vallarel.common.router.CatalogSection as StorefrontScreen
import paging.PageData
import paging.PagedAdapter as PagedAdapterWithCache
import paging.PagingScrollListener
import gr.vallarel.ui.compare.CompareActivity
import gr.vallarel.ui.fenlatra.presentation.GlobalCategoryNavigationBottomSheet
import gr.vallarel.ui.groceries.GroceriesActivity
import gr.vallarel.ui.groceries.GroceriesBottomAppBarState
import gr.vallarel.ui.listing.ListingHeaderConfiguration
import gr.vallarel.ui.listing.ListingOverlayViewModel as ListingHeaderViewModel
import gr.vallarel.ui.listing.StaticListingHeader
import gr.vallarel.ui.search.presentation.SearchBarConfig
import gr.vallarel.ui.sections.source.SectionSource
import gr.vallarel.utils.ErrorMessageHandler
import gr.vallarel.utils.ShareHelper
import gr.vallarel.utils.SkuGalleryBinder
import gr.vallarel.utils.ViewUtils
import gr.vallarel.utils.analytics.FavoriteAnalytics as FavoritesAnalytics
import groceries.header.domain.DynamicHeaderType as DynamicHeaderScreenType
import app.fragment.bundleOf as analyticsBundle
import app.fragment.viewBinding
import app.impressions.createImpressionAnalytics
import info.bottomsheet.InfoBottomSheet
import views.updateBottomPadding as applyNavigationBarInsetPadding
import insets.bottomSystemInset
import insets.imeInset
import javax.inject.Inject
import kotlinx.coroutines.launch
import app.android.extensions.registerContract
import app.mapper.AppliedKeyphrase as SearchKeyphrase
import app.mapper.buildListingKeywords as listingKeywordsOf
import app.login.launch.LoginIntentBuilder
import app.filters.FiltersBottomSheet as ShowMoreFiltersBottomSheet
import factory.FragmentFactory as FragmentNavigator
import app.ui.deals.UiFloatingPromoBar
import app.navigation.actionHandler
import app.navigation.dispatch as handleAction
import app.navigation.configureScreen as registerScreenConfiguration
import savedsearches.SaveSearchBottomSheet
import savedsearches.SavedSearchesBottomSheet
import dynamicheader.fromBundle as searchHeaderParamsFrom
import ui.contentsections.AdapterEvent
import ui.contentsections.ComparisonClicked as AddToComparisonClicked
import ui.contentsections.HeroVisibilityChanged as HeaderVisibilityChanged
import ui.contentsections.VariationUpdate as ItemStateChanged
import ui.contentsections.QuantityChanged as OptionSelected
import ui.contentsections.ClearComparisonClicked as RemoveFromComparisonClicked
import ui.contentsections.ListingDependencies as SectionsAdapterConfig
import ui.contentsections.ContentSectionDelegateFactory as SectionsAdapterFactory
import ui.contentsections.LogTicsEvent as TicsEventTriggered
import ui.contentsections.WideCardSelected as TopFilterClicked
import ui.contentsections.BuyableReplaced as VariationSelected
import ui.contentsections.PushNotificationReportDataSource as ListingSkuTapped
import sections.repository.SectionRepositoryRouter as SectionsRepositoryFactory
import app.listing.sections.ListingTabsState as SectionsBottomSheetCache
import app.listing.sections.refreshCartQuantities as applyCartUpdate
import app.listing.sections.applyVariationUpdate as applyItemState
import app.listing.sections.applyDiffAndReposition as applyPartialUpdate
import app.listing.sections.updateWideCardActions as selectTopFilter
import app.listing.sections.updateAddToCartState
import app.listing.sections.updateComparisonCounter as updateCounter
import app.listing.sections.updateFavorite
import app.bottomsheet.StackBottomSheetViewModel as GaldeDorViewModel
import sections.ui.showSections as showGaldeDor
import app.content.AnchorClicked
import app.content.UpdateCartChanges as CartUpdated
import app.content.Content as ContentState
import app.content.DismissSection
import app.content.DispatchAction
import app.content.Empty as EmptyState
import app.content.LoadFailureState as ErrorState
import app.content.ExecuteNextAction
import app.content.FiltersButtonState as FabConfig
import app.content.FirstVisibleSectionChanged
import app.content.SearchBarState as HeaderState
import app.content.HideAnchorNavigation
import app.content.SectionsListConfig as ListConfig
import app.content.LoadRequestType as LoadReason
import app.content.Load as LoadSections
import app.content.Loading as LoadingState
import app.content.LoadingType
import app.content.ActivePageChanged as PageChanged
import app.content.UpdateSection as PartialUpdate
import app.content.PromoBarActionClicked
import app.content.UpdateCartQuantityOfListingSkus as RefreshCartItems
import app.content.ResetAddToCart
import app.content.GetLastState as Restore
import app.content.SaveSearchRequested
import app.content.ScrollToPosition
import app.content.SearchBarConfig as SearchHeaderConfig
import app.content.SectionActionClicked
import app.content.SectionShown
import app.content.SelectAnchor
import app.content.BuyableItemQuantityChanged as SelectOption
import app.content.BuyableItemReplaced as SelectVariation
import app.content.ShowAnchorNavigation
import app.content.ShowFiltersBottomSheet
import app.content.ShowMessage
import app.content.ShowSaveSearchSheet
import app.content.ShowSavedSearches
import app.content.LocationPicker as ShowShopPicker
import app.content.ShowStickyFiltersMessage
import app.content.ProvideCardDetails as SkuCartDetailsLoaded
import app.content.GoToSku as SkuClicked
import app.content.CounterUpdated
import app.content.SyncListingWithCart as SyncCart
import app.content.UpdateComparison
import app.content.ReplaceBottomTabs as UpdateListingHeader
import app.content.ViewCreated
import vallarel.sdk.action.Action
import vallarel.sdk.action.ApplyFiltersAction
import vallarel.sdk.action.BottomSheet
import vallarel.sdk.action.BottomSheetAsync
import vallarel.sdk.action.ChangeTab
import vallarel.sdk.action.OpenCategoryNavigation
import vallarel.sdk.action.OpenInfoBottomSheet
import vallarel.sdk.action.PartialUpdateSection
import vallarel.sdk.action.Refresh
import vallarel.sdk.action.ShowAddressPickerAction
import vallarel.sdk.action.ShowAdvertisingMessage
import vallarel.sdk.action.ShowValmeTiaAction
import vallarel.sdk.action.ShowGaldeDor
import vallarel.sdk.action.ShowShareDialog
import vallarel.sdk.action.UpdateComparisonList
import vallarel.sdk.domain.entities.BelviZo
import vallarel.sdk.domain.entities.assortment.Assortment
import vallarel.sdk.domain.entities.bottomnav.BottomNavigation
import vallarel.sdk.domain.entities.cart.CartOverviewTerm
import vallarel.sdk.domain.entities.common.FloatingPromoBar
import vallarel.sdk.domain.entities.common.InfoBottomSheetData
import vallarel.sdk.domain.entities.common.OverlayParams
import vallarel.sdk.domain.entities.common.Term
import vallarel.sdk.domain.entities.common.WebUrl
import vallarel.sdk.domain.entities.deliveryslot.DeliverySlotTerm
import vallarel.sdk.domain.entities.filters.FiltersSnapshot
import vallarel.sdk.domain.entities.listing.ListingKeyword
import vallarel.sdk.domain.entities.listing.ListingKeywords
import vallarel.sdk.domain.entities.request.ApiDefinedRequest
import vallarel.sdk.domain.entities.section.ContentSection
import vallarel.sdk.domain.entities.section.ContentSectionSticky
import vallarel.sdk.domain.entities.sizes.Size
import vallarel.sdk.domain.entities.sku.SkuCartDetails
import vallarel.sdk.router.CloseCurrentView
import vallarel.sdk.router.GlobalNavigationDrawerMenu
import vallarel.sdk.router.GoToSku
import vallarel.sdk.router.GoToWebView
import vallarel.sdk.router.LoginAction
import vallarel.sdk.router.LoopbackUrlParams
import vallarel.sdk.router.OpenFiltersBottomSheet
import vallarel.sdk.router.OpenSavedSearches
import vallarel.sdk.router.OpenBraroRenModal
import vallarel.sdk.router.RouteKey
import vallarel.sdk.router.SaveSearch
import snackbars.TooltipSnackbar
import app.stickyheader.createStickyHeadersAdapter
import app.stickyheader.StickyHeaderController as StickyHeadersListener
import app.calrevik.ExpansionViewModel as SkuStateViewModel
import theme.AppTheme
import theme.setThemedContent
import app.analytics.TicsStrategy
import app.analytics.TicsRepository
import app.hilt.bottomsheet.CategoryNavigationResultListener
import app.screen.base.RefreshEvents as SkuComparisonCache
import widgets.showMessageSnackbar

class SectionsFragment : BaseSectionsFragment() {
    /**
     * Bound with FragmentSectionsBinding::bind to the view inflated in onCreateView, so it can
     * only be read while a view exists.
     */
    private val binding by viewBinding(FragmentSectionsBinding::bind)

    @Inject
    lateinit var session: Session

    @Inject
    lateinit var userDataSource: UserDataSource

    @Inject
    lateinit var wishlistDataSource: WishlistDataSource

    /**
     * Produces the dispatcher in onCreate; every handleAction(agent, ...) call in this class goes
     * through that dispatcher, and reading the lateinit agent before onCreate throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var agentFactory: ActionDispatcherFactory
    private lateinit var agent: ActionDispatcher

    @Inject
    lateinit var errorHandler: ErrorMessageHandler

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
    lateinit var badgeManager: BadgeManager

    @Inject
    lateinit var connectionLiveData: NetworkLiveData

    @Inject
    lateinit var skuGalleryBinder: SkuGalleryBinder

    @Inject
    lateinit var sectionsRepositoryFactory: SectionsRepositoryFactory

    @Inject
    lateinit var skuDataSource: SkuDataSource

    @Inject
    lateinit var sectionsBottomSheetCache: SectionsBottomSheetCache

    @Inject
    lateinit var adapterFactory: SectionsAdapterFactory

    @Inject
    lateinit var skuComparisonCache: SkuComparisonCache

    /**
     * Pool handed to both the list and the adapter factory; it is cleared in onViewCreated, before
     * a filter reload rebuilds the adapter and before the GaldeDor sheet is shown, which drops
     * view holders cached from an earlier adapter.
     */
    @Inject
    lateinit var viewPool: RecyclerView.RecycledViewPool

    private var isSearchHeaderSet: Boolean = false

    /**
     * Keeps the last dimming animation so setOverlayDimmed can cancel it before starting another
     * one from the list's current alpha.
     */
    private var alphaAnimator: ValueAnimator? = null

    /**
     * Login, sku and web view launchers are all registered in onCreate on the activity's result
     * registry, so none of them may be launched before onCreate has run.
     */
    private lateinit var loginLauncher: ContractLauncher<Intent, ActivityResult>
    private lateinit var skuLauncher: ContractLauncher<Intent, ActivityResult>
    private lateinit var webViewLauncher: ContractLauncher<Intent, ActivityResult>

    /**
     * Read from the arguments on first use; the screen cannot load anything without it, so a
     * missing value fails at once with an IllegalStateException. Only the SectionSource.Agnostic
     * variant contributes a webUrl to load requests.
     */
    private val sectionSource: SectionSource by lazy {
        BundleCompat.getParcelable(requireArguments(), "sections_data_source", SectionSource::class.java)
            ?: throw IllegalStateException(
                "SectionDataSource is missing. Ensure it\u2019s passed in arguments with key 'sections_data_source'.",
            )
    }

    /**
     * Optional action from the arguments that the ExecuteNextAction side effect dispatches; when
     * it is absent that effect does nothing.
     */
    private val nextAction: Action? by lazy {
        BundleCompat.getParcelable(requireArguments(), "next_action", Action::class.java)
    }

    /**
     * Built lazily from sectionSource, so the first creation of the view model is what forces both
     * sectionSource and this repository to be read.
     */
    private val sectionsRepository by lazy {
        sectionsRepositoryFactory.repositoryFor(sectionSource)
    }

    /**
     * Created through Hilt's creation callback so that SectionsViewModel.Factory receives the
     * repository derived from the arguments instead of a default-injected one.
     */
    internal val viewModel: SectionsViewModel by viewModels(
        extrasProducer = {
            defaultViewModelCreationExtras.withCreationCallback<SectionsViewModel.Factory> { factory ->
                factory.create(sectionsRepository)
            }
        },
    )

    /**
     * Handed to the initial load, the refresh, filter and pagination requests alongside the other
     * argument values.
     */
    internal val categoryId: Long? by lazy {
        requireArguments().getLong("key_category_id")
    }

    /**
     * The GaldeDor, listing header and dynamic header view models use activityViewModels and so
     * outlive this fragment and can be reached from the host activity's other fragments; the sku
     * state, comparison and cart overview view models below belong to this fragment only.
     */
    private val galdeDorViewModel: GaldeDorViewModel by activityViewModels()
    private val skuStateViewModel: SkuStateViewModel by viewModels()
    private val comparisonViewModel: ComparisonViewModel by viewModels()
    private val cartOverviewViewModel: CartOverviewViewModel by viewModels()
    private val listingHeaderViewModel: ListingHeaderViewModel by activityViewModels()
    private val dynamicHeaderViewModel: DynamicHeaderViewModel by activityViewModels()

    /**
     * Registered in onResume and unregistered in onPause, so sharing works only while the screen
     * is resumed.
     */
    private val shareHelper: ShareHelper by lazy { ShareHelper(requireContext()) { } }

    /**
     * Its first access must happen while a view exists, since viewLifecycleOwner throws otherwise;
     * the store is then bound to the lifecycle scope of the view that was current at that first
     * access.
     */
    private val favoritesStore: FavoritesStore by lazy {
        FavoritesStore(viewLifecycleOwner.lifecycleScope, userDataSource, session)
    }

    private val favoritesAnalytics: FavoritesAnalytics by lazy {
        FavoritesAnalytics(analyticsLogger, "listing")
    }

    /**
     * Filters coming from the arguments; null means the first load and refreshes are sent without
     * a snapshot.
     */
    private val filtersSnapshot: FiltersSnapshot? by lazy {
        BundleCompat.getParcelable(requireArguments(), "filters_snapshot", FiltersSnapshot::class.java)
    }

    /**
     * Falls back to StaticListingHeader when the arguments carry no configuration, so load
     * requests always receive a non-null value.
     */
    private val headerConfiguration: ListingHeaderConfiguration by lazy {
        BundleCompat.getParcelable(
            requireArguments(),
            "listing_header_configuration",
            ListingHeaderConfiguration::class.java,
        ) ?: StaticListingHeader
    }

    /**
     * When true, header states from initial or restored loads are forwarded to the shared listing
     * header view model; a missing key reads as false because Bundle.getBoolean defaults to false.
     */
    private val emitHeaderConfiguration: Boolean by lazy {
        requireArguments().getBoolean("emit_listing_header_configuration")
    }

    /**
     * These three fields are Compose snapshot state read inside setThemedContent blocks, so
     * assigning them recomposes the promo bar and the bottom floating content.
     */
    private var floatingPromoBar by mutableStateOf<FloatingPromoBar?>(null)
    private var fabConfig by mutableStateOf<FabConfig?>(null)
    private var cartOverviewState by mutableStateOf<CartOverviewState>(EmptyCartOverview)

    /**
     * Scroll listener that reports the first visible section for anchor navigation; it is created
     * at most once and re-attached in onResume.
     */
    private var scrollListener: RecyclerView.OnScrollListener? = null

    /**
     * Combines the keyword list with the search keyphrase from the arguments; either may be absent
     * and listingKeywordsOf receives them as they are.
     */
    private val listingKeywords: ListingKeywords by lazy {
        val keywords = BundleCompat.getParcelableArrayList(
            requireArguments(),
            "listing_keywords",
            ListingKeyword::class.java,
        )
        val keyphrase = requireArguments().getString("search_keyphrase")
        listingKeywordsOf(keywords, SearchKeyphrase(keyphrase, true))
    }

    /**
     * Set from a Default header's search context and read by applyOverlay whenever the hero header
     * becomes visible.
     */
    private var overlayParams: OverlayParams? = null

    /**
     * When true, applyWrapContent switches the list and its container to wrap their content height
     * instead of the layout's own sizing.
     */
    private val shouldWrapContent: Boolean by lazy {
        requireArguments().getBoolean("key_sections_should_wrap_content")
    }

    private val navigator: FragmentNavigator by lazy { FragmentNavigator(this) }

    /**
     * Built lazily on the view lifecycle scope, so it also needs a view at first access; it is
     * cleared whenever a fresh adapter is built and on ResetAddToCart.
     */
    private val addToCartProxy: AddToCartProxy by lazy {
        AddToCartProxy(viewLifecycleOwner.lifecycleScope, AddToCartRepository(cartDataSource))
    }

    private val addToCartController: AddToCartSnackbarController by lazy {
        AddToCartSnackbarController(analyticsLogger, ticsRepository, remoteConfig, viewLifecycleOwner)
    }

    private val contactLensesNavigator: ContactLensesNavigator by lazy {
        ContactLensesNavigator(childFragmentManager, navigator)
    }

    private val cartDetailsFetcher: SkuCartDetailsFetcher by lazy {
        SkuCartDetailsFetcher(addToCartProxy, skuDataSource)
    }

    private val sizeSelectionNavigator: SizeSelectionNavigator by lazy {
        SizeSelectionNavigator(childFragmentManager, navigator)
    }

    /**
     * Cart overview terms cached from the last full content state, so RefreshCartTerms can be
     * resent after cart changes without another load.
     */
    private var cartOverviewTerms: List<CartOverviewTerm>? = null
    /**
     * Kept so onResume can re-attach the listener and setupPaging can remove the old one before
     * adding a new one.
     */
    private var pagingListener: PagingScrollListener<ContentSection>? = null
    private var stickyHeadersListener: StickyHeadersListener? = null
    /**
     * Written by the insets listener installed in onViewCreated and read by
     * applyListTopInsetOffset; it stays null until the first insets dispatch.
     */
    private var systemBarInsets: Insets? = null
    /**
     * Non-null state makes setupBottomSheetHost compose the bottom sheet; the host's dismiss
     * callback sets it back to null, which removes the sheet.
     */
    private var bottomSheetState by mutableStateOf<SectionsBottomSheetState?>(null)
    /**
     * Last position reported to the view model, used to send FirstVisibleSectionChanged only when
     * the position actually changes.
     */
    private var firstVisibleSection: Int? = null
    /**
     * Remembers which view lifecycle already observes delivery slot events, so showValmeTia
     * registers at most one observer per view.
     */
    private var deliverySlotObserverOwner: LifecycleOwner? = null

    /**
     * Resolved on every access from the host activity; when the activity does not implement
     * BottomAppBarHost, requireNotNull throws an IllegalArgumentException naming the activity
     * class.
     */
    private val bottomAppBarController: BottomAppBarController
        get() {
            val host = activity as? BottomAppBarHost
            requireNotNull(host) {
                "Host activity ${activity?.javaClass?.simpleName} must implement BottomAppBarHost"
            }
            return host.viewModel
        }

    /**
     * The dispatcher must be created before registerActions configures it; the three launchers are
     * registered here, tied to the fragment lifecycle rather than the view lifecycle.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        agent = agentFactory.createDispatcher()
        registerActions()
        loginLauncher = requireActivity().activityResultRegistry.registerContract(
            lifecycle,
            ActivityResultContracts.StartActivityForResult(),
        )
        skuLauncher = requireActivity().activityResultRegistry.registerContract(
            lifecycle,
            ActivityResultContracts.StartActivityForResult(),
        )
        webViewLauncher = requireActivity().activityResultRegistry.registerContract(
            lifecycle,
            ActivityResultContracts.StartActivityForResult(),
        )
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_sections, container, false)

    /**
     * stopScroll halts any fling in progress before the screen pauses, and the share helper stops
     * listening until onResume registers it again.
     */
    override fun onPause() {
        super.onPause()
        binding.list.stopScroll()
        shareHelper.unregister()
    }

    /**
     * Each listener is removed before being added back so that repeated resumes never attach it
     * twice; SyncCart on every resume lets cart quantities changed while the screen was paused be
     * reflected.
     */
    override fun onResume() {
        super.onResume()
        pagingListener?.let { binding.list.removeOnScrollListener(it); binding.list.addOnScrollListener(it) }
        stickyHeadersListener?.let { binding.list.removeOnScrollListener(it); binding.list.addOnScrollListener(it) }
        scrollListener?.let { binding.list.removeOnScrollListener(it); binding.list.addOnScrollListener(it) }
        shareHelper.register()
        viewModel.handle(SyncCart())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Stores the system bar insets and returns them unconsumed, so child views still receive
        // the same insets.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { _, windowInsets ->
            systemBarInsets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
            windowInsets
        }
        // Forces an insets dispatch so systemBarInsets is filled even if the window already
        // applied insets before this listener was set.
        ViewCompat.requestApplyInsets(binding.root)

        setupFloatingBanner()
        setupBottomFloatingContent()

        applyWrapContent(shouldWrapContent)

        // All observers are attached before ViewCreated and the first load request are sent to the
        // view model.
        observeSectionsState()
        observeCartOverview()
        observeSectionsSideEffects()
        observeFavorites()
        observeComparison()
        observeGaldeDor()
        // Runs the base class's saved-search observer while the view is at least STARTED,
        // restarting it each time the view returns to that state.
        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) { savedSearchIdObserverJob() }
        }

        viewPool.clear()
        viewModel.handle(ViewCreated)

        // Impression analytics hang off the fragment lifecycle rather than the view lifecycle and
        // watch the whole root view.
        lifecycle.createImpressionAnalytics(
            view.rootView,
            applicationLogger,
            TicsStrategy(
                ticsRepository,
                remoteConfig,
            ),
        )

        favoritesStore.attachFavoriteSnackBar(binding.list, this) { message ->
            showError(ApiError.fromMessage(message)!!)
        }

        // Connectivity changes are pushed into the adapter's header state; when no adapter is
        // attached yet the update is dropped.
        connectionLiveData.observe(viewLifecycleOwner) { status ->
            updateConnectionStatus(status)
        }

        // On recreation with saved state the view model is asked for its last state instead of
        // issuing a new load, and the rest of this method is skipped.
        if (savedInstanceState != null) {
            viewModel.handle(Restore)
            return
        }

        // Fresh first load; webUrl is non-null only for SectionSource.Agnostic, and no isRefresh
        // flag is set here unlike the later reloads.
        viewModel.handle(
            LoadSections(
                keywords = listingKeywords,
                webUrl = (sectionSource as? SectionSource.Agnostic)?.webUrl,
                filtersSnapshot = filtersSnapshot,
                categoryId = categoryId,
                headerConfiguration = headerConfiguration,
            ),
        )

        // When the save-search sheet reports success, a tooltip is shown and the listing is
        // reloaded as a refresh, this time with the url_params stored in the arguments.
        childFragmentManager.setFragmentResultListener(
            "save-search.request-key",
            viewLifecycleOwner,
        ) { _, result ->
            if (result.getBoolean("save-search.result-key.saved-search")) {
                TooltipSnackbar(binding.list).show(getString(R.string.save_search_success))
                viewModel.handle(
                    LoadSections(
                        keywords = listingKeywords,
                        webUrl = (sectionSource as? SectionSource.Agnostic)?.webUrl,
                        filtersSnapshot = filtersSnapshot,
                        categoryId = categoryId,
                        isRefresh = true,
                        headerConfiguration = headerConfiguration,
                        urlParams = BundleCompat.getParcelable(
                            requireArguments(),
                            "url_params",
                            LoopbackUrlParams::class.java,
                        ),
                    ),
                )
            }
        }

        // Reload after a saved search was deleted; unlike the other reloads it omits
        // filtersSnapshot, categoryId and the refresh flag.
        childFragmentManager.setFragmentResultListener("deleted_search", viewLifecycleOwner) { _, _ ->
            viewModel.handle(
                LoadSections(
                    keywords = listingKeywords,
                    webUrl = (sectionSource as? SectionSource.Agnostic)?.webUrl,
                    headerConfiguration = headerConfiguration,
                    urlParams = BundleCompat.getParcelable(
                        requireArguments(),
                        "url_params",
                        LoopbackUrlParams::class.java,
                    ),
                ),
            )
        }

        setupBottomSheetHost()
    }

    /**
     * The filters button click does nothing unless the current fabConfig carries a filtersUrl;
     * with one it logs fab_click and opens the filters sheet for that URL.
     */
    private fun setupBottomFloatingContent() {
        binding.cartOverviewFiltersButtonContainer.setThemedContent {
            BottomFloatingContent(
                cartOverviewState,
                fabConfig,
                { action -> handleAction(agent, action) },
                {
                    fabConfig?.filtersUrl?.let { url ->
                        analyticsLogger.logEvent("fab_click")
                        showFiltersBottomSheet(url)
                    }
                },
                Modifier
                    .fillMaxWidth()
                    .padding(horizontal = AppTheme.spacing.medium, vertical = AppTheme.spacing.small),
            )
        }
    }

    /**
     * Renders nothing while bottomSheetState is null; assigning a state from an action handler
     * shows the sheet, and dismissing it clears the state.
     */
    private fun setupBottomSheetHost() {
        binding.composeModal.setThemedContent {
            bottomSheetState?.let { state ->
                SectionsBottomSheetHost(
                    state,
                    { action -> handleAction(agent, action) },
                    { bottomSheetState = null },
                )
            }
        }
    }

    /**
     * Tapping the promo bar hides it in every case by nulling the state; only a non-null action is
     * also forwarded to the view model, while the second callback dispatches actions through the
     * agent.
     */
    private fun setupFloatingBanner() {
        binding.floatingPromoBar.setThemedContent {
            floatingPromoBar?.let { promo ->
                UiFloatingPromoBar(
                    promo,
                    { action ->
                        if (action != null) {
                            viewModel.handle(PromoBarActionClicked(action))
                        }
                        floatingPromoBar = null
                    },
                    { action -> handleAction(agent, action) },
                    Modifier
                        .fillMaxWidth()
                        .padding(AppTheme.spacing.medium),
                )
            }
        }
    }

    /**
     * Adjusts the transparency of the list to show whether its content is being reloaded.
     *
     * @param enable when true, the alpha is animated to [OVERLAY_ALPHA_DISABLED] and layout is suppressed.
     * Otherwise, the alpha is animated to [OVERLAY_ALPHA_ENABLED].
     */
    private fun setOverlayDimmed(enable: Boolean = true) {
        // Example: enabling at alpha 1 animates 1 → 0.25; if that is cancelled at 0.6 and dimming
        // is turned off, the next animation runs 0.6 → 1 because it starts from the list's current
        // alpha.
        val finalAlpha = if (enable) OVERLAY_ALPHA_DISABLED else OVERLAY_ALPHA_ENABLED
        if (alphaAnimator?.isRunning == true) {
            alphaAnimator?.cancel()
        }
        val currentAlpha = binding.list.alpha

        val anim = ValueAnimator.ofFloat(currentAlpha, finalAlpha).apply {
            addUpdateListener {
                // The animator can outlive the fragment's attachment, so updates stop touching the
                // binding once the fragment is no longer added.
                if (!isAdded) return@addUpdateListener
                binding.list.alpha = it.animatedValue as Float
            }
            duration = resources.getInteger(android.R.integer.config_mediumAnimTime).toLong()
        }

        anim.start()
        alphaAnimator = anim

        // Layout is frozen while dimmed so the list does not relayout mid-reload, and unfrozen by
        // the call with false.
        binding.list.suppressLayout(enable)
    }

    /**
     * With false nothing changes and the layout's own parameters stay in effect; with true both
     * the container and the list become full width and wrap their content height.
     */
    private fun applyWrapContent(shouldWrapContent: Boolean) =
        with(binding) {
            if (shouldWrapContent) {
                listContainer.layoutParams =
                    listContainer.layoutParams.apply {
                        width = MATCH_PARENT
                        height = WRAP_CONTENT
                    }
                list.layoutParams =
                    list.layoutParams.apply {
                        width = MATCH_PARENT
                        height = WRAP_CONTENT
                    }
            }
        }

    private fun observeSectionsState() {
        // Screen states are collected against the view lifecycle, and late emissions after
        // detachment are ignored through the isAdded check.
        viewModel.collectScreenStates(viewLifecycleOwner.lifecycle) { state ->
            if (!isAdded) return@collectScreenStates
            when (state) {
                is ErrorState -> {
                    // Without a loading type only the error is shown; with one, that loading
                    // indicator is hidden and the empty view may replace the list.
                    val loadingType = state.loadedFrom
                    if (loadingType != null) {
                        hideLoading(loadingType)
                        showEmptyState(loadingType)
                    }
                    showError(state.error)
                }

                is EmptyState -> {
                    hideLoading(state.loadedType)
                    showEmptyState(state.loadedType)
                }

                is LoadingState -> showLoading(state.type)

                is ContentState -> {
                    // A partial update patches the existing adapter in place instead of appending
                    // a page, then refreshes sticky sections, the BelviZo panel and the sku state;
                    // the reposition behaviour follows the partialItemUpdateReposition remote
                    // flag.
                    if (state.partialUpdateContent) {
                        val adapter = binding.list.adapter as? PagedAdapterWithCache<ContentSection>
                        if (adapter != null) {
                            adapter.applyPartialUpdate(
                                state.data,
                                binding.list.layoutManager as? LinearLayoutManager,
                                remoteConfig.isEnabled("partialItemUpdateReposition"),
                            )
                        }
                        hideLoading(state.loadedType)
                        stickyHeadersListener?.setStickySections(binding.list, state.stickySections)
                        updateBelviZo(state.belviZo)
                        skuStateViewModel.refresh()
                    } else {
                        hideLoading(state.loadedType)
                        // A filter reload discards the old adapter and pool, so renderSections
                        // below finds no adapter and builds a fresh list for the new results.
                        if (state.loadedType == LoadingType.UPDATE_FILTERS) {
                            (binding.list.adapter as? PagedAdapterWithCache<*>)?.clear()
                            binding.list.adapter = null
                            viewPool.clear()
                        }
                        val cartOverview = state.cartOverview
                        // Terms are applied and cached only when the cart overview is not hidden;
                        // once hidden, later content states leave the overview and the cache
                        // untouched.
                        if (cartOverview != null && cartOverviewState !is HiddenCartOverview) {
                            cartOverviewTerms = cartOverview.terms
                            cartOverviewViewModel.handle(SetCartTerms(cartOverview.terms))
                        }
                        state.belviZo?.let { showBelviZo(it) }
                        renderSections(state.listConfig, state.data)
                        showBottomNavigation(state.bottomNavigation)
                        // Headers are set up only on the first load or a restored state, so
                        // pagination and filter reloads do not register the dynamic header
                        // collectors again.
                        if (state.loadedType == LoadingType.INITIAL || state.isLastKnownState) {
                            when (val header = state.header) {
                                is HeaderState.Default -> {
                                    setUpSearchHeader(header.searchBarConfig)
                                    overlayParams = header.searchBarConfig?.searchContext?.overlayParams
                                }

                                is HeaderState.Dynamic -> setUpDynamicHeader(header.searchBarConfig)
                                is HeaderState.None -> Unit
                            }
                            if (emitHeaderConfiguration) {
                                listingHeaderViewModel.setScreenState(state.header)
                            }
                        }
                        val header = state.header
                        // Filter reloads with a dynamic header only ask the header to reload with
                        // new parameters, without adding collectors.
                        if (state.loadedType == LoadingType.UPDATE_FILTERS && header is HeaderState.Dynamic) {
                            updateDynamicHeader(header.searchBarConfig)
                        }
                        // The first-visible-section listener is added only once even if several
                        // content states carry anchors, thanks to its own guard.
                        if (state.anchoredSectionsNavigation.isNotEmpty()) {
                            showAnchorNavigation(state.anchoredSectionsNavigation)
                            addFirstVisibleSectionListener()
                        }
                        stickyHeadersListener?.setStickySections(binding.list, state.stickySections)
                        // Assigning these Compose state fields recomposes the promo bar and the
                        // floating filters button with the new values.
                        floatingPromoBar = state.floatingPromoBanner
                        fabConfig = state.filtersButtonState
                    }
                }
            }
        }
    }

    private fun observeSectionsSideEffects() {
        // Side effects are dropped once the fragment is detached; most branches touch the binding
        // or the child fragment manager, which need an attached fragment.
        viewModel.collectSideEffects(viewLifecycleOwner.lifecycle) { effect ->
            if (!isAdded) return@collectSideEffects
            when (effect) {
                is SkuCartDetailsLoaded -> notifySkuCartDetailsFetched(effect.source, effect.details)
                ResetAddToCart -> addToCartProxy.clear()
                is ShowFiltersBottomSheet ->
                    showFiltersBottomSheet(effect.action.url, effect.action.loopbackUrlParams)

                ShowStickyFiltersMessage ->
                    TooltipSnackbar(binding.list).show(getString(R.string.sticky_filters_message))

                is SkuClicked -> onSkuClicked(effect)
                is DispatchAction -> handleAction(agent, effect.action)
                is RefreshCartItems -> {
                    (binding.list.adapter as? PagedAdapterWithCache<ContentSection>)?.applyCartUpdate(effect.skuIdsInCart)
                    cartOverviewTerms?.let { cartOverviewViewModel.handle(RefreshCartTerms(it)) }
                }

                is ShowShopPicker -> {
                    nextAction
                    // The shop picker is opened without terms, only preselecting the shop id
                    // carried by the effect.
                    showShopPicker(emptyList(), effect.shopId)
                }

                is ExecuteNextAction -> nextAction?.let { handleAction(agent, it) }
                is ScrollToPosition ->
                    (binding.list.layoutManager as? LinearLayoutManager)?.scrollToPositionWithOffset(
                        effect.position,
                        binding.anchorNavigationComposeView.height,
                    )

                is SelectAnchor -> binding.anchorNavigationComposeView.selectSection(effect.index)
                is ShowAnchorNavigation -> binding.anchorNavigationComposeView.isVisible = true
                is HideAnchorNavigation -> binding.anchorNavigationComposeView.isVisible = false
                is UpdateListingHeader -> listingHeaderViewModel.setReplacements(effect.replacements)
                is ShowSaveSearchSheet -> SaveSearchBottomSheet.show(childFragmentManager, effect.data)
                // Dispatching through the agent reaches the OpenSavedSearches handler registered
                // in registerActions, which shows the saved searches sheet.
                ShowSavedSearches -> handleAction(agent, OpenSavedSearches)
                is CounterUpdated -> updateCounter(effect.counter)
                is ShowMessage ->
                    showMessageSnackbar(
                        requireContext(),
                        binding.listContainer,
                        effect.message,
                        duration = 6000,
                    )
            }
        }
    }

    /**
     * Mirrors each cart overview state into Compose state so the bottom floating content
     * recomposes with it.
     */
    private fun observeCartOverview() {
        cartOverviewViewModel.collectScreenStates(viewLifecycleOwner.lifecycle) { state ->
            cartOverviewState = state
        }
    }

    /**
     * Translates favorites store events into analytics, login prompts, error dialogs and adapter
     * updates; events of any other type are ignored.
     */
    private fun observeFavorites() {
        favoritesStore.collectSideEffects { event ->
            if (!isAdded) return@collectSideEffects
            when (event) {
                is FavoriteTracked ->
                    analyticsLogger.logEvent(
                        "favorite",
                        bundleOf(
                            "name" to event.name,
                            "sku_id" to event.skuId,
                            "price" to event.price,
                        ),
                    )

                is FavoriteLoginRequired ->
                    launchLogin { result ->
                        if (result.resultCode != Activity.RESULT_OK) return@launchLogin
                        // After a successful login the same sku is re-added with the name and
                        // minimum price carried by the event; a cancelled login drops the request.
                        favoritesStore.handleAction(
                            event.skuId,
                            AddFavorite(FavoriteSku(skuId = event.skuId, name = event.name, minPrice = event.minPrice)),
                        )
                    }

                is FavoriteAdded -> {
                    // The adapter is updated in place so the heart icon changes without reloading
                    // the listing.
                    favoritesAnalytics.logFavoriteToggle(event.skuId, event.name, true, "list")
                    (binding.list.adapter as PagedAdapterWithCache<ContentSection>)
                        .updateFavorite(true, event.skuId)
                }

                is FavoriteRemoved -> {
                    favoritesAnalytics.logFavoriteToggle(event.skuId, event.name, false, "list")
                    (binding.list.adapter as PagedAdapterWithCache<ContentSection>)
                        .updateFavorite(false, event.skuId)
                }

                is FavoriteFailed -> showError(event.error)
                else -> Unit
            }
        }
    }

    private fun observeComparison() {
        comparisonViewModel.collectSideEffects(viewLifecycleOwner.lifecycle) { event ->
            if (!isAdded) return@collectSideEffects
            when (event) {
                is OpenCompare -> openCompareScreen(event.categoryId)
                is ComparisonCleared -> skuComparisonCache.refresh()
            }
        }
    }

    private fun observeGaldeDor() {
        // When a GaldeDor sheet is dismissed and it was opened from an add-to-cart source, the
        // proxy re-renders that button.
        galdeDorViewModel.dismissEvents().observe(viewLifecycleOwner) { state ->
            val source = state.source
            if (state.dismissed && source != null) {
                addToCartProxy.handleAction(source, ReRenderedButton)
            }
        }
        childFragmentManager.setFragmentResultListener("sku.add.to.cart", viewLifecycleOwner) { _, result ->
            if (!isAdded) return@setFragmentResultListener
            // A selected size wins: with both a size and lenses in the result only SizeSelected is
            // sent, and a result without a source is ignored entirely.
            val size = BundleCompat.getParcelable(result, "sku_sizes_selected", Parcelable::class.java) as Size?
            val rightLenses =
                BundleCompat.getParcelableArrayList(result, "contact_lenses_selected_right", Assortment::class.java)
            val leftLenses =
                BundleCompat.getParcelableArrayList(result, "contact_lenses_selected_left", Assortment::class.java)
            val source =
                BundleCompat.getParcelable(result, "sku_source_result", AddToCartSource::class.java)
                    ?: return@setFragmentResultListener
            if (size != null) {
                addToCartProxy.handleAction(source, SizeSelected(source, size))
                return@setFragmentResultListener
            }
            // Lenses are forwarded when at least one side is present; the other side may be null.
            if (rightLenses != null || leftLenses != null) {
                addToCartProxy.handleAction(source, ContactLensesFilled(source, rightLenses, leftLenses))
            }
        }
    }

    /**
     * Routes add-to-cart proxy effects to tracking, bottom sheet navigation, cart badge updates
     * and error handling; effects of other types are ignored.
     */
    private fun handleAddToCartSideEffect(sideEffect: AddToCartSideEffect) {
        if (!isAdded) return
        when (sideEffect) {
            is ShowComparisonSnackBarEffect ->
                addToCartController.trackInteraction(sideEffect.source, sideEffect.type)

            is RequestSkuCartDetails -> {
                // Uses the fragment's lifecycleScope, not the view's, so the fetch is tied to the
                // fragment itself; failures are reported through showError.
                lifecycleScope.launch {
                    cartDetailsFetcher.fetchCartDetails(sideEffect.source, ::showError)
                }
            }

            is RequestSizeSelection -> sizeSelectionNavigator.openSizesBottomSheet(sideEffect.source, sideEffect.sizes)

            is RequestAssortmentsFilling ->
                contactLensesNavigator.openContactLenses(sideEffect.source, sideEffect.assortmentsGroup)

            is CartChanged -> {
                // Updates the badge at index 1 to the new total, animating as an addition only for
                // CartChangeType.Addition, then patches the adapter, tells the view model the cart
                // changed and refreshes cached cart terms.
                badgeManager.setBadgeAnimated(
                    1,
                    sideEffect.totalItemsCount,
                    sideEffect.changeType is CartChangeType.Addition,
                )
                (binding.list.adapter as PagedAdapterWithCache<ContentSection>)
                    .updateAddToCartState(sideEffect.source, sideEffect.changeType)
                viewModel.handle(CartUpdated)
                cartOverviewTerms?.let {
                    cartOverviewViewModel.handle(RefreshCartTerms(it))
                }
            }

            is ShowError -> {
                showError(sideEffect.skzError)
                // The error is shown first; a logged-out user is then sent to login, and
                // onAddToCartLoginResult replays the action on success.
                if (!session.isLoggedIn()) {
                    launchLogin { result ->
                        onAddToCartLoginResult(sideEffect, result)
                    }
                }
            }

            else -> Unit
        }
    }

    /**
     * Nothing is replayed unless login succeeded and the failed effect carried an action; the cart
     * is synced for that item before the proxy repeats the action.
     */
    private fun onAddToCartLoginResult(sideEffect: ShowError, result: ActivityResult) {
        if (result.resultCode != Activity.RESULT_OK) return
        val action = sideEffect.action ?: return
        viewModel.handle(SyncCart(cartItemOf(sideEffect.addToCartSource), true))
        addToCartProxy.handleAction(sideEffect.addToCartSource, action)
    }

    private fun notifySkuCartDetailsFetched(source: AddToCartSource, details: SkuCartDetails) {
        addToCartProxy.handleAction(source, SkuCartDetailsFetched(source, details))
    }

    /**
     * Handles events raised by the adapter's delegates; events after detachment and events of
     * other types are ignored.
     */
    private fun handleAdapterEvent(event: AdapterEvent) {
        if (!isAdded) return
        when (event) {
            is ItemStateChanged ->
                (binding.list.adapter as PagedAdapterWithCache<ContentSection>).applyItemState(event)

            is TicsEventTriggered -> {
                lifecycleScope.launch {
                    ticsRepository.handleAction(event.event)
                }
            }

            is VariationSelected -> {
                // Sku state is reset before a variation or quantity change is sent, so expansion
                // state from the previous item does not carry over.
                skuStateViewModel.reset()
                viewModel.handle(SelectVariation(event.item, event.groupId))
            }

            is OptionSelected -> {
                skuStateViewModel.reset()
                viewModel.handle(SelectOption(event.itemId, event.quantity, event.url))
            }

            is TopFilterClicked -> onTopFilterClicked(event)
            is AddToComparisonClicked -> comparisonViewModel.handle(AddToComparison(event.categoryId))
            is RemoveFromComparisonClicked -> comparisonViewModel.handle(RemoveFromComparison(event.categoryId))
            is HeaderVisibilityChanged -> onHeaderVisibilityChanged(event.isVisible)
            is ListingSkuTapped -> onSkuClicked(
                SkuClicked(
                    skuId = event.sku.baseObjectId, action = event.sku.action, name = event.sku.name.displayName,
                    appliedFilters = null, skuContext = null, isMarkerPlaceProduct = event.sku.isMarketplaceProduct,
                    preselectedSizes = emptyList(), firstProductId = null, useProductForEcommerceActions = false,
                ),
            )
            else -> Unit
        }
    }

    private fun onTopFilterClicked(event: TopFilterClicked) {
        if (!isAdded) return
        // Every click logs top_filter_click; RouteKey actions additionally log
        // sku_span_top_category_click and open a new screen.
        analyticsLogger.logEvent(
            "top_filter_click",
            analyticsBundle { bundle ->
                bundle.put("item_id", event.wideCard.baseObjectId)
                bundle.put("index", event.index)
                bundle.put("item_title", event.wideCard.title)
            },
        )
        val action = event.wideCard.action
        if (action is RouteKey) {
            analyticsLogger.logEvent(
                "sku_span_top_category_click",
                analyticsBundle { bundle ->
                    bundle.put("item_id", event.wideCard.baseObjectId)
                    bundle.put("item_title", event.wideCard.title)
                },
            )
            // The built intent is marked with listing_push_screen before being started, unlike the
            // generic dispatch at the end of this method.
            handleAction(agent, action) { intent ->
                intent.putExtra("listing_push_screen", true)
                startActivity(intent)
            }
            return
        }
        if (action is ApplyFiltersAction) {
            // Applied filters also mark the clicked wide card as selected in the current adapter,
            // matched by its base object id.
            handleAction(agent, action)
            (binding.list.adapter as PagedAdapterWithCache<ContentSection>).selectTopFilter(event.wideCard.baseObjectId)
            return
        }
        handleAction(agent, action)
    }

    private fun onSkuClicked(sku: SkuClicked) {
        if (!isAdded) return
        // The variant is marketplace only when the product is a marketplace product and the
        // enableMarketplaceScreen remote flag is on; otherwise real.
        val variant =
            if (sku.isMarkerPlaceProduct && remoteConfig.isEnabled("enableMarketplaceScreen")) "marketplace" else "real"
        analyticsLogger.logEvent(
            "sku_click",
            analyticsBundle { bundle ->
                bundle.put("item_id", sku.skuId)
                bundle.put("item_name", sku.name)
                bundle.put("item_variant", variant)
            },
        )
        handleAction(agent, sku.action) { intent ->
            if (requireActivity() is GroceriesActivity) {
                intent.setClass(requireActivity(), GroceriesActivity::class.java)
                intent.putExtra("storefront_screen", StorefrontScreen.SKU)
                intent.putExtra("has_dynamic_header", true)
                intent.putExtra("dynamic_header_screen_type", DynamicHeaderScreenType.SKU)
                sku.firstProductId?.let { intent.putExtra("selected_product_id", it) }
            }
            if (sku.preselectedSizes.isNotEmpty()) {
                intent.putParcelableArrayListExtra("selected_sizes", ArrayList(sku.preselectedSizes))
            }
            // Example: firstProductId 42 with useProductForEcommerceActions false still gets
            // selected_product_id inside GroceriesActivity from the block above, but not in any
            // other activity.
            val productId = sku.firstProductId
            if (productId != null && sku.useProductForEcommerceActions) {
                intent.putExtra("selected_product_id", productId)
            }
            sku.skuContext?.let { intent.putExtra("sku_context", it) }
            sku.appliedFilters?.let { intent.putExtra("filters_snapshot", it) }
            intent.putExtra("abstract_sku_id", sku.skuId)
            // Launched through skuLauncher so favorite changes made on the sku screen come back to
            // this list.
            launchSku(intent)
        }
    }

    /**
     * Skipped when no adapter is attached yet.
     */
    private fun updateConnectionStatus(status: ConnectionStatus) {
        (binding.list.adapter as? PagedAdapterWithCache<ContentSection>)?.setHeaderState(status.isConnected)
    }

    /**
     * Opens the same filters sheet class as showFiltersBottomSheet, but registers no result
     * listener.
     */
    private fun braroRen(url: WebUrl, loopbackUrlParams: LoopbackUrlParams?) {
        ShowMoreFiltersBottomSheet.newInstance(url, loopbackUrlParams)
            .show(childFragmentManager, null)
    }

    /**
     * Each call re-registers the result listener for FILTER_BOTTOM_SHEET_RESULT, which replaces
     * any earlier listener for that key on this fragment manager.
     */
    private fun showFiltersBottomSheet(url: WebUrl, urlParams: LoopbackUrlParams? = null) {
        FiltersBottomSheetFragment.newInstance(url, urlParams)
            .show(childFragmentManager, null)

        childFragmentManager.setFragmentResultListener(FILTER_BOTTOM_SHEET_RESULT, viewLifecycleOwner) { _, bundle ->
            if (isAdded) {
                // A result without a filters snapshot throws, even when the action is a partial
                // update that would not use it.
                val filtersSnapshot: FiltersSnapshot =
                    BundleCompat.getParcelable(bundle, EXTRA_FILTERS_SNAPSHOT, FiltersSnapshot::class.java)
                        ?: throw IllegalStateException(
                            "Filters snapshot is missing. Make sure to pass the filters snapshot in the result data.",
                        )
                val action = BundleCompat.getParcelable(bundle, EXTRA_ACTION_PARAMS, Action::class.java)

                // A partial update refreshes one section and keeps the scroll position; any other
                // action scrolls to the top and reloads the whole listing as a refresh.
                if (action is PartialUpdateSection) {
                    viewModel.handle(PartialUpdate(action.url))
                    childFragmentManager.clearFragmentResult(FILTER_BOTTOM_SHEET_RESULT)
                    return@setFragmentResultListener
                }

                binding.list.scrollToPosition(0)

                viewModel.handle(
                    LoadSections(
                        webUrl = (sectionSource as? SectionSource.Agnostic)?.webUrl,
                        filtersSnapshot = filtersSnapshot,
                        headerConfiguration = headerConfiguration,
                        urlParams = BundleCompat.getParcelable(bundle, "url_params", LoopbackUrlParams::class.java),
                        categoryId = categoryId,
                        isRefresh = true,
                    ),
                )
            }
            // Clearing the stored result keeps it from being delivered again to a listener
            // registered later under the same key.
            childFragmentManager.clearFragmentResult(FILTER_BOTTOM_SHEET_RESULT)
        }
    }

    private fun launchSku(intent: Intent) {
        if (!isAdded) return
        skuLauncher.launch(intent) { skuResult ->
            if (!isAdded || skuResult.resultCode != Activity.RESULT_OK) return@launch
            // The sku screen can return a map of sku id to action string; missing data gives an
            // empty map, and unknown action strings are ignored.
            val actionsMap =
                skuResult.data?.let {
                    IntentCompat.getSerializableExtra(it, EXTRA_SKU_ACTIONS_MAP, HashMap::class.java)
                } as Map<Long, String>? ?: HashMap()

            actionsMap.forEach { (skuId, action) ->
                when (action) {
                    ACTION_FAVORITE_ADDED ->
                        (binding.list.adapter as PagedAdapterWithCache<ContentSection>)
                            .updateFavorite(true, skuId)

                    ACTION_FAVORITE_DELETED ->
                        (binding.list.adapter as PagedAdapterWithCache<ContentSection>)
                            .updateFavorite(false, skuId)
                }
            }
        }
    }

    /**
     * The next action runs once the web view returns, whatever its result code, as long as the
     * fragment is still attached.
     */
    private fun launchWebView(intent: Intent, nextAction: Action?) {
        webViewLauncher.launch(intent) {
            if (isAdded && nextAction != null) {
                handleAction(agent, nextAction)
            }
        }
    }

    /**
     * Every login flow here passes its callback to the shared loginLauncher; data defaults to an
     * empty bundle.
     */
    private fun launchLogin(data: Bundle = bundleOf(), action: (ActivityResult) -> Unit) {
        LoginIntentBuilder.forContext(requireContext(), applicationLogger, false)
            .putPostLoginData(data)
            .launchForResult(loginLauncher, action)
    }

    private fun showError(error: ApiError) {
        errorHandler.handle(requireActivity(), error)
    }

    /**
     * Only the first load and filter reloads replace the list with the empty view; group updates
     * and new pages keep whatever is shown.
     */
    private fun showEmptyState(loadingType: LoadingType) {
        when (loadingType) {
            LoadingType.INITIAL, LoadingType.UPDATE_FILTERS -> {
                binding.empty.isVisible = true
                binding.list.isVisible = false
            }

            LoadingType.UPDATE_GROUP_OF_SECTIONS, LoadingType.NEW_PAGE -> Unit
        }
    }

    /**
     * The first load shows a full progress bar, a filter reload dims the existing list instead,
     * and other loading types show nothing.
     */
    private fun showLoading(type: LoadingType) {
        when (type) {
            LoadingType.INITIAL -> {
                with(binding) {
                    loading.progressBar.isVisible = true
                    empty.isVisible = false
                }
            }

            LoadingType.UPDATE_FILTERS -> {
                binding.empty.isVisible = false
                setOverlayDimmed()
            }

            LoadingType.UPDATE_GROUP_OF_SECTIONS, LoadingType.NEW_PAGE -> Unit
        }
    }

    /**
     * Mirrors showLoading case by case, undimming the list after a filter reload.
     */
    private fun hideLoading(type: LoadingType) {
        when (type) {
            LoadingType.INITIAL -> binding.loading.progressBar.isVisible = false
            LoadingType.UPDATE_FILTERS -> setOverlayDimmed(false)
            LoadingType.UPDATE_GROUP_OF_SECTIONS, LoadingType.NEW_PAGE -> Unit
        }
    }

    /**
     * Reached through the Refresh action handler; unlike the initial load it sends no keywords.
     */
    private fun onRefreshRequested() =
        viewModel.handle(
            LoadSections(
                webUrl = (sectionSource as? SectionSource.Agnostic)?.webUrl,
                filtersSnapshot = filtersSnapshot,
                categoryId = categoryId,
                isRefresh = true,
                headerConfiguration = headerConfiguration,
            ),
        )

    private fun showCategoryNavigation(categoryNavigationUrl: WebUrl) {
        CategoryNavigationModalFragment.show(childFragmentManager, categoryNavigationUrl)
        // The result listener is registered on each opening of the category navigation sheet.
        listenCategoryNavigationResult()
    }

    private fun listenCategoryNavigationResult() {
        CategoryNavigationResultListener().listen(this) { action ->
            if (action is ApplyFiltersAction) {
                binding.list.scrollToPosition(0)
                viewModel.handle(
                    LoadSections(
                        keywords = action.keywords,
                        filtersSnapshot = action.filtersSnapshot,
                        isRefresh = true,
                        headerConfiguration = headerConfiguration,
                    ),
                )
            } else if (action is RouteKey) {
                openRouteKey(action)
            }
        }
    }

    private fun showSavedSearches() {
        SavedSearchesBottomSheet.show(childFragmentManager)
    }

    /**
     * Shows the sheet inside composeSheetHost and routes its actions back through the agent.
     */
    private fun showFenlaTra(apiDefinedRequest: ApiDefinedRequest) {
        val sheet = GlobalCategoryNavigationBottomSheet(apiDefinedRequest) { action ->
            handleAction(agent, action)
        }
        sheet.show(binding.composeSheetHost)
    }

    /**
     * Unlike onRefreshRequested, this request carries the action's keywords, snapshot and url
     * params.
     */
    private fun onApplyFilters(event: ApplyFiltersAction) = viewModel.handle(
        LoadSections(
            keywords = event.keywords,
            webUrl = (sectionSource as? SectionSource.Agnostic)?.webUrl,
            filtersSnapshot = event.filtersSnapshot,
            categoryId = categoryId,
            isRefresh = true,
            headerConfiguration = headerConfiguration,
            urlParams = event.urlParams,
        ),
    )

    internal fun showShopPicker(terms: List<Term>, selectedShopId: Long? = null) {
        if (!isAdded) return
        AddressPickerBottomSheet.show(
            childFragmentManager,
            object : AddressPickerListener {
                // Any picked address triggers a full Refresh; the message and warning flag are not
                // used.
                override fun onAddressPicked(message: String?, hasWarnings: Boolean) {
                    handleAction(agent, Refresh)
                }
            },
            terms,
            selectedShopId,
        )
    }

    /**
     * Logged-in users see the delivery slot sheet at once; others must log in first, and a
     * cancelled login leaves the sheet closed.
     */
    private fun showDeliverySlots(terms: List<DeliverySlotTerm>) {
        if (!isAdded) return
        if (session.isLoggedIn()) {
            showValmeTia(terms)
            return
        }
        launchLogin { result ->
            if (result.resultCode != Activity.RESULT_OK) return@launchLogin
            showValmeTia(terms)
        }
    }

    private fun showValmeTia(terms: List<DeliverySlotTerm>) {
        ValmeTiaBottomSheet.show(childFragmentManager, terms)
        val deliverySlotEvents: DeliverySlotEventsViewModel by activityViewModels()
        // Identity comparison means a recreated view, with a new lifecycle owner, registers its
        // own observer while repeat calls for the same view do not.
        if (deliverySlotObserverOwner === viewLifecycleOwner) return
        deliverySlotObserverOwner = viewLifecycleOwner
        deliverySlotEvents.observeEvent(viewLifecycleOwner) { event ->
            if (isAdded && event is DeliverySlotPickedEvent) {
                handleAction(agent, Refresh)
            }
        }
    }

    private fun onBelviZoClosed(totalItemsCount: Int) {
        // the sheet's flag set ends the sheet, as its close button does (the sheet's dismiss clears it)
        sectionsBottomSheetCache.open()
        // The cart is then resynced and the badge at index 1 is animated to the count reported by
        // the panel.
        viewModel.handle(SyncCart())
        badgeManager.setBadgeAnimated(1, totalItemsCount, true)
    }

    private fun showBelviZo(belviZo: BelviZo) {
        binding.belviZo.isVisible = true
        // Login requested by the panel runs its follow-up only when login returns RESULT_OK.
        binding.belviZo.goToLogin = { action ->
            launchLogin { if (it.resultCode == Activity.RESULT_OK) action() }
        }
        binding.belviZo.displayError = { error -> showError(error) }
        // CloseCurrentView closes the panel with its item count, treating a null count as 0; other
        // non-null actions go through the agent.
        binding.belviZo.onAction = { action, count ->
            if (action is CloseCurrentView) {
                onBelviZoClosed(count ?: 0)
            } else if (action != null) {
                handleAction(agent, action)
            }
        }
        binding.belviZo.submitBelviZo(belviZo)
        // Once the panel is laid out, the list gets bottom padding equal to its height so the last
        // items can scroll above it.
        binding.belviZo.doOnLayout {
            binding.list.updatePadding(bottom = binding.belviZo.height)
        }
    }

    private fun updateBelviZo(belviZo: BelviZo?) {
        // A null panel leaves the current one unchanged.
        belviZo?.let { binding.belviZo.submitBelviZo(it) }
    }

    private fun showBottomNavigation(bottomNavigation: BottomNavigation?) {
        // A null navigation leaves the bottom app bar in its current state.
        if (bottomNavigation == null) return
        bottomAppBarController.updateState {
            GroceriesBottomAppBarState(bottomNavigation.toBottomAppBarItems())
        }
    }

    private fun showAdvertisingMessage(tooltip: String, action: Action?) {
        // Only RouteKey actions produce a snackbar; any other action, or none, shows nothing.
        val key = action as? RouteKey ?: return
        showInfoSnackbar(
            requireView(),
            tooltip,
            R.layout.layout_info_snackbar,
            R.id.info_snackbar_text,
        ) { openRouteKey(key) }
    }

    private fun openRouteKey(key: RouteKey) {
        if (!isAdded) return
        handleAction(agent, key) { intent -> launchRouteIntent(key, intent) }
    }

    /**
     * Sku and web view routes use their launchers so their results are handled, while every other
     * route is started plainly.
     */
    private fun launchRouteIntent(key: RouteKey, intent: Intent) {
        when (key) {
            is GoToSku -> launchSku(intent)
            is GoToWebView -> launchWebView(intent, key.nextAction)
            else -> startActivity(intent)
        }
    }

    private fun showInfoBottomSheet(info: InfoBottomSheetData) {
        InfoBottomSheet.show(childFragmentManager, info)
    }

    /**
     * The compare screen receives only the category id under the category extra.
     */
    private fun openCompareScreen(category: Long) {
        val intent = Intent(context, CompareActivity::class.java)
        intent.putExtra("category", category)
        startActivity(intent)
    }

    private fun onHeaderVisibilityChanged(isVisible: Boolean) {
        if (isVisible) {
            applyOverlay()
            return
        }
        clearOverlay()
    }

    /**
     * With no overlay params stored nothing changes; otherwise the sticky headers get a fully
     * transparent background and the params go to the shared listing header.
     */
    private fun applyOverlay() {
        val params = overlayParams
        if (params != null) {
            overlayParams?.let {
                it.color
                binding.stickyHeaders.setBackgroundColor(0)
                listingHeaderViewModel.setOverlayParams(overlayParams)
            }
        }
    }

    /**
     * Restores the neutral background on sticky headers and clears the overlay in the shared
     * header.
     */
    private fun clearOverlay() {
        binding.stickyHeaders.setBackgroundColor(
            ViewUtils.resolveColorAttr(context, R.attr.backgroundNeutral0),
        )
        listingHeaderViewModel.setOverlayParams(null)
    }

    private fun setUpSearchHeader(searchBarConfig: SearchHeaderConfig?) {
        isSearchHeaderSet = true
        // The list is pulled under the status bar only when the search context carries overlay
        // params.
        if (searchBarConfig?.searchContext?.overlayParams != null) {
            applyListTopInsetOffset()
        }
    }

    // Moves the list under the status bar so the header overlay is drawn behind it.
    private fun applyListTopInsetOffset() {
        // Posted so it runs after the pending layout pass; if no insets have arrived by then,
        // nothing changes. Example: a 24 px status bar gives a top margin of -24.
        binding.listContainer.post {
            systemBarInsets?.let { insets ->
                (binding.listContainer.layoutParams as ViewGroup.MarginLayoutParams).topMargin = -insets.top
                binding.listContainer.requestLayout()
            }
        }
    }

    private fun setUpDynamicHeader(innerSearchBarConfig: SearchBarConfig) {
        val params = searchHeaderParamsFrom(requireArguments(), innerSearchBarConfig)
        // Registers collectors for the dynamic header's states and actions, then requests the
        // first load; observeSectionsState calls this only on initial or restored loads.
        dynamicHeaderViewModel.collectScreenStates(viewLifecycleOwner.lifecycle) { state ->
            listingHeaderViewModel.updateDynamicHeader(state)
        }
        dynamicHeaderViewModel.collectSideEffects(viewLifecycleOwner.lifecycle) { effect ->
            if (effect is DynamicHeaderEffect.ExecuteAction) handleAction(agent, effect.action)
        }
        dynamicHeaderViewModel.handle(DynamicHeaderAction.LoadRequested(params))
    }

    /**
     * Sends a new load request with rebuilt parameters and leaves the existing collectors in
     * place.
     */
    private fun updateDynamicHeader(innerSearchBarConfig: SearchBarConfig) {
        val params = searchHeaderParamsFrom(requireArguments(), innerSearchBarConfig)
        dynamicHeaderViewModel.handle(DynamicHeaderAction.LoadRequested(params))
    }

    private fun showAnchorNavigation(sectionsNavigation: Map<Int, String>) {
        with(binding) {
            anchorNavigationComposeView.isVisible = true
            // Clicks report the index to the view model, which answers with ScrollToPosition and
            // SelectAnchor effects handled in observeSectionsSideEffects.
            anchorNavigationComposeView.onElementClick = { index ->
                viewModel.handle(AnchorClicked(index))
            }
            anchorNavigationComposeView.updateSections(sectionsNavigation)
        }
    }

    private fun updateCounter(counter: Int) {
        (binding.list.adapter as? PagedAdapterWithCache<ContentSection>)?.updateCounter(counter)
    }

    private fun addFirstVisibleSectionListener() {
        // The guard keeps a single listener even when several content states carry anchors.
        if (scrollListener != null) return
        val listener = object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                if (!isAdded) return
                val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                // A null result, such as when position 0 is first visible, is reported as section
                // 0.
                val position =
                    layoutManager.firstVisiblePositionBelow(0, binding.anchorNavigationComposeView.height) ?: 0
                if (position != firstVisibleSection) {
                    firstVisibleSection = position
                    viewModel.handle(FirstVisibleSectionChanged(position))
                }
            }
        }
        binding.list.addOnScrollListener(listener)
        scrollListener = listener
    }

    // First visible position whose view reaches below the given offset, skipping the excluded one.
    private fun LinearLayoutManager.firstVisiblePositionBelow(positionExcluded: Int, offset: Int): Int? {
        // Returns null when nothing is visible or when the first visible item is the excluded
        // position.
        val first = findFirstVisibleItemPosition()
        val last = findLastVisibleItemPosition()
        if (first == RecyclerView.NO_POSITION || last == RecyclerView.NO_POSITION || first == positionExcluded) {
            return null
        }
        for (position in first..last) {
            val view = findViewByPosition(position)
            // Example: offset 120 with position 3 ending at 80 and position 4 ending at 400
            // returns 4.
            if (view != null && (view.top >= offset || view.bottom > offset)) {
                return position
            }
        }
        return null
    }

    private fun renderSections(listConfig: ListConfig, data: PageData<ContentSection>) {
        // A fresh list, sticky headers and a cleared add-to-cart proxy are built only when there
        // is no adapter or it is empty; otherwise the page is appended to the existing adapter.
        if (binding.list.adapter != null) {
            if (binding.list.adapter?.itemCount == 0) {
                setupList(listConfig)
                setupStickyHeaders()
                addToCartProxy.clear()
            }
        } else {
            setupList(listConfig)
            setupStickyHeaders()
            addToCartProxy.clear()
        }
        (binding.list.adapter as PagedAdapterWithCache<ContentSection>).addPage(data)
    }

    /**
     * The adapter gets the favorites store, cart proxy, list config values and sku state, and
     * sends its cart effects, actions and events back to this fragment's handlers.
     */
    private fun createAdapter(listConfig: ListConfig): PagedAdapterWithCache<ContentSection> =
        adapterFactory.buildContentSectionItems(
            SectionsAdapterConfig(
                favoritesStore,
                addToCartProxy,
                listConfig.addToCartButtonMode,
                listConfig.shopId,
                layoutInflater,
                viewLifecycleOwner.lifecycle,
                skuStateViewModel,
            ),
            viewPool,
            ::handleAddToCartSideEffect,
            actionHandler(agent),
            ::handleAdapterEvent,
        )

    private fun setupList(listConfig: ListConfig) {
        val adapter = createAdapter(listConfig)
        // A single-span grid; the scroll distance the list could not consume is passed to the
        // paging listener. Example: dy 50 with 20 scrolled hands 30 to handleOverScroll.
        val layoutManager = object : GridLayoutManager(context, 1) {
            override fun scrollVerticallyBy(
                dy: Int,
                recycler: RecyclerView.Recycler,
                state: RecyclerView.State,
            ): Int {
                val scrolled = super.scrollVerticallyBy(dy, recycler, state)
                pagingListener?.handleOverScroll(dy - scrolled)
                return scrolled
            }
        }
        // Detached children go back to the shared pool so other lists using it can reuse them.
        layoutManager.recycleChildrenOnDetach = true
        val list = binding.list.apply {
            setRecycledViewPool(viewPool)
            setHasFixedSize(true)
            isVisible = true
            itemAnimator = null
            this.adapter = adapter
            this.layoutManager = layoutManager
            applyNavigationBarInsetPadding()
        }
        // After layout the bottom container's margin becomes the system bar inset plus the
        // keyboard inset plus default_margin_3.
        binding.bottomContainer.doOnLayout {
            binding.bottomContainer.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                bottomMargin = list.bottomSystemInset() + list.imeInset() +
                    list.resources.getDimensionPixelSize(R.dimen.default_margin_3)
            }
        }
        setupPaging(layoutManager, adapter)
    }

    /**
     * The sticky header strip mirrors the main adapter and is shown or hidden by the listener as
     * the list scrolls.
     */
    private fun setupStickyHeaders() {
        val stickyAdapter =
            createStickyHeadersAdapter(binding.list.adapter as PagedAdapterWithCache<ContentSection>)
        binding.stickyHeaders.adapter = stickyAdapter
        binding.stickyHeaders.itemAnimator = null
        val listener = StickyHeadersListener(
            stickyAdapter as ListDelegationAdapter<List<ContentSectionSticky>>,
        ) { visible ->
            binding.stickyHeaders.isVisible = visible
        }
        binding.list.addOnScrollListener(listener)
        stickyHeadersListener = listener
    }

    private fun setupPaging(layoutManager: LinearLayoutManager, adapter: PagedAdapterWithCache<ContentSection>) {
        // The previous paging listener is removed first so rebuilding the list never leaves two of
        // them loading pages.
        pagingListener?.let { binding.list.removeOnScrollListener(it) }
        val listener = PagingScrollListener(
            layoutManager,
            adapter,
            { pageData ->
                if (isAdded) {
                    viewModel.handle(PageChanged(pageData))
                }
            },
            { page ->
                if (isAdded) {
                    // Requests for further pages carry only the source, category, header
                    // configuration and page, marked as PAGINATION.
                    viewModel.handle(
                        LoadSections(
                            webUrl = (sectionSource as? SectionSource.Agnostic)?.webUrl,
                            categoryId = categoryId,
                            page = page,
                            headerConfiguration = headerConfiguration,
                            loadRequestType = LoadReason.PAGINATION,
                        ),
                    )
                }
            },
        )
        binding.list.addOnScrollListener(listener)
        pagingListener = listener
    }

    private fun registerActions() {
        // Maps each action type to its handler on this screen; the bottom app bar state is read
        // lazily at dispatch time.
        agent.registerScreenConfiguration {
            registerBottomAppBarState { bottomAppBarController.stateFlow.value }
            register<OpenInfoBottomSheet> { showInfoBottomSheet(it.info) }
            register<OpenBraroRenModal> { braroRen(it.url, it.loopbackUrlParams) }
            register<OpenFiltersBottomSheet> { showFiltersBottomSheet(it.url, it.loopbackUrlParams) }
            register<ShowAddressPickerAction> { showShopPicker(it.terms) }
            register<ShowValmeTiaAction> { showDeliverySlots(it.terms) }
            // The view pool is cleared before the GaldeDor sheet opens.
            register<ShowGaldeDor> {
                viewPool.clear()
                showGaldeDor(it, galdeDorViewModel, childFragmentManager)
            }
            register<OpenSavedSearches> { showSavedSearches() }
            register<PartialUpdateSection> { viewModel.handle(PartialUpdate(it.url)) }
            register<ApplyFiltersAction> { onApplyFilters(it) }
            register<OpenCategoryNavigation> { showCategoryNavigation(it.url) }
            // A successful login triggers a Refresh; a cancelled one does nothing.
            register<LoginAction> {
                launchLogin { result ->
                    if (result.resultCode != Activity.RESULT_OK) return@launchLogin
                    handleAction(agent, Refresh)
                }
            }
            register<Refresh> { onRefreshRequested() }
            register<ShowAdvertisingMessage> { showAdvertisingMessage(it.message.text.value, it.showMoreAction) }
            register<ChangeTab> { sectionsBottomSheetCache.selectTab(it.tab) }
            register<UpdateComparisonList> { viewModel.handle(UpdateComparison(it.selectedSku.categoryId, it.selectedSku)) }
            register<ShowShareDialog> { shareHelper.shareUrl(it.url, Intent()) }
            register<SaveSearch> { viewModel.handle(SaveSearchRequested(it.terms)) }
            register<GlobalNavigationDrawerMenu> { showFenlaTra(it.apiDefinedRequest) }
            // Both bottom sheet actions set the Compose state that setupBottomSheetHost renders,
            // either as a request to load or with the provided sheet.
            register<BottomSheetAsync> { bottomSheetState = AsyncBottomSheet(it.request) }
            register<BottomSheet> { bottomSheetState = StaticBottomSheet(it.sectionsBottomSheet) }
        }
    }

    companion object {
        /**
         * The bundle must contain sections_data_source, or the first read of sectionSource throws.
         */
        fun newInstance(bundle: Bundle): SectionsFragment =
            SectionsFragment().apply {
                arguments = bundle
            }
    }
}

/**
 * Action strings the sku screen may put in its returned map, matched in launchSku.
 */
private const val ACTION_FAVORITE_ADDED = "gr.vallarel.actionFAVORITE_ADDED"
private const val ACTION_FAVORITE_DELETED = "gr.vallarel.action.FAVORITE_DELETED"
/**
 * Keys for the filters sheet result and the bundle values inside it, read in
 * showFiltersBottomSheet.
 */
private const val EXTRA_ACTION_PARAMS = "filters_submit_action"
private const val EXTRA_FILTERS_SNAPSHOT = "filters_snapshot"
/**
 * Key of the serializable sku id to action map returned by the sku screen.
 */
private const val EXTRA_SKU_ACTIONS_MAP = "sku_actions_map"
private const val FILTER_BOTTOM_SHEET_RESULT = "filter_bottom_sheet_result"
/**
 * The list is shown at 25% opacity while a filter reload is running and returns to full opacity
 * afterwards.
 */
private const val OVERLAY_ALPHA_DISABLED = 0.25f
private const val OVERLAY_ALPHA_ENABLED = 1F
