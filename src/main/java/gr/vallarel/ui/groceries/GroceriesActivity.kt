/*
 * Hosts one storefront screen, chosen by the "storefront_screen" intent extra: either a categories
 * screen drawn wholly in Compose from CategoriesViewModel states, or a Compose scaffold with a
 * collapsing dynamic header, a bottom app bar and an SKU, listing or cart fragment embedded
 * through a FragmentContainerView. On the non-categories path, DynamicHeaderViewModel states drive
 * the header, and its side effects run agent actions or a search round trip whose result opens a
 * leaf category. The fragment's RecyclerViews dispatch scrolling through a shared
 * NestedScrollDispatcher, so scrolling them collapses the top bar. The theme must be set before
 * super.onCreate, and the fragment is committed only once, from the AndroidView update callback.
 */
package gr.vallarel.ui.groceries

import android.app.Activity
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.NestedScrollDispatcher
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.content.IntentCompat
import androidx.core.os.BundleCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentContainerView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import badge.BadgeListener
import activity.setThemedContent
import app.bottomappbar.BottomAppBarOwner
import app.bottomappbar.BottomAppBarViewModel
import app.bottomappbar.bottomAppBarViewModels
import bottombar.BadgeUpdateViewModel
import bottombar.installBottomAppBarStateInterceptor
import androidx.localbroadcastmanager.content.LocalBroadcastManager as BroadcastManager
import categories.ScreenOpened as CategoriesScreenOpened
import categories.ScreenReOpened as CategoriesScreenReOpened
import categories.CategoriesState
import categories.Loading as InitialCategoriesState
import categoriesscreen.CategoriesGroceriesScreen
import categoriesscreen.CategoriesViewModel
import com.niobiumlabs.android.apps.vallarel.R
import dagger.hilt.android.AndroidEntryPoint
import groceries.header.mvi.DynamicHeaderEffect
import groceries.header.mvi.DynamicHeaderState
import groceries.header.mvi.DynamicHeaderViewModel
import gr.vallarel.common.router.CatalogSection
import gr.vallarel.ui.cart.CartAction
import gr.vallarel.ui.cart.CartBottomAppBarState
import gr.vallarel.ui.cart.CartEventsViewModel
import gr.vallarel.ui.cart.CartFragment
import gr.vallarel.ui.cart.UiCartBottomAppBar
import gr.vallarel.ui.listing.DynamicListingHeader
import gr.vallarel.ui.search.presentation.SearchBarConfig
import gr.vallarel.ui.sections.SectionsFragment
import gr.vallarel.ui.sku.vertical.SkuVerticalFragment
import gr.vallarel.utils.badgemanagement.BadgeProxy
import dynamicheader.DynamicHeader
import javax.inject.Inject
import kotlinx.coroutines.launch
import groceries.header.domain.DynamicHeaderType
import app.navigation.ScreenConfiguration
import app.android.extensions.registerContract
import scaffold.UiScaffold
import scaffold.ScaffoldContentState
import coreui.tools.TopAppBarDefaults as UiTopAppBarDefaults
import coreui.tools.applyBottomPadding as addContentPadding
import coreui.tools.attachToRecyclerView
import scrolling.prepareForNestedScroll
import navigation.SearchMode
import vallarel.sdk.action.ShowAddressPickerAction
import vallarel.sdk.action.ShowValmeTiaAction
import vallarel.sdk.domain.entities.common.JustText
import vallarel.sdk.domain.entities.common.NonBlankString
import vallarel.sdk.domain.entities.filters.FiltersSnapshot
import vallarel.sdk.domain.entities.listing.ListingKeyword
import vallarel.sdk.router.GoBack
import vallarel.sdk.router.GoToLeafCategory
import vallarel.sdk.router.GoToSearch
import vallarel.sdk.router.LoopbackUrlParams
import vallarel.sdk.router.SearchContext
import garnebex.UiGarneBex
import theme.AppTheme
import topappbar.UiTopAppBar
import topappbar.UiTopAppBarConfiguration

/**
 * Acts as a BottomAppBarOwner by exposing the viewModel built at the end of the class, and reports
 * badge updates when it starts and stops.
 */
@AndroidEntryPoint
class GroceriesActivity :
    GroceriesActivityBase(),
    BottomAppBarOwner {

    /**
     * Reset in onStop before the stop badge update is sent.
     */
    @Inject
    lateinit var badgeProxy: BadgeProxy

    /**
     * Notified with 1 and a reason tag in onStart and onStop, and also handed to
     * BadgeUpdateViewModel as a bottom bar update source.
     */
    @Inject
    lateinit var badgeManager: BadgeListener

    /**
     * Used only to build the BadgeUpdateViewModel that feeds the bottom app bar.
     */
    @Inject
    lateinit var broadcastManager: BroadcastManager

    /**
     * Guards the fragment transaction in the AndroidView update block, which may run more than
     * once. Without it, contentFragment would be committed into the container again on each run.
     */
    private var fragmentAttached = false

    /**
     * Mirrors each state collected from DynamicHeaderViewModel in onCreate. Composables read
     * .value, so the header items and colors recompose whenever a new state arrives.
     */
    private val groceriesUiState = mutableStateOf(DynamicHeaderState())

    private val groceriesViewModel by viewModels<DynamicHeaderViewModel>()

    private val categoriesViewModel by viewModels<CategoriesViewModel>()
    /**
     * Starts at the loading state and is overwritten by each state collected from
     * categoriesViewModel. It is read only when isCategoriesScreen is true.
     */
    private val categoriesState = mutableStateOf<CategoriesState>(
        InitialCategoriesState,
    )

    /**
     * Receives CheckoutClicked when the checkout button in the cart bottom bar is tapped.
     */
    private val cartViewModel by viewModels<CartEventsViewModel>()

    /**
     * Read lazily, once per activity instance. A missing or different extra yields false. The
     * intent is already available before super.onCreate, which is where this is first read.
     */
    private val isCategoriesScreen: Boolean by lazy {
        IntentCompat.getSerializableExtra(
            intent,
            "storefront_screen",
            CatalogSection::class.java,
        ) == CatalogSection.CATEGORIES
    }

    /**
     * Adds the cart title under the full header when the section is CART.
     */
    private val isCartScreen: Boolean by lazy {
        IntentCompat.getSerializableExtra(
            intent,
            "storefront_screen",
            CatalogSection::class.java,
        ) == CatalogSection.CART
    }

    /**
     * Lazy, so one fragment is created per activity instance, on first access from the update
     * block or onSizeChanged. Only GroceriesScreen touches it, so the categories path never
     * reaches the throwing else branch of createStorefrontFragment.
     */
    private val contentFragment by lazy {
        createStorefrontFragment()
    }

    /**
     * Registered during construction because activity-result registrations must happen before the
     * lifecycle reaches STARTED. Each launch call supplies its own result callback, as
     * launchSearch does.
     */
    private val searchLauncher =
        activityResultRegistry.registerContract(
            lifecycle,
            ActivityResultContracts.StartActivityForResult(),
        )

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate so that the style applies to the window and to the views the
        // base class creates. Categories gets the modal style, and every other section gets the
        // fade style.
        if (isCategoriesScreen) {
            setTheme(R.style.SkzTheme_DayNight_Modal)
        } else {
            setTheme(R.style.SkzTheme_DayNight_Fade)
        }
        super.onCreate(savedInstanceState)

        // The root composable is chosen once per activity instance, from the same extra that chose
        // the theme.
        setThemedContent {
            if (isCategoriesScreen) {
                CategoriesGroceriesScreen(categoriesState.value)
            } else {
                GroceriesScreen()
            }
        }

        if (isCategoriesScreen) {
            // Collection is tied to the lifecycle passed in, and each emitted state replaces
            // categoriesState.
            categoriesViewModel.collectScreenStates(lifecycle) {
                categoriesState.value = it
            }
            // On a fresh start, ScreenOpened is sent with the category id and loopback params from
            // the extras. After recreation, only ScreenReOpened is sent and no extras are read.
            // getLong returns 0 for a missing key, so the first error fires only when the intent
            // has no extras at all.
            categoriesViewModel.handle(
                if (savedInstanceState == null) {
                    CategoriesScreenOpened(
                        categoryId = intent.extras?.getLong("key_category_id")
                            ?: error("Category id is required for groceries categories"),
                        loopbackUrlParams =
                            intent.extras?.let {
                                BundleCompat.getParcelable(
                                    it,
                                    "url_params",
                                    LoopbackUrlParams::class.java,
                                )
                            } ?: error("Params are required for groceries categories"),
                    )
                } else {
                    CategoriesScreenReOpened
                },
            )
        } else {
            // The groceries header path: states feed groceriesUiState, and effects are dispatched
            // below.
            groceriesViewModel.collectScreenStates(lifecycle) {
                groceriesUiState.value = it
            }
            // ExecuteAction runs its action through the agent, NavigateToSearch starts the search
            // round trip in launchSearch, and NavigateBack runs GoBack.
            groceriesViewModel.collectSideEffects(
                lifecycle,
            ) { effect ->
                when (effect) {
                    is DynamicHeaderEffect.ExecuteAction -> executeInAgent(effect.action)
                    is DynamicHeaderEffect.NavigateToSearch -> launchSearch(
                        effect.searchBarConfig,
                        effect.categoryId,
                        effect.context,
                    )
                    DynamicHeaderEffect.NavigateBack -> executeInAgent(GoBack)
                }
            }
        }
    }

    /**
     * The interceptor reads the bottom bar state synchronously from viewModel's current value. The
     * two registered actions are forwarded to groceriesViewModel in coroutines on lifecycleScope,
     * so a pending emission is cancelled if the activity is destroyed.
     */
    override fun ScreenConfiguration.onConfigureScreen() {
        installBottomAppBarStateInterceptor {
            viewModel.stateFlow.value
        }
        register<ShowAddressPickerAction> {
            lifecycleScope.launch {
                groceriesViewModel.emitShowAddressPicker(it)
            }
        }
        register<ShowValmeTiaAction> {
            lifecycleScope.launch {
                groceriesViewModel.emitShowValmeTia(it)
            }
        }
    }

    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    private fun GroceriesScreen() {
        // Null until the bottom bar view model provides a state; the bottom bar slot then draws
        // nothing.
        val bottomAppBarState by viewModel.stateFlow.collectAsState()
        // Drives the full header's collapse. The same behavior is also passed as scaffoldState and
        // its nestedScrollConnection receives the fragment lists' scroll.
        val scrollBehavior = UiTopAppBarDefaults.enterAlwaysScrollBehavior()

        // Remembered so that the same dispatcher instance links the RecyclerViews to the
        // nestedScroll modifier across recompositions.
        val nestedScrollDispatcher = remember { NestedScrollDispatcher() }
        val topAppBarState = scrollBehavior.state
        val lifecycleOwner = LocalLifecycleOwner.current

        // On every ON_RESUME, the list of the first SectionsFragment is attached to the dispatcher
        // again, in addition to the attachment done in the update block. The observer is removed
        // in dispose, so a lifecycle owner or dispatcher change does not leave a stale observer
        // behind.
        DisposableEffect(lifecycleOwner, nestedScrollDispatcher) {
            val observer =
                LifecycleEventObserver { _, event ->
                    if (event == Lifecycle.Event.ON_RESUME) {
                        val sections =
                            supportFragmentManager.fragments
                                .filterIsInstance<SectionsFragment>()
                        val rvSections =
                            sections
                                .firstOrNull()
                                ?.view
                                ?.findViewById<RecyclerView>(
                                    android.R.id.list,
                                )
                        // Null when no SectionsFragment is present or its view does not exist yet,
                        // and then nothing is attached.
                        if (rvSections != null) {
                            rvSections.attachToRecyclerView(nestedScrollDispatcher)
                        }
                    }
                }
            lifecycleOwner.lifecycle.addObserver(
                observer,
            )
            object : DisposableEffectResult {
                override fun dispose() {
                    lifecycleOwner.lifecycle.removeObserver(
                        observer,
                    )
                }
            }
        }

        // The scaffold always shows Content. Its top bar switches between two headers based on how
        // far the scroll behavior has collapsed.
        UiScaffold(
            ScaffoldContentState.Content,
            topBar = {
                // The full header shows while the top app bar is mostly expanded, the compact one otherwise.
                val shouldShowTopAppBar = topAppBarState.collapsedFraction <= 0.25
                AnimatedVisibility(
                    visible = shouldShowTopAppBar,
                    enter = expandVertically(expandFrom = Alignment.Top) + fadeIn(),
                    exit = shrinkVertically(shrinkTowards = Alignment.Top) + fadeOut(),
                ) {
                    // Uses the shared scrollBehavior, so scrolling collapses this full header with
                    // headerItems. For example, a collapsedFraction of 0.2 keeps it visible, while
                    // 0.3 swaps in the compact bar below.
                    UiTopAppBar(
                        scrollBehavior,
                        UiTopAppBarConfiguration.defaults(
                            false,
                            backgroundColor = groceriesUiState.value.containerColor,
                        ),
                    ) {
                        Column(
                            verticalArrangement = Arrangement.spacedBy(AppTheme.spacing.small),
                        ) {
                            // Header actions go to groceriesViewModel.handle, and any resulting
                            // effects are handled by the collector in onCreate.
                            DynamicHeader(
                                sections = groceriesUiState.value.headerItems,
                                backgroundColor = groceriesUiState.value.containerColor,
                                onAction = groceriesViewModel::handle,
                                modifier = Modifier.fillMaxWidth(),
                            )
                            // Only the cart section adds the localized title beneath the header
                            // items.
                            if (isCartScreen) {
                                UiGarneBex(
                                    JustText(NonBlankString(getString(R.string.cart_topbar_title))),
                                    AppTheme.colors.text.neutral.primary,
                                    AppTheme.typography.heading.small.bold,
                                )
                            }
                        }
                    }
                }
                AnimatedVisibility(
                    visible = !shouldShowTopAppBar,
                    enter = expandVertically(expandFrom = Alignment.Top) + fadeIn(),
                    exit = shrinkVertically(shrinkTowards = Alignment.Top) + fadeOut(),
                ) {
                    // Gets its own pinned behavior rather than the shared one, so the compact bar
                    // with topBarItems stays fixed while it is shown.
                    UiTopAppBar(
                        TopAppBarDefaults.pinnedScrollBehavior(),
                        UiTopAppBarConfiguration.defaults(
                            false,
                            backgroundColor = groceriesUiState.value.containerColor,
                        ),
                    ) {
                        DynamicHeader(
                            sections = groceriesUiState.value.topBarItems,
                            backgroundColor = groceriesUiState.value.containerColor,
                            onAction = groceriesViewModel::handle,
                            modifier = Modifier.fillMaxWidth(),
                        )
                    }
                }
            },
            scaffoldState = scrollBehavior,
            bottomBar = {
                bottomAppBarState?.let { state ->
                    when (state) {
                        is GroceriesBottomAppBarState ->
                            UiGroceriesBottomAppBar(
                                state = state.copy(currentScreenAction = routeKey),
                            )
                        is CartBottomAppBarState -> {
                            // A groceries state is drawn with its currentScreenAction replaced by
                            // routeKey, and any other state type draws nothing. Here, consent
                            // actions are ignored. Whenever the cart bar is resized, its height
                            // becomes bottom padding on either fragment list, so a 120 px bar
                            // gives the lists 120 px of bottom padding and their last rows can
                            // scroll above it.
                            UiCartBottomAppBar(
                                state = state,
                                onCheckoutClick = {
                                    cartViewModel.emit(CartAction.CheckoutClicked)
                                },
                                onConsentAction = { _, _ -> },
                                onSizeChanged = { bottomAppBarSize ->
                                    contentFragment.view
                                        ?.findViewById<RecyclerView>(android.R.id.list)
                                        ?.addContentPadding(bottomAppBarSize.height)
                                    contentFragment.view
                                        ?.findViewById<RecyclerView>(R.id.sku_section_list)
                                        ?.addContentPadding(bottomAppBarSize.height)
                                },
                            )
                        }
                        else -> Unit
                    }
                }
            },
            content = {
                AndroidView(
                    factory = { context ->
                        FragmentContainerView(context).apply {
                            // Must match the container id used in the replace transaction below,
                            // or the fragment manager cannot find the view to host the fragment.
                            id = R.id.fragment_container
                        }
                    },
                    modifier =
                        Modifier
                            .fillMaxSize()
                            .nestedScroll(scrollBehavior.nestedScrollConnection, nestedScrollDispatcher),
                    update = {
                        if (!fragmentAttached) {
                            // commit is asynchronous, so in this same update pass
                            // contentFragment.view may still be null. The safe-call chains below
                            // then do nothing, and the ON_RESUME observer also attaches the
                            // SectionsFragment list.
                            supportFragmentManager
                                .beginTransaction()
                                .replace(
                                    R.id.fragment_container,
                                    contentFragment,
                                ).commit()
                            // Set right after scheduling the commit, so any later update runs skip
                            // the transaction and only attach the lists.
                            fragmentAttached = true
                        }
                        contentFragment.view
                            ?.findViewById<RecyclerView>(android.R.id.list)
                            ?.prepareForNestedScroll()
                            ?.attachToRecyclerView(nestedScrollDispatcher)
                        contentFragment.view
                            ?.findViewById<RecyclerView>(R.id.sku_section_list)
                            ?.prepareForNestedScroll()
                            ?.attachToRecyclerView(nestedScrollDispatcher)
                    },
                )
            },
        )
    }

    /**
     * Sends the start badge update after the base class has started.
     */
    override fun onStart() {
        super.onStart()
        badgeManager.onBadgeUpdated(1, "storefront_start")
    }

    /**
     * The proxy is reset before the stop update is sent to badgeManager.
     */
    override fun onStop() {
        super.onStop()
        badgeProxy.reset()
        badgeManager.onBadgeUpdated(1, "storefront_stop")
    }

    /**
     * Required by BottomAppBarOwner. It is built lazily with the initial state and update sources
     * from configureBottomAppBar.
     */
    override val viewModel: BottomAppBarViewModel by bottomAppBarViewModels {
        configureBottomAppBar()
    }

    /**
     * Starts search in browse mode with the header's context, then opens a leaf category for the
     * chosen term, in the category the header asked for.
     */
    private fun launchSearch(
        searchBarConfig: SearchBarConfig,
        categoryId: Long,
        context: Map<NonBlankString, NonBlankString>,
    ) {
        // The context map from the effect becomes the search parameters unchanged.
        val action =
            GoToSearch(
                searchContext =
                SearchContext(
                    params = context,
                ),
                mode = SearchMode.Browse,
            )
        // The agent passes the prepared search intent to this lambda instead of starting it. The
        // lambda adds the search bar config and launches the intent for a result.
        executeInAgent(action) { searchIntent ->
            searchIntent.putExtra("vallarel.search.bar.config", searchBarConfig)
            searchLauncher.launch(searchIntent) { result ->
                if (result.resultCode != Activity.RESULT_OK) return@launch
                // A cancelled search or a missing term ends the flow without navigating.
                val searchTerm =
                    result.data?.getStringExtra("search_term_searchable_listing") ?: return@launch
                // Listing keywords and filters come from this activity's own intent, so the leaf
                // category inherits them. Missing keywords become an empty list, and missing
                // filters stay null.
                val currentIntent = intent
                val listingKeywords =
                    IntentCompat.getParcelableArrayListExtra(
                        currentIntent,
                        "listing_keywords",
                        ListingKeyword::class.java,
                    ) ?: emptyList()
                val filtersSnapshot =
                    IntentCompat.getParcelableExtra(
                        currentIntent,
                        "filters_snapshot",
                        FiltersSnapshot::class.java,
                    )
                // The category id comes from the NavigateToSearch effect, and the term comes from
                // the search result.
                val category =
                    GoToLeafCategory(
                        categoryId,
                        "",
                        searchTerm,
                        listingKeywords,
                        filtersSnapshot,
                        true,
                        false,
                    )
                executeInAgent(category)
            }
        }
    }

    /**
     * Gives the bottom bar an empty groceries state to start with and uses badge updates as its
     * only update source.
     */
    private fun BottomAppBarViewModel.Builder.configureBottomAppBar() {
        initValueProvider = { createBottomAppBarState() }
        updates =
            buildList {
                add(BadgeUpdateViewModel(broadcastManager, badgeManager))
            }
    }

    /**
     * Starts with no items, so the bottom bar has nothing to show until updates arrive.
     */
    private fun createBottomAppBarState(): GroceriesBottomAppBarState =
        GroceriesBottomAppBarState(
            items = listOf(),
        )

    /**
     * Creates and returns the appropriate fragment for storefront sections based on the intent extras.
     *
     * This function determines which fragment to create based on the value of the `storefront_screen`
     * extra in the intent. It returns a different fragment instance based on the enum value it receives.
     *
     * @throws IllegalStateException if the provided value does not correspond to a known fragment
     * @return A fragment instance corresponding to the provided intent extras
     */
    private fun createStorefrontFragment(): Fragment {
        // The two header flags are added to the extras bundle, or to a new bundle when the intent
        // has none. SKU and listing fragments receive this bundle.
        val bundle = intent.extras ?: bundleOf()
        bundle.putBoolean(
            "has_dynamic_header",
            true,
        )
        bundle.putParcelable(
            "listing_header_configuration",
            DynamicListingHeader,
        )
        // Reads the section again here, separately from the lazy flags. CATEGORIES or a missing
        // extra falls through to the throwing else branch.
        return when (
            IntentCompat.getSerializableExtra(
                intent,
                "storefront_screen",
                CatalogSection::class.java,
            )
        ) {
            CatalogSection.SKU ->
                SkuVerticalFragment
                    .newInstance(
                        bundle,
                    )
            CatalogSection.LISTING ->
                SectionsFragment.newInstance(
                    bundle,
                )
            // The cart fragment does not get the bundle. It receives selected values instead:
            // shop_id (0 if absent), keywords and keyphrase, with the cart header type fixed.
            CatalogSection.CART ->
                CartFragment
                    .newInstance(
                        shopId = bundle.getLong("shop_id"),
                        listingKeywords =
                            BundleCompat.getParcelableArrayList(
                                bundle,
                                "listing_keywords",
                                ListingKeyword::class.java,
                            ),
                        searchKeyphrase = bundle.getString("search_keyphrase"),
                        dynamicHeaderScreen = DynamicHeaderType.CART,
                    )
            else -> {
                // Throws IllegalStateException, which fails the first access to contentFragment.
                error("No valid fragment found for the provided intent extras")
            }
        }
    }
}
