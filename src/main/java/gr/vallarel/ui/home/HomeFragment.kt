/*
 * Runs the home screen: a RecyclerView of content sections whose rows are drawn by the adapter
 * delegates registered in createAdapter, while HomePresenter loads, pages and edits the section
 * list and answers through HomeView callbacks such as setData, addData and updateData. User input
 * arrives two ways: as delegate callbacks, and as onClick, which picks a branch from the clicked
 * view's tag or id. Both end in a presenter call or in dispatch through the ActionDispatcher built
 * in onCreate. Screens opened for a result come back through handleActivityResult, which can
 * reload, show a message or run a returned action. Shared state across these paths includes the
 * video index offset in the feed view model, the pickup sheet flags and the debounced preference
 * flow.
 */
package gr.vallarel.ui.home

import app.home.adapters.ContentSectionTilesAdapterDelegate
import app.home.adapters.UspsInteractiveAdapterDelegate
import app.home.adapters.ContentSectionPostAdapterDelegate
import app.home.adapters.HomeAdapter
import app.home.adapters.ContentSectionNavBoxAdapterDelegate
import app.home.adapters.ContentSectionPublicListAdapterDelegate
import app.home.adapters.ContentSectionUspsAdapterDelegate
import app.home.adapters.PreferencesAdapterDelegate
import app.home.adapters.PreferencesSuccessAdapterDelegate
import app.home.adapters.BoughtTogetherSectionDelegate
import app.home.adapters.updateFavoriteState
import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityOptionsCompat
import androidx.core.os.BundleCompat
import androidx.core.os.bundleOf
import androidx.core.view.ViewCompat
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.bottomappbar.BottomAppBarOwner
import favorites.FavoritePostPresenterComponent
import app.impressions.ImpressionLifecycleObserver
import app.impressions.createImpressionAnalytics
import sdk.router.ActionDispatcher
import sdk.router.ActionDispatcherFactory
import favorites.snackbar.attachFavoriteSnackBar
import follow.FollowActionPresenterComponent
import app.analytics.TicsRepository
import app.analytics.TicsStrategy
import com.niobiumlabs.android.apps.vallarel.R
import app.navigation.dispatch
import app.navigation.configureScreen
import app.android.extensions.registerContract
import sections.ui.showSections
import app.domain.util.orNullIfBlank
import app.home.presenter.HomePresenter
import app.home.presenter.HomeView
import app.ui.item.NavBoxWithAction
import app.ui.item.VideoPlayerEvent
import gr.vallarel.addtocart.mvi.ShowError
import gr.vallarel.addtocart.mvi.ContentSectionSkuSource
import gr.vallarel.ui.common.bottomsheet.InternationalPromoBottomSheets
import gr.vallarel.ui.home.presentation.YoutubeVideoPayloadState
import gr.vallarel.ui.options.OptionsActivity
import gr.vallarel.ui.posts.favorite.FavoritePostClickData
import gr.vallarel.ui.sections.adapter.shelf.delegate.HorizontalSectionAdapterDelegate
import gr.vallarel.ui.userprofile.follow.FollowListUiModel
import gr.vallarel.ui.videoupload.SessionPresenter
import gr.vallarel.utils.AccountBadgeUpdateCoordinator
import gr.vallarel.utils.VallarelPreferences
import gr.vallarel.utils.MarketService
import gr.vallarel.utils.PreferenceStore
import gr.vallarel.utils.PriceFormatter
import gr.vallarel.utils.ShareHelper
import gr.vallarel.utils.TooltipPreferences
import gr.vallarel.utils.ViewUtils
import gr.vallarel.utils.impressionsanalytics.interactionevents.InteractionEventsRepository
import gr.vallarel.utils.impressionsanalytics.interactionevents.InteractionEventsStrategy
import gr.vallarel.widgets.locker.bottomsheet.presentation.PickupOrder
import app.login.launch.LoginIntentBuilder
import ui.publiclists.post.PublicListPostMapper
import javax.inject.Inject
import logging.Logger
import javax.inject.Provider
import app.profile.FollowAction
import info.bottomsheet.InfoBottomSheet
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.launch
import app.ui.binding.FragmentHomeBinding
import dradeno.PillBottomSheetFragment
import ecommerce.delegates.DelaysListBottomSheet
import androidx.work.WorkManager
import app.ui.ContractLauncher
import app.ui.EventLogger
import app.ui.PrivacyManager
import app.ui.RemoteConfig
import app.ui.SkzClock
import app.ui.SnackbarUiItem
import app.base.hilt.BottomSheetFragment
import ui.briretor.BrireTorModalFragment
import app.locker.bottomsheet.LockerBottomSheet
import app.api.AuthSession
import app.api.SdkConfig
import vallarel.sdk.action.Action
import vallarel.sdk.action.SelectPreferenceAction
import vallarel.sdk.action.ShowGaldeDor
import vallarel.sdk.data.rest.model.Meta
import vallarel.sdk.domain.entities.common.InfoBottomSheetData
import vallarel.sdk.domain.entities.common.InternationalPromoInfo
import vallarel.sdk.domain.entities.common.NonBlankString
import vallarel.sdk.domain.entities.common.WebUrl
import vallarel.sdk.domain.entities.config.Currency
import vallarel.sdk.domain.entities.home.HeaderButton
import vallarel.sdk.domain.entities.impressions.AppLocation
import vallarel.sdk.domain.entities.section.ContentSection
import vallarel.sdk.domain.entities.section.item.PillDrawerItem
import vallarel.sdk.domain.entities.section.item.RecentOrder
import vallarel.sdk.domain.entities.briretor.SocialCommentable
import vallarel.sdk.router.GoToFavoritedList
import vallarel.sdk.router.GoToOptions
import vallarel.sdk.router.GoToVideo
import vallarel.sdk.router.LoopbackUrlParams
import vallarel.sdk.router.RouteKey
import torrano.TorraNoProxy
import app.screen.base.BottomNavigationViewModel
import app.screen.base.CellularPlaybackPreference
import app.screen.base.ConnectivityTypeObserver
import app.screen.base.ReloadHome
import app.addtocart.handlers.AddToCartTracker
import app.addtocart.handlers.ContactLensesNavigator
import app.addtocart.handlers.SizesAddToCartLauncher
import app.addtocart.handlers.SkuCartDetailsHandler
import app.listing.sections.ContentSectionMissionsAdapterDelegate
import app.fragment.viewBinding
import app.adapter.ContentSectionId
import app.adapter.PromoBannerSectionAdapterDelegate
import app.adapter.ItemListAdapter
import app.adapter.SectionedItemAdapter
import ui.contentsections.AdapterEvent
import ui.contentsections.LogTicsEvent
import bottombar.installBottomAppBarStateInterceptor
import locker.ui.PickupOrderEvent
import api.CartApi
import app.request.AddToCartRequest
import gr.vallarel.ui.listing.SkuActionRequest
import gr.vallarel.ui.listing.SkuActionType
import result.Success
import vallarel.sdk.domain.entities.section.ContentSectionSkus
import api.ConfigurationStore
import api.ContentSectionGateway
import api.ContentSectionApi
import api.SkuApi
import api.StagingServerApi
import api.UserApi
import app.sections.adapter.ContentSectionBannerAdapterDelegate
import app.sections.adapter.ContentSectionChipsDelegate
import app.sections.adapter.DividerDelegate
import app.sections.adapter.ContentSectionReelsDelegate
import app.sections.adapter.VideoProgressListener
import app.sections.adapter.VideoSectionAdapterDelegate
import app.sections.adapter.TitleDelegate
import badge.BadgeListener
import addtocart2.AddToCartProxy
import app.cartrepo.CartRepositoryImpl
import app.bottomsheet.StackBottomSheetViewModel
import app.addtocart.AddToCartSideEffect
import app.addtocart.CartChangeType
import app.addtocart.CartChanged
import app.addtocart.RequestAssortmentsValidation
import app.addtocart.RequestSizeSelection
import app.addtocart.RequestSkuCartDetails
import app.addtocart.SendAnalyticsEvent
import factory.FragmentFactory
import favorite.sku.state.TorraNoAddition
import favorite.sku.state.TorraNoDeletion
import favorite.sku.state.TorraNoFailure
import favorite.sku.state.TorraNoSelected

/**
 * Several delegates receive this fragment itself as this@HomeFragment, and onClick branches on the
 * tags and ids of views it is set on. The type parameters tie the base fragment's list to
 * ContentSection rows.
 */
class HomeFragment : HomeBaseFragment<HomeView, HomePresenter, ContentSection>(), HomeView, View.OnClickListener,
    VideoProgressListener {

    private val binding: FragmentHomeBinding by viewBinding(FragmentHomeBinding::bind)
    /**
     * Created on first use with the view lifecycle's scope, so its first access must come while a
     * view exists, because viewLifecycleOwner throws before onCreateView. After that the same
     * instance is kept for the fragment's life.
     */
    private val torraNoProxy: TorraNoProxy by lazy { TorraNoProxy(viewLifecycleOwner.lifecycleScope, userDataSource, session) }

    private val bottomBarViewModel by activityViewModels<BottomNavigationViewModel>()
    private val homeViewModel by activityViewModels<HomeViewModel>()

    /**
     * Fragment-scoped, unlike the two activity-scoped models above. It holds the video index
     * offset (currentIndex), the queued payloads and the player events fed from scrolling and
     * video progress.
     */
    private val feedViewModel: VideoViewModel by viewModels()

    /**
     * Activity-scoped view model that backs the stacked sections modal.
     */
    private val sheetNavigator: StackBottomSheetViewModel by activityViewModels()

    /**
     * Registered in onResume and unregistered in onPause, so its registration follows the resumed
     * state; the callback given here ignores its string argument.
     */
    private val urlOpener: ShareHelper by lazy {
        ShareHelper(requireContext()) { _: String? -> }
    }

    /**
     * Holds the last preference picked in onClick. observeSelectionChanges reads it through a 500
     * ms debounce, so several picks within half a second reach PreferenceActionCollector as the
     * last one only; as a StateFlow it also skips a value equal to the current one.
     */
    private val selectPreferenceFlow = MutableStateFlow(SelectPreferenceAction(""))

    /**
     * Built lazily on the view lifecycle's scope, with a cart repository over cartDataSource. The
     * same instance is handed to HorizontalSectionAdapterDelegate and wrapped by
     * skuCartDetailsHandler, so shelf buttons and cart detail requests share one proxy.
     */
    private val addToCartProxy: AddToCartProxy by lazy { AddToCartProxy(viewLifecycleOwner.lifecycleScope, CartRepositoryImpl(cartDataSource)) }

    private val skuCartDetailsHandler: SkuCartDetailsHandler by lazy { SkuCartDetailsHandler(addToCartProxy, skuDataSource) }
    /**
     * Both helpers open their sheets in the child fragment manager with the factory created in
     * onCreate, so they must not be first used before onCreate has set fragmentFactory (lateinit
     * would throw).
     */
    private val sizesAddToCartLauncher: SizesAddToCartLauncher by lazy { SizesAddToCartLauncher(childFragmentManager, fragmentFactory) }
    private val contactLensesNavigator: ContactLensesNavigator by lazy { ContactLensesNavigator(childFragmentManager, fragmentFactory) }
    /**
     * Takes viewLifecycleOwner at creation, so like the proxies above it must first be touched
     * while a view exists.
     */
    private val addToCartTracker: AddToCartTracker by lazy {
        AddToCartTracker(
            contentSectionAnalyticsLogger, ticsRepository, remoteConfig,
            viewLifecycleOwner
        )
    }

    @Inject lateinit var badgeManager: BadgeListener
    @Inject lateinit var privacyManager: PrivacyManager
    @Inject lateinit var applicationLogger: EventLogger
    @Inject lateinit var contentSectionAnalyticsLogger: HomeAnalyticsLogger
    @Inject lateinit var tooltipPreferences: TooltipPreferences
    @Inject lateinit var homeDataSource: ContentSectionApi
    @Inject lateinit var cartDataSource: CartApi
    @Inject lateinit var skuDataSource: SkuApi
    @Inject lateinit var agentFactory: ActionDispatcherFactory

    /**
     * Created from agentFactory in onCreate; every dispatch call in the class goes through it, so
     * none may run before onCreate.
     */
    private lateinit var agent: ActionDispatcher
    @Inject lateinit var remoteConfig: RemoteConfig
    @Inject lateinit var appPreferencesProvider: Provider<VallarelPreferences>
    @Inject lateinit var skzClockProvider: Provider<SkzClock>
    @Inject lateinit var applicationLoggerProvider: Provider<EventLogger>
    @Inject lateinit var accountBadgeUpdateCoordinator: AccountBadgeUpdateCoordinator
    @Inject lateinit var zenvaTixDataSource: StagingServerApi
    @Inject lateinit var offlineHomeSectionsDataSource: ContentSectionGateway
    @Inject internal lateinit var configuration: SdkConfig
    @Inject lateinit var workManager: WorkManager
    @Inject lateinit var preferenceStore: PreferenceStore
    @Inject lateinit var userDataSource: UserApi
    @Inject lateinit var session: AuthSession
    @Inject lateinit var ticsRepository: TicsRepository
    @Inject lateinit var interactionEventsRepository: InteractionEventsRepository
    @Inject lateinit var favoritesPostPresenterComponent: FavoritePostPresenterComponent
    @Inject internal lateinit var sessionPresenter: SessionPresenter
    @Inject lateinit var followActionPresenterComponent: FollowActionPresenterComponent
    @Inject lateinit var publicListPostUiModelMapper: PublicListPostMapper
    @Inject lateinit var applicationConfigLocalDataSource: ConfigurationStore
    @Inject lateinit var viewPool: RecyclerView.RecycledViewPool

    /**
     * Stops showPickupOrder from stacking sheets: set when a sheet opens and cleared only by that
     * sheet's Dismissed event.
     */
    private var pickupSheetShowing = false
    /**
     * Set by OrderUpdated while the pickup sheet is open, so the reload waits until the sheet is
     * dismissed; reload() clears it. For example, OrderUpdated, OrderUpdated, Dismissed gives a
     * single reload.
     */
    private var pendingReload = false
    private lateinit var fragmentFactory: FragmentFactory
    private lateinit var scrollObserver: ImpressionLifecycleObserver
    private lateinit var connectivityTypeObserver: ConnectivityTypeObserver
    private lateinit var cellularPlaybackPreference: CellularPlaybackPreference
    /**
     * Registered in onViewCreated for screens whose result goes to handleActivityResult.
     */
    private lateinit var resultLauncherFacade: ContractLauncher<Intent, ActivityResult>
    /**
     * Registered in onCreate and used only by the login-first flows, whose callbacks ignore the
     * result and check the session instead.
     */
    private lateinit var loginBeforeFavoriteLauncher: ContractLauncher<Intent, ActivityResult>

    companion object {
        private val TAG: String = HomeFragment::class.java.simpleName
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The interceptor reads the bottom bar state through a lambda, so the host activity is
        // checked by bottomAppBarController each time the state is read, not here.
        agent = agentFactory.createDispatcher()
        agent.configureScreen {
            installBottomAppBarStateInterceptor { bottomAppBarController().viewModel.stateFlow.value }
        }
        fragmentFactory = FragmentFactory(this)
        // Only ReloadHome events from the bottom bar view model start a fresh loadData; other
        // actions are ignored.
        bottomBarViewModel.observeEvents(this) { action ->
            if (action is ReloadHome) {
                loadData()
            }
        }
        // Any value observed from homeViewModel asks the presenter to refresh; the value itself is
        // not used.
        homeViewModel.observe(this) { _ ->
            presenter.onRefreshRequested()
        }
        connectivityTypeObserver = ConnectivityTypeObserver(requireContext(), lifecycle)
        cellularPlaybackPreference = CellularPlaybackPreference(preferenceStore, requireContext())
        loginBeforeFavoriteLauncher = requireActivity().activityResultRegistry.registerContract(
            lifecycle, ActivityResultContracts.StartActivityForResult()
        )
        // Comment screens answer under "comments.request" with the commentable id and its new
        // count; missing keys read as 0, the Bundle default. The listener is bound to this
        // fragment's lifecycle, so it delivers only once started, after the view and adapter
        // exist, and the presenter gets the current rows to patch the count.
        childFragmentManager.setFragmentResultListener("comments.request", this) { _, bundle ->
            val commentableId = bundle.getLong("bundle.commentable.id")
            val commentsCount = bundle.getInt("bundle.comments.count")
            val currentSections = (recyclerView.adapter as HomeAdapter).items
            presenter.updateCommentCount(commentableId, commentsCount, currentSections)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        Logger.tag(TAG).log("onCreateView")
        // Inflated without attaching to the container, as the fragment system attaches the
        // returned view itself.
        return inflater.inflate(R.layout.fragment_home, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs before anything else touches the list, so the scroll listener, pool and fixed-size
        // flag are in place before data arrives.
        setupRecyclerView()
        // Impression tracking is tied to the root layout and the fragment lifecycle; setData later
        // asks it to check visible rows after each full replace.
        scrollObserver = lifecycle.createImpressionAnalytics(
            binding.homeRootLayout,
            applicationLogger,
            InteractionEventsStrategy(AppLocation.HOME, interactionEventsRepository),
            TicsStrategy(ticsRepository, remoteConfig)
        )
        // A launch through a browsable link logs a linking event with the intent data; when that
        // data is null the logged text is "null".
        if (requireActivity().intent != null && requireActivity().intent.hasCategory(Intent.CATEGORY_BROWSABLE)) {
            contentSectionAnalyticsLogger.logEvent("linking", "home", requireActivity().intent.data.toString())
        }
        setupMarketService()
        setupRefresh()
        // Replaces the null animator set in setupRecyclerView, so row changes animate with the
        // default animator.
        recyclerView.itemAnimator = DefaultItemAnimator()
        observeSelectionChanges()
        observeYouTubeVideoStates()
        resultLauncherFacade = requireActivity().activityResultRegistry.registerContract(
            lifecycle, ActivityResultContracts.StartActivityForResult()
        )
        // Favorite failures raised through the proxy's snackbar hook are shown through showError.
        torraNoProxy.attachFavoriteSnackBar(recyclerView, this) { message -> showError(message) }
        observeTorraNoEvents()
        // Started last, once the list, impression observer, collectors and launchers above are set
        // up.
        loadData()
    }

    override fun onStart() {
        super.onStart()
        // Logged on every start, including returns from other screens.
        contentSectionAnalyticsLogger.logLoaded("home_screen_loaded")
    }

    override fun onResume() {
        super.onResume()
        // Reports the current row count on each resume; before the first data arrives that count
        // is 0.
        presenter.onSectionsLoaded(adapter2.itemCount)
        // The cart is read again on every resume, so changes made on other screens show on the
        // shelves.
        syncWithCart()
        contentSectionAnalyticsLogger.logScreen("home_screen", requireActivity())
        urlOpener.register()
    }

    override fun onPause() {
        super.onPause()
        urlOpener.unregister()
    }

    /**
     * The shelves' add-to-cart buttons follow the cart as it is now (changed on the cart or on
     * another screen), as the section page's refresh does: a product whose quantity there
     * changed takes the new one, and its cell alone is bound again with a new button (the cell's
     * add-to-cart refresh drops the old one's handlers).
     */
    private fun syncWithCart() {
        // Logged-out sessions skip the cart read, so shelf quantities stay as bound.
        if (!session.isLoggedIn()) return
        viewLifecycleOwner.lifecycleScope.launch {
            // Any result other than Success ends the sync silently, with no error shown.
            val inCart = (cartDataSource.getCartSkus(AddToCartRequest()) as? Success)?.value ?: return@launch
            // Maps baseObjectId to quantity; cart entries without a quantity are left out, and for
            // a repeated id toMap keeps the last entry.
            val quantities = inCart.mapNotNull { sku -> sku.quantity?.let { sku.baseObjectId to it } }.toMap()
            adapter2.items.forEachIndexed { index, section ->
                (section as? ContentSectionSkus)?.items?.items.orEmpty().forEachIndexed { pos, sku ->
                    if (sku.quantity?.current != quantities[sku.baseObjectId]?.current) {
                        sku.quantity = quantities[sku.baseObjectId]
                        val request = SkuActionRequest(sku.baseObjectId, SkuActionType.ADD_TO_CART)
                        // The payload carries the section index, the cell position and an
                        // ADD_TO_CART request, so the delegate rebinds that one cell instead of
                        // the whole shelf.
                        adapter2.notifyItemChanged(index, HorizontalSectionAdapterDelegate.SectionItemPayload(index, pos, request))
                    }
                }
            }
        }
    }

    /**
     * Hands the presenter the injected data sources plus the favorite and follow components, which
     * it uses for its own loading and social actions.
     */
    override fun createPresenter(): HomePresenter {
        return HomePresenter(
            homeDataSource, userDataSource, zenvaTixDataSource, offlineHomeSectionsDataSource,
            preferenceStore, session, favoritesPostPresenterComponent, followActionPresenterComponent
        )
    }

    private fun setupRecyclerView() {
        // Cleared here, then replaced by DefaultItemAnimator later in onViewCreated.
        recyclerView.itemAnimator = null
        recyclerView.addOnScrollListener(createScrollListener())
        // The injected pool is also passed to HorizontalSectionAdapterDelegate, so nested shelves
        // and the outer list draw views from one pool.
        binding.recyclerView.setRecycledViewPool(viewPool)
        // Tells RecyclerView that adapter changes do not change its own size, so item updates skip
        // a full layout request.
        binding.recyclerView.setHasFixedSize(true)
    }

    private fun setupMarketService() {
        // Starts an app update check against a remote versions file; the providers are resolved
        // once, at this call.
        MarketService(
            activity, appPreferencesProvider.get(), skzClockProvider.get(),
            contentSectionAnalyticsLogger, applicationLoggerProvider.get()
        ).startUpdateCheck("https://api.market.example/versions/android-v21.json")
    }

    private fun setupRefresh() {
        binding.swipeRefresh.setOnRefreshListener {
            // Feed state is cleared before sections are requested again, so video indexes from the
            // old list are not carried over.
            feedViewModel.reset()
            loadData()
            accountBadgeUpdateCoordinator.requestUpdate("home_refresh")
            // The pull spinner is hidden at once rather than when loading ends; loading state is
            // shown through showLoading and showContent instead.
            binding.swipeRefresh.isRefreshing = false
        }
    }

    private fun reload() {
        // Cleared before loading so a later Dismissed from the pickup sheet does not reload a
        // second time.
        pendingReload = false
        loadData()
    }

    private fun currency(): Currency {
        // Read from stored configuration at each call; createAdapter calls it once for the price
        // formatter and once for the video delegate.
        return applicationConfigLocalDataSource.applicationConfiguration.currency
    }

    private fun bottomAppBarController(): BottomAppBarOwner {
        val host = activity as? BottomAppBarOwner
        // Throws with the host class name when the activity does not implement BottomAppBarOwner;
        // the bottom bar state cannot be read otherwise.
        requireNotNull(host) {
            "Host activity ${activity?.javaClass?.simpleName} must implement BottomAppBarOwner"
        }
        return host
    }

    override fun createAdapter(): ItemListAdapter<ContentSection> {
        // One formatter is shared by BoughtTogetherSectionDelegate and
        // HorizontalSectionAdapterDelegate, so both format prices in the same currency.
        val priceFormatter = PriceFormatter(applicationLogger, contentSectionAnalyticsLogger, currency(), requireContext())
        return SectionedItemAdapter.SectionedAdapterBuilder.create(requireContext(), this, ::HomeAdapter).build().apply {
            // The builder returns the base type, and the cast exposes HomeAdapter members; each
            // addDelegate call adds one row type.
            this as HomeAdapter
            // Banner actions go through the presenter, while its adapter events go to
            // handleAdapterEvent, which passes only tics events on.
            addDelegate(ContentSectionBannerAdapterDelegate(requireContext(), layoutInflater, { action: Action -> presenter.onAction(action) }, ::handleAdapterEvent))
            addDelegate(DividerDelegate(requireContext(), layoutInflater))
            // Tile actions skip the presenter and are dispatched straight through the agent.
            addDelegate(ContentSectionTilesAdapterDelegate(requireContext(), layoutInflater) { action: Action -> dispatch(agent, action) })
            addDelegate(UspsInteractiveAdapterDelegate(requireContext(), layoutInflater) { action: Action -> presenter.onAction(action) })
            // Public list callbacks split by kind: actions are dispatched, follow and favorite
            // clicks run the presenter in the fragment's lifecycleScope, shares open through
            // urlOpener, and comments open the comment modal.
            addDelegate(
                ContentSectionPublicListAdapterDelegate(
                    requireContext(),
                    layoutInflater,
                    publicListPostUiModelMapper,
                    torraNoProxy,
                    { action: Action -> dispatch(agent, action) },
                    { model: FollowListUiModel ->
                        lifecycleScope.launch { presenter.updateFollowState(model.userId, model.followAction) }
                    },
                    { data: FavoritePostClickData ->
                        lifecycleScope.launch { presenter.onFavoriteClick(data) }
                    },
                    { webUrl: WebUrl -> urlOpener.shareUrl(webUrl, Intent()) },
                    { commentable: SocialCommentable -> showComments(commentable) }
                )
            )
            // The fragment is passed twice, once per listener role the delegate expects, and the
            // currency is read at adapter creation.
            addDelegate(
                VideoSectionAdapterDelegate(
                    requireContext(),
                    layoutInflater,
                    this@HomeFragment,
                    this@HomeFragment,
                    lifecycle,
                    currency()
                )
            )
            addDelegate(
                BoughtTogetherSectionDelegate(
                    requireContext(),
                    layoutInflater,
                    this@HomeFragment,
                    contentSectionAnalyticsLogger,
                    priceFormatter
                )
            )
            // Reels actions open only when they are RouteKeys; other actions and a null route key
            // are dropped.
            addDelegate(
                ContentSectionReelsDelegate(
                    requireContext(),
                    layoutInflater,
                    this@HomeFragment,
                    { action: Action ->
                        if (action is RouteKey) {
                            openRoute(action)
                        }
                    },
                    { routeKey: RouteKey? -> routeKey?.let { openRoute(it) } },
                    ::handleAdapterEvent
                )
            )
            // Post rows get the fragment lifecycle and a false flag set at creation.
            addDelegate(
                ContentSectionPostAdapterDelegate(
                    requireContext(),
                    layoutInflater,
                    this@HomeFragment,
                    lifecycle,
                    false
                )
            )
            addDelegate(PreferencesAdapterDelegate(requireContext(), layoutInflater, this@HomeFragment))
            addDelegate(PreferencesSuccessAdapterDelegate(requireContext(), layoutInflater, this@HomeFragment))
            addDelegate(TitleDelegate(requireContext(), layoutInflater, ::onAction))
            // A nav box payload without a UI item is ignored; otherwise the presenter handles the
            // click.
            addDelegate(ContentSectionNavBoxAdapterDelegate(requireContext(), layoutInflater) { payload: NavBoxWithAction ->
                val item = payload.navBoxUiItem
                if (item != null) {
                    presenter.onNavBoxClick(item)
                }
            })
            // session.isLoggedIn() is read once, when the adapter is built, so a later login does
            // not change the value this delegate holds.
            addDelegate(
                HorizontalSectionAdapterDelegate(
                    requireContext(),
                    layoutInflater,
                    this@HomeFragment,
                    viewPool,
                    priceFormatter,
                    contentSectionAnalyticsLogger,
                    torraNoProxy,
                    session.isLoggedIn(),
                    addToCartProxy,
                    ::handleAddToCartSideEffect,
                    onAction = presenter::onAction
                )
            )
            // Only RouteKey actions open; others are dropped.
            addDelegate(ContentSectionUspsAdapterDelegate(requireContext(), layoutInflater) { action: Action ->
                if (action is RouteKey) {
                    openRoute(action)
                }
            })
            // Dismissing a promo banner gives the presenter the current rows and the section id to
            // remove.
            addDelegate(PromoBannerSectionAdapterDelegate(requireContext(), layoutInflater, ::onAction) { sectionId: ContentSectionId ->
                lifecycleScope.launch {
                    presenter.handleSectionDismiss(adapter2.items, sectionId.value)
                }
            })
            addDelegate(ContentSectionChipsDelegate(requireContext(), layoutInflater) { action: Action -> presenter.onAction(action) })
            addDelegate(ContentSectionMissionsAdapterDelegate(requireContext()) { action: Action -> presenter.onAction(action) })
        }
    }

    override fun createLayoutManager(): GridLayoutManager {
        // The scroll listener below casts this to LinearLayoutManager, which works because
        // GridLayoutManager extends it.
        return ViewUtils.createGridLayoutManager(context, true, 6, 1)
    }

    override fun createScrollListener(): RecyclerView.OnScrollListener {
        return object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                val firstPosition = layoutManager.findFirstVisibleItemPosition()
                val lastPosition = layoutManager.findLastVisibleItemPosition()
                // Each scroll reports direction (true when moving down) and the visible range, so
                // the feed model can tell which videos are on screen.
                feedViewModel.onPlayerEvent(VideoPlayerEvent.ScrollEvent(dy > 0, firstPosition, lastPosition))
                // Request the next page when the last visible item is close to the end.
                if (layoutManager.findLastVisibleItemPosition() + 3 >= layoutManager.itemCount) {
                    // Posted to the next animation frame, so paging starts outside the scroll
                    // callback.
                    layoutManager.postOnAnimation { loadNextPage() }
                }
            }
        }
    }

    override fun setData(data: List<ContentSection>) {
        (recyclerView.adapter as HomeAdapter).replaceSectionsWithDiff(data)
        showContent()
        recyclerView.post { scrollObserver.checkVisibleItems() }
    }

    override fun addData(newData: List<ContentSection>) {
        // Content is shown first, then the page is appended after the existing rows without a
        // diff.
        showContent()
        (recyclerView.adapter as HomeAdapter).appendSections(newData)
    }

    override fun updateData(newData: List<ContentSection>) {
        (recyclerView.adapter as HomeAdapter).replaceSectionsWithDiff(newData)
        showContent()
    }

    override fun showContentSections(contentSections: List<ContentSection>) {
        (recyclerView.adapter as HomeAdapter).replaceSectionsWithDiff(contentSections)
    }

    /**
     * Shifts each payload by the rows already counted: with currentIndex 10, a state at index 2
     * becomes 12 before it is queued.
     */
    override fun showVideos(data: List<YoutubeVideoPayloadState>) {
        for (state in data) {
            state.index = state.index + feedViewModel.currentIndex
        }
        feedViewModel.payloads.addAll(data)
    }

    override fun onFavoritePostClick(favoritePostClickData: FavoritePostClickData) {
        // Rebinds only that row, passing the click data as the payload.
        recyclerView.adapter?.notifyItemChanged(
            favoritePostClickData.position,
            favoritePostClickData
        )
    }

    override fun navigateToFavorites(goToFavoritedList: GoToFavoritedList) {
        // The dispatcher supplies the intent, and its result is handled by handleActivityResult.
        dispatch(agent, goToFavoritedList) { intent ->
            resultLauncherFacade.launch(intent) { result -> handleActivityResult(result) }
        }
    }

    override fun navigateToFavoritedList(goToFavoritedList: GoToFavoritedList) {
        // Opens login first; the callback ignores the result code and runs the favorited list
        // click only if the session is now logged in.
        LoginIntentBuilder.forActivity(activity, applicationLogger, false)
            .launchForResult(loginBeforeFavoriteLauncher) { _ ->
                runWhenLoggedIn { presenter.onFavoritedListClick(goToFavoritedList) }
            }
    }

    override fun navigateToOptions(goToOptions: GoToOptions) {
        dispatch(agent, goToOptions) { intent ->
            resultLauncherFacade.launch(intent) { result -> handleActivityResult(result) }
        }
    }

    override fun shareText(shareText: String, shareSubject: String) {
        // Shares plain text through a chooser titled with the subject.
        val intent = Intent(Intent.ACTION_SEND)
        intent.type = "text/plain"
        intent.putExtra(Intent.EXTRA_SUBJECT, shareSubject)
        intent.putExtra(Intent.EXTRA_TEXT, shareText)
        startActivity(Intent.createChooser(intent, shareSubject))
    }

    override fun showPillDrawer(pillDrawerItem: PillDrawerItem) {
        PillBottomSheetFragment.show(childFragmentManager, pillDrawerItem)
    }

    override fun showInfoBottomSheet(info: InfoBottomSheetData) {
        InfoBottomSheet.show(childFragmentManager, info)
    }

    override fun showPromo(promoInfo: InternationalPromoInfo?) {
        // showIfNeeded decides with preferenceStore whether the promo sheet appears, and handles a
        // null promo itself.
        InternationalPromoBottomSheets.showIfNeeded(promoInfo, childFragmentManager, preferenceStore)
    }

    override fun showPickupOrder(pickupOrder: PickupOrder) {
        // A second pickup order is dropped while a sheet is already showing.
        if (pickupSheetShowing) return
        pickupSheetShowing = true
        val sheet = LockerBottomSheet(pickupOrder, workManager, preferenceStore) { event ->
            onPickupOrderEvent(event)
        }
        // The sheet is drawn in the binding's compose host, not as a child fragment.
        sheet.show(binding.composeSheetHost)
    }

    private fun onPickupOrderEvent(event: PickupOrderEvent) {
        when (event) {
            is PickupOrderEvent.OrderUpdated -> pendingReload = true
            is PickupOrderEvent.Dismissed -> {
                pickupSheetShowing = false
                if (pendingReload) {
                    reload()
                }
            }
            is PickupOrderEvent.ActionClicked -> presenter.onAction(event.action)
        }
    }

    override fun sharePickupOrder(orderId: Long, lockerId: Long) {
        // Runs on the view lifecycle's scope, so a share still in progress is cancelled when the
        // view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            presenter.shareLocker(orderId, lockerId)
        }
    }

    override fun showGaldeDor(action: ShowGaldeDor) {
        // Opens the stacked sections modal through the activity-scoped sheetNavigator.
        showSections(action, sheetNavigator, childFragmentManager)
    }

    override fun showContent() {
        super<HomeBaseFragment>.showContent()
        // Shows the list and hides the activity-level loading indicator held by homeViewModel.
        recyclerView.visibility = View.VISIBLE
        homeViewModel.hideLoading()
    }

    override fun showLoading() {
        super<HomeBaseFragment>.showLoading()
        // The list is hidden while the base fragment shows its loading state.
        recyclerView.visibility = View.GONE
    }

    override fun hideEmptyState() {
        setEmptyVisible(false)
    }

    override fun showEmptyState() {
        setEmptyVisible(true)
    }

    override fun reportMetaCount(meta: Meta?) {
        super<HomeBaseFragment>.reportMetaCount(meta)
    }

    override fun showError(message: String?) {
        // Null or blank messages show nothing. A blank reset label gives no action label, and the
        // callback passed to the snackbar makes the presenter skip its next refresh.
        if (message != null) {
            val errorMessage = message.orNullIfBlank()
            if (errorMessage != null) {
                val resetLabel = getString(R.string.reset).orNullIfBlank()
                homeViewModel.showSnackbar(SnackbarUiItem(errorMessage, actionLabel = resetLabel)) {
                    presenter.skipNextRefresh()
                }
            }
        }
    }

    override fun showMessage(message: String?) {
        if (message != null) {
            val messageText = message.orNullIfBlank()
            // Same blank filtering as showError, but with no label and no callback.
            if (messageText != null) {
                homeViewModel.showSnackbar(SnackbarUiItem(messageText))
            }
        }
    }

    override fun isFavoritesEnabled(): Boolean {
        if (lifecycle.currentState != Lifecycle.State.RESUMED) {
            return false
        }
        BottomSheetFragment().show(childFragmentManager, "")
        return true
    }

    /**
     * Counted the same way as a refreshed page, by moving the feed index offset forward.
     */
    override fun updateFavoritesCount(count: Int) = onRefreshedPage(count)

    override fun onRefreshedPage(count: Int) {
        // Adds the page size to the offset that showVideos applies, so the next payloads are
        // numbered after the rows already counted.
        feedViewModel.currentIndex = feedViewModel.currentIndex + count
    }

    override fun isRefreshing(): Boolean {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
    }

    override fun getCreationMessage(): String? {
        // Read once and removed from the activity intent, so later calls on the same intent return
        // null.
        val message = requireActivity().intent.getStringExtra("message_on_creation")
        if (message != null) {
            requireActivity().intent.removeExtra("message_on_creation")
        }
        return message
    }

    override fun getUserId(): String {
        return configuration.baseUrl
    }

    override fun scrollToTop() {
        // Jumps to the first row and clears feed state, so video tracking starts again from the
        // top.
        recyclerView.scrollToPosition(0)
        feedViewModel.reset()
    }

    override fun onHomePressed() {
        // Only asks for an account badge update; the list is not touched.
        accountBadgeUpdateCoordinator.requestUpdate("home_pressed")
    }

    override fun softReloadData() {
        lifecycleScope.launch {
            // Passes a copy of the current rows, so the presenter works on its own list and not on
            // the adapter's.
            presenter.softUpdate(adapter2.items.toMutableList())
        }
    }

    override fun loadData() {
        lifecycleScope.launch {
            // Both values are read from the activity intent on every call, so every reload passes
            // the same navigation source and route params.
            val navigationSource = requireActivity().intent.extras?.getString("home_navigation_from")
            val routeParams = requireActivity().intent.extras?.getParcelable<LoopbackUrlParams>("url_params")
            presenter.reloadSections(navigationSource, routeParams)
        }
    }

    override fun loadNextPage() {
        lifecycleScope.launch {
            // Launched on the fragment's lifecycleScope, so a page request outlives the view,
            // unlike the view-scoped jobs.
            presenter.loadNextPageOfSections()
        }
    }

    override fun onVideoPaused(pausedVideoId: String) {
        feedViewModel.onPlayerEvent(VideoPlayerEvent.PauseEvent(pausedVideoId))
    }

    override fun onVideoProgress(currentVideoId: String, currentSecond: Float) {
        feedViewModel.onPlayerEvent(VideoPlayerEvent.CurrentSecondEvent(currentVideoId, currentSecond))
    }

    override fun followUser(userId: String, followAction: FollowAction) {
        val sections = (recyclerView.adapter as HomeAdapter).items
        // The presenter gets the current rows and the follow change to rebuild the affected
        // sections.
        presenter.onFollowListUpdated(sections, FollowListUiModel(followAction, userId))
    }

    override fun unfollowUser(userId: String) {
        // Login comes first, and the unfollow runs only if the session is logged in afterwards.
        LoginIntentBuilder.forActivity(activity, applicationLogger, false)
            .launchForResult(loginBeforeFavoriteLauncher) { _ ->
                runWhenLoggedIn {
                    lifecycleScope.launch {
                        presenter.updateFollowState(userId, FollowAction.UNFOLLOW)
                    }
                }
            }
    }

    override fun onFavoritePostButtonClick(clickData: FavoritePostClickData) {
        // Same login-first path as unfollowUser, ending in the presenter's favorite click.
        LoginIntentBuilder.forActivity(activity, applicationLogger, false)
            .launchForResult(loginBeforeFavoriteLauncher) { _ ->
                runWhenLoggedIn {
                    lifecycleScope.launch {
                        presenter.onFavoriteClick(clickData)
                    }
                }
            }
    }

    // Runs the block only for a logged-in session.
    private fun runWhenLoggedIn(block: () -> Unit) {
        if (!session.isLoggedIn()) {
            return
        }
        block()
    }

    override fun onAction(action: Action) {
        // Actions that reach the fragment are dispatched directly, without the presenter.
        dispatch(agent, action)
    }

    override fun onHeaderButtonClick(headerButton: HeaderButton) {
        // Stores the header button in the activity-scoped view model for the activity to act on.
        homeViewModel.setHeaderButton(headerButton)
    }

    private fun openRoute(routeKey: RouteKey) {
        // Every route opened here returns through handleActivityResult.
        dispatch(agent, routeKey) { intent ->
            resultLauncherFacade.launch(intent) { result -> handleActivityResult(result) }
        }
    }

    private fun showComments(commentable: SocialCommentable) {
        BrireTorModalFragment.show(commentable, childFragmentManager)
    }

    private fun handleActivityResult(result: ActivityResult) {
        // For RESULT_OK the four checks below are independent and all run in order: route to a
        // product, reload, message, then returned command.
        if (result.resultCode == Activity.RESULT_OK) {
            val routeKey = result.data?.extras?.get("key_short_video_go_to_sku") as? RouteKey
            if (routeKey != null) {
                dispatch(agent, routeKey)
            }
            val refreshExtras = result.data?.extras
            // A true "key_refresh" reloads, which also clears pendingReload.
            if (refreshExtras != null && refreshExtras.getBoolean("key_refresh")) {
                reload()
            }
            val messageExtras = result.data?.extras
            if (messageExtras != null) {
                // Only a non-null NonBlankString under OptionsActivity.MESSAGE becomes a snackbar.
                val message = BundleCompat.getParcelable(
                    messageExtras, OptionsActivity.MESSAGE, NonBlankString::class.java
                )?.value
                if (message != null) {
                    showMessage(message)
                }
            }
            val commandExtras = result.data?.extras
            if (commandExtras != null) {
                val action = BundleCompat.getParcelable(commandExtras, "key_command", Action::class.java)
                if (action != null) {
                    // A returned Action goes through the presenter, like row actions.
                    presenter.onAction(action)
                }
            }
        }
        // Result code 99999 carries favorite click data, which rebinds that post's row.
        if (result.resultCode == 99999) {
            val data = result.data?.extras?.get("key_post_favorite_result_data") as? FavoritePostClickData
            if (data != null) {
                onFavoritePostClick(data)
            }
        }
        // Result code 99998 carries a follow change, replayed through followUser.
        if (result.resultCode == 99998) {
            val model = result.data?.extras?.get("key_post_follow_action") as? FollowListUiModel
            if (model != null) {
                followUser(model.userId, model.followAction)
            }
        }
    }

    private fun handleAdapterEvent(event: AdapterEvent) {
        // Events that arrive once the fragment is no longer added are dropped; only LogTicsEvent
        // reaches the tics repository.
        if (isAdded && event is LogTicsEvent) {
            viewLifecycleOwner.lifecycleScope.launch {
                ticsRepository.handleAction(event.event)
            }
        }
    }

    private fun handleAddToCartSideEffect(effect: AddToCartSideEffect) {
        when (effect) {
            is RequestSkuCartDetails -> {
                lifecycleScope.launch {
                    // Cart details are fetched on the fragment's lifecycleScope, and fetch errors
                    // show through showError.
                    skuCartDetailsHandler.fetchCartDetails(effect.source) { error -> showError(error.message) }
                }
            }
            is RequestSizeSelection -> sizesAddToCartLauncher.openSizesBottomSheet(effect.source, effect.sizes)
            is RequestAssortmentsValidation -> contactLensesNavigator.openContactLenses(effect.source, effect.assortmentsGroup)
            is SendAnalyticsEvent -> addToCartTracker.trackInteraction(effect.source, effect.type)
            is ShowError -> showError(effect.skzError.message)
            is CartChanged -> {
                // The badge animates only for additions; removals and other changes update the
                // count without that flag.
                badgeManager.setBadgeAnimated(1, effect.totalItemsCount, effect.changeType is CartChangeType.Addition)
                // The cell's sku keeps its quantity in the cart: the stepper's next + asks for one more than it.
                (effect.source as? ContentSectionSkuSource)?.sku?.quantity =
                    (effect.changeType as? CartChangeType.ItemsChange)?.cartLineItems?.firstOrNull()?.quantity
            }
        }
    }

    private fun observeTorraNoEvents() {
        torraNoProxy.collectSideEffects(FlowCollector { event ->
            if (!isAdded) {
                return@FlowCollector
            }
            when (event) {
                is TorraNoSelected -> {
                    // A favorite selection is logged with name, sku, category and price.
                    contentSectionAnalyticsLogger.logEvent(
                        "favorite",
                        bundleOf(
                            "name" to event.name,
                            "sku_id" to event.skuId,
                            "category_id" to event.categoryId,
                            "price" to event.price
                        ),
                        requireContext()
                    )
                }
                is TorraNoAddition -> {
                    // Favorite state changes for every matching sku row in the adapter; the reload
                    // flag is passed along with it.
                    val homeAdapter = recyclerView.adapter as? HomeAdapter ?: return@FlowCollector
                    homeAdapter.updateFavoriteState(event.skuId, true, event.isReloadState)
                }
                is TorraNoDeletion -> {
                    val homeAdapter = recyclerView.adapter as? HomeAdapter ?: return@FlowCollector
                    homeAdapter.updateFavoriteState(event.skuId, false, event.isReloadState)
                }
                is TorraNoFailure -> showError(event.error.message)
                else -> Unit
            }
        })
    }

    private fun observeSelectionChanges() {
        viewLifecycleOwner.lifecycleScope.launch {
            // The collector gets the fragment, and the collection ends when the view is destroyed.
            selectPreferenceFlow.debounce(500L).collect(PreferenceActionCollector(this@HomeFragment))
        }
    }

    private fun observeYouTubeVideoStates() {
        viewLifecycleOwner.lifecycleScope.launch {
            // Collects only while the fragment is at least STARTED and starts again after each
            // return to STARTED, inside a view-scoped job.
            this@HomeFragment.repeatOnLifecycle(Lifecycle.State.STARTED) {
                feedViewModel.payloadFlow.collect(YoutubeVideoStateCollector(this@HomeFragment))
            }
        }
    }

    override fun onClick(view: View) {
        // Delay tags are checked before the when below and return early, so none of its branches
        // run for them.
        if (view.id == R.id.delay_tag) {
            val order = view.tag as? RecentOrder
            if (order != null) {
                val tagTitle = order.tagInfo?.title
                val tagMessages = order.tagInfo?.content
                DelaysListBottomSheet.newInstance(tagTitle, tagMessages) {
                    dispatch(agent, order.action)
                }.show(childFragmentManager, "")
            }
            return
        }
        when {
            // Tag checks come before id checks, and the when stops at the first match. The
            // presenter updates the rows at once, while the flow feeds the debounced collector.
            view.tag is SelectPreferenceAction -> {
                val action = view.tag as SelectPreferenceAction
                presenter.onPreferenceSelected(adapter2.items, action)
                selectPreferenceFlow.value = action
            }

            view.tag is RouteKey -> {
                val tag = view.tag
                if (tag is GoToVideo) {
                    val options = ActivityOptionsCompat.makeSceneTransitionAnimation(
                        requireActivity(), view, ViewCompat.getTransitionName(view)!!
                    )
                    dispatch(agent, tag) { intent ->
                        resultLauncherFacade.launchWithOptions(intent, options) { result -> handleActivityResult(result) }
                    }
                } else if (tag is GoToFavoritedList) {
                    // Favorited list clicks go to the presenter instead of being routed directly.
                    presenter.onFavoritedListClick(view.tag as GoToFavoritedList)
                } else {
                    // Other route keys open through openRoute, so their results come back to
                    // handleActivityResult.
                    openRoute(tag as RouteKey)
                }
            }

            view.tag is FollowListUiModel -> {
                val followUiModel = view.tag as FollowListUiModel
                // Follow changes from tags run on the fragment's lifecycleScope.
                lifecycleScope.launch {
                    presenter.updateFollowState(followUiModel.userId, followUiModel.followAction)
                }
            }

            view.id == R.id.content_section_shop_the_look_container -> {
                dispatch(agent, view.tag as RouteKey)
            }

            view.id == R.id.content_section_preference_close -> {
                // The tag must be a ContentSection here, or the cast throws.
                val section = view.tag as ContentSection
                lifecycleScope.launch {
                    // Preference close goes through handleSectionDismiss, while the success close
                    // below calls removeSection without a coroutine.
                    presenter.handleSectionDismiss(adapter2.items, section.id)
                }
            }

            view.id == R.id.content_section_preference_success_close -> {
                val section = view.tag as ContentSection
                presenter.removeSection(adapter2.items, section.id)
            }

            view.id == R.id.post_share || view.id == R.id.action_share_container -> {
                // Views without a WebUrl tag are ignored.
                val webUrl = view.tag as? WebUrl
                if (webUrl != null) {
                    urlOpener.shareUrl(webUrl, Intent())
                }
            }

            view.id == R.id.post_save || view.id == R.id.action_fav_container -> {
                // Favorite taps without click data in the tag are ignored; otherwise the presenter
                // handles them.
                val favoritePostClickData = view.tag as? FavoritePostClickData
                if (favoritePostClickData != null) {
                    lifecycleScope.launch {
                        presenter.onFavoriteClick(favoritePostClickData)
                    }
                }
            }

            view.id == R.id.action_comments_container -> {
                val socialCommentable = view.tag as? SocialCommentable
                if (socialCommentable != null) {
                    showComments(socialCommentable)
                }
            }

            view.id == R.id.content_section_ad_badge -> {
                // An ad badge action is dispatched only when the tag holds an Action.
                val action = view.tag as? Action
                if (action != null) {
                    dispatch(agent, action)
                }
            }
        }
    }

}
