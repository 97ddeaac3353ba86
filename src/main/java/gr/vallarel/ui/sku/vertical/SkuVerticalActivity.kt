/*
 * Hosts a product screen built in Compose that embeds SkuVerticalFragment and surrounds it with a
 * top bar, a bottom app bar, compare-list snackbars and a floating compare image. onCreate
 * installs compareCallbacks as the fragment factory, shows a snackbar for an unrelated variant
 * passed in the intent, routes back presses through the fragment's child back stack, and then sets
 * SkuVerticalScreen as content. SkuVerticalScreen collects the top bar events, the bottom app bar
 * state and the image events, and picks which bottom bar to draw from them. It also remembers the
 * last default bar state so it can offer a compare layout while the sticky bar state is active.
 * onConfigureScreen supplies the current bar state to the navigation layer, shows comment action
 * sheets, and rewrites GoToSearch actions using the visible fragment's search.
 */
package gr.vallarel.ui.sku.vertical

import app.navigation.ScreenConfiguration
import app.navigation.decorate
import android.content.Intent
import android.os.Bundle
import android.text.Spanned
import android.view.Gravity
import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.calculateEndPadding
import androidx.compose.foundation.layout.calculateStartPadding
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.SnackbarResult
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollDispatcher
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.unit.dp
import androidx.core.os.bundleOf
import androidx.core.text.HtmlCompat
import androidx.fragment.compose.AndroidFragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.bottomappbar.BottomAppBarAction as BottomAppBarItem
import app.bottomappbar.BottomAppBarViewModel
import app.bottomappbar.BottomAppBarOwner
import app.bottomappbar.UiDefaultBottomAppBar
import coreui.tools.TopAppBarDefaults as UiTopAppBarDefaults
import bottombar.BottomAppBarViewModelCreator
import bottombar.getBottomAppBarState
import bottombar.installBottomAppBarStateInterceptor
import api.CartApi
import api.UserStore
import com.niobiumlabs.android.apps.vallarel.R
import app.ui.ActivityHandler
import app.ui.AnalyticsLogger
import app.ui.EventLogger
import app.ui.SpannableBuilder
import compare.ComparisonCallbacks
import activity.setThemedContent
import dagger.hilt.android.AndroidEntryPoint
import gr.vallarel.coreui.bottomappbar.DefaultBottomAppBarState
import gr.vallarel.ui.compare.CompareActivity
import gr.vallarel.ui.sku.comments.SkuCommentActionsBottomSheet as CommentsActionsBottomSheet
import gr.vallarel.widgets.topbar.SearchQueryState
import javax.inject.Inject
import javax.inject.Provider
import kotlinx.coroutines.launch
import scaffold.UiScaffold
import scaffold.ScaffoldContentState
import vallarel.sdk.domain.entities.appbars.BottomAppBarState
import vallarel.sdk.domain.entities.common.JustText
import vallarel.sdk.domain.entities.common.Search
import vallarel.sdk.domain.entities.sku.Sku
import vallarel.sdk.domain.entities.sku.variations.SkuVariant
import vallarel.sdk.router.GoToSearch
import vallarel.sdk.router.SearchContext
import ui.pagination.SnackbarWrapper
import statusbar.StatusBarStyler
import theme.AppTheme
import topbar.UiTitleTopAppBar
import coreui.topbar.action.UiTopAppBarAction
import app.sku.variant.VariantSelectionState

/**
 * Presents a Sku through [SkuVerticalFragment].
 */
@AndroidEntryPoint
class SkuVerticalActivity :
    HiltSkuVerticalActivity(),
    BottomAppBarOwner {

    @Inject lateinit var crashReporter: ActivityHandler
    @Inject lateinit var compareRepositoryProvider: Provider<UserStore>
    @Inject lateinit var topBarController: SearchQueryState
    @Inject lateinit var applicationLogger: EventLogger
    @Inject lateinit var analyticsLogger: AnalyticsLogger
    @Inject lateinit var defaultBottomAppBarViewModelFactory: BottomAppBarViewModelCreator
    /**
     * Used only to build skuViewModel's factory; Hilt injects it during super.onCreate, and the
     * view model is first read later, inside composition.
     */
    @Inject lateinit var cartDataSource: CartApi

    private val topBarViewModel: ScreenEventViewModel by viewModels()
    /**
     * Scoped to the activity through viewModels, so the same instance outlives configuration
     * changes; its factory needs cartDataSource to be injected already.
     */
    private val skuViewModel: SkuViewModel<Sku> by viewModels { createViewModelFactory() }
    /**
     * Lazy so that it is built on first use, which is the fragment factory assignment in onCreate.
     */
    private val compareCallbacks: ComparisonCallbacks by lazy { createCompareCallbacks() }
    /**
     * Built on first access, which can come from the BottomAppBarOwner property, the state
     * interceptor or composition.
     */
    private val bottomAppBarViewModel: BottomAppBarViewModel by lazy {
        createBottomAppBarViewModel()
    }
    override val viewModel: BottomAppBarViewModel get() = bottomAppBarViewModel

    companion object {}

    /**
     * Returns whatever the bar view model currently holds, which may be null.
     */
    private fun getBottomAppBarState(): BottomAppBarState? = bottomAppBarViewModel.stateFlow.value

    private fun createBottomAppBarViewModel(): BottomAppBarViewModel {
        // Null when routeKey is null, so the factory then gets no seeded state.
        val bubbleState = routeKey?.getBottomAppBarState()
        return defaultBottomAppBarViewModelFactory
            .create(this, null, true, bubbleState)
            .value
    }

    /**
     * Prefers the long extra, and takes -1 as absent, so an explicit -1 also falls through. An
     * extra of 42 gives 42; with no long, it uses the parcelled Sku's baseObjectId; with neither,
     * it returns -1.
     */
    private fun getAbstractSkuId() = intent.getLongExtra("abstract_sku_id", -1).takeIf { it != -1L }
        ?: intent.getParcelableExtra<Sku>("abstract_sku")?.baseObjectId ?: -1L

    /**
     * Back first pops the embedded fragment's child back stack. With two child entries, two
     * presses pop them, and the third press finishes the activity. It also finishes when no
     * SkuVerticalFragment is attached.
     */
    private fun popFragmentOrFinish() {
        val skuFragment =
            supportFragmentManager.fragments.firstOrNull { it is SkuVerticalFragment } as? SkuVerticalFragment
        if (skuFragment != null && skuFragment.isAdded && skuFragment.childFragmentManager.backStackEntryCount > 0) {
            skuFragment.childFragmentManager.popBackStack()
        } else {
            finish()
        }
    }

    private fun buildUnrelatedMessage(unrelatedVariantName: String): Spanned {
        // The resource is a format string whose placeholder receives the variant name, and the
        // result is then parsed as HTML so that markup in the resource is rendered.
        val message = resources.getString(R.string.sku_variations_unrelated_snackbar_message)
            .format(unrelatedVariantName)
        return HtmlCompat.fromHtml(message, HtmlCompat.FROM_HTML_MODE_LEGACY)
    }

    private fun buildVariationTitle(variationTitle: String?, skuVariant: SkuVariant): String {
        // Joins the variation title, a space and the variant's own title. toString drops any
        // spans, so only the plain text reaches the HTML message.
        return SpannableBuilder.buildSpannable({
            it.setParts(
                listOf(
                    variationTitle,
                    " ",
                    skuVariant.title?.getText(),
                ),
            )
        }).toString()
    }

    /**
     * Acts only when the intent carries a selected_variant whose state is UNRELATED, and anchors
     * the snackbar to the window's content view.
     */
    private fun showUnrelatedSnackbar() {
        val variationTitle = intent.getStringExtra("selected_variation_title")
        intent.getParcelableExtra<SkuVariant>("selected_variant")?.let {
            if (it.state == VariantSelectionState.UNRELATED) {
                SnackbarWrapper.makeWithText(
                    window.decorView.findViewById(android.R.id.content),
                    buildUnrelatedMessage(buildVariationTitle(variationTitle, it)),
                )
                    .setBackgroundAttr(android.R.attr.colorAccent)
                    .setTextStyle(R.style.SkzTextAppearance_Body_Inverse)
                    .setGravity(Gravity.CENTER_HORIZONTAL or Gravity.CENTER_VERTICAL)
                    .setErrorBackground()
                    .dismiss()
            }
        }
    }

    private fun createViewModelFactory(): ViewModelProvider.Factory = SkuViewModel.SkuViewModelFactory(cartDataSource)

    private fun createCompareCallbacks(): ComparisonCallbacks = ComparisonCallbacks(this)

    override fun ScreenConfiguration.onConfigureScreen() {
        // Lets the navigation layer read the live bar state on demand rather than a copy taken at
        // configuration time.
        installBottomAppBarStateInterceptor { getBottomAppBarState() }
        register<ShowSkuCommentsActionsCommand> { command ->
            CommentsActionsBottomSheet.newInstance(command.actions)
                .show(supportFragmentManager, "")
        }
        // Every GoToSearch that passes through this screen is replaced by the result of
        // handleGoToSearch.
        decorate({ it is GoToSearch }) { goToSearch -> handleGoToSearch(goToSearch as GoToSearch) }
    }

    private fun handleGoToSearch(action: GoToSearch): GoToSearch {
        // Takes the last fragment in the manager, unlike popFragmentOrFinish, which searches for
        // the first SkuVerticalFragment. If the last fragment is of another type, no search
        // context is added.
        val activeSkuFragment =
            supportFragmentManager.fragments.lastOrNull() as? SkuVerticalFragment
        val search: Search? = activeSkuFragment?.getSearch()
        // Copies the term and overlay params from the fragment's search and leaves params empty.
        // It is null when there is no fragment or no search.
        val searchContext = search?.let { SearchContext(params = emptyMap(), overlayParams = it.overlayParams, term = it.term) }

        // An explicit search context of the action is kept as is.
        if (action.searchContext != null) {
            return action
        }
        // Keeps the original mode and only fills in the context, which may still be null.
        return GoToSearch(searchContext, action.mode)
    }

    private fun updateStatusBar(topBarEvent: ScreenEvent) {
        // Full-screen mode picks icon colour from the event; the title bar mode always uses dark
        // icons. Each composition of the screen calls this.
        when (topBarEvent) {
            is ScreenEvent.ShowFullScreen -> {
                if (topBarEvent.renderLightIcons) {
                    StatusBarStyler.applyLightIcons(this)
                } else {
                    StatusBarStyler.applyDarkIcons(this)
                }
            }
            is ScreenEvent.ShowTitleTopBar -> StatusBarStyler.applyDarkIcons(this)
        }
    }

    /**
     * Builds the scaffold, picks between the default, compare-ready and sticky bottom bars, and
     * overlays the compare FAB once both an image and an anchor offset are known.
     */
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    private fun SkuVerticalScreen() {
        val layoutDirection = LocalLayoutDirection.current
        val topBarEvent = topBarViewModel.events.collectAsState()
        val bubbleState = bottomAppBarViewModel.stateFlow.collectAsState()

        // Holds the last DefaultBottomAppBarState seen, so it is still available after the flow
        // moves on to a sticky state.
        val defaultAppBarState = remember { mutableStateOf<DefaultBottomAppBarState?>(null) }
        // Set to true when the AnimateBack item is tapped; reset to false whenever a default state
        // is current.
        val isCompareMenuShown = remember { mutableStateOf(false) }
        val image = skuViewModel.imageEvents.collectAsState(null)
        // Written by whichever bottom bar reports its compare item position, and used to place the
        // FAB.
        val compareItemOffset = remember { mutableStateOf<Offset?>(null) }
        val snackbarHostState = remember { SnackbarHostState() }

        // Starts once when the screen enters composition. showSnackbar suspends until dismissal,
        // so toggle events are shown one after another.
        LaunchedEffect(Unit) {
            skuViewModel.snackbarEvents.collect { compareToggle ->
                val message = getString(
                    if (compareToggle.skuAlreadyAdded) {
                        R.string.sku_added_in_compare_list
                    } else {
                        R.string.sku_removed_from_compare_list
                    },
                )
                val snackbarResult = snackbarHostState.showSnackbar(
                    message = message,
                    actionLabel = getString(R.string.sku_compare_toggle_snack_action),
                    duration = SnackbarDuration.Long,
                )
                // Tapping the snackbar action opens the compare list for the toggled sku's
                // category.
                if (snackbarResult == SnackbarResult.ActionPerformed) {
                    openCompareActivity(compareToggle.categoryId)
                }
            }
        }

        // Runs in the composition body, so each composition that sees a default state refreshes
        // the remembered copy and closes the compare menu.
        if (bubbleState.value is DefaultBottomAppBarState) {
            defaultAppBarState.value = bubbleState.value as DefaultBottomAppBarState
            isCompareMenuShown.value = false
        }

        val shouldShowCompareLayout = remember {
            // Sequence: a default state is stored, then a sticky state arrives, and this becomes
            // true. Tapping AnimateBack sets the flag and turns it false, so the sticky bar is
            // drawn instead.
            derivedStateOf {
                bubbleState.value is SkuStickyBottomAppBarState &&
                    defaultAppBarState.value != null &&
                    !isCompareMenuShown.value
            }
        }

        // The title bar scrolls away and comes back on reverse scroll, while full-screen mode
        // keeps a pinned behaviour. The same object also feeds the scaffold and the fragment's
        // nested scroll.
        val scrollBehavior = when (topBarEvent.value) {
            is ScreenEvent.ShowTitleTopBar -> UiTopAppBarDefaults.enterAlwaysScrollBehavior()
            is ScreenEvent.ShowFullScreen -> TopAppBarDefaults.pinnedScrollBehavior()
        }
        val nestedScrollDispatcher = remember { NestedScrollDispatcher() }

        updateStatusBar(topBarEvent.value)

        UiScaffold(
            ScaffoldContentState.Content,
            topBar = {
                when (topBarEvent.value) {
                    is ScreenEvent.ShowTitleTopBar -> {
                        val event = topBarEvent.value as ScreenEvent.ShowTitleTopBar
                        UiTitleTopAppBar(JustText(event.title, null), scrollBehavior) {
                            event.actionsCommand?.let {
                                UiTopAppBarAction(R.drawable.ic_action_more, it)
                            }
                        }
                    }
                    is ScreenEvent.ShowFullScreen -> Unit
                }
            },
            scaffoldState = scrollBehavior,
            bottomBar = {
                if (shouldShowCompareLayout.value) {
                    val state = defaultAppBarState.value ?: DefaultBottomAppBarState()
                    // Adds an item to the state's list once, when the list has none yet.
                    if (state.items.none { it is BottomAppBarItem.AnimateBack }) {
                        state.items.add(
                            BottomAppBarItem.AnimateBack {
                                // Flipping this flag makes shouldShowCompareLayout false, which
                                // swaps this bar for the sticky one.
                                isCompareMenuShown.value = true
                            },
                        )
                    }
                    UiDefaultBottomAppBar(state) { offset ->
                        compareItemOffset.value = offset
                    }
                } else if (bubbleState.value is SkuStickyBottomAppBarState) {
                    val state = bubbleState.value as SkuStickyBottomAppBarState
                    // Queues an entering animation: MOVE when the remembered default state has no
                    // dynamicItem, otherwise FADE. This happens each time this branch composes.
                    state.listeners.add(
                        CartAnimationEvent.EnteringScreen(
                            if (defaultAppBarState.value?.dynamicItem == null) {
                                CartAnimationEvent.CartAnimationType.MOVE
                            } else {
                                CartAnimationEvent.CartAnimationType.FADE
                            },
                        ),
                    )
                    // The sticky bar gets the cart state and the add-to-cart side-effect handler
                    // straight from skuViewModel.
                    UiSkuStickyBottomAppBar(
                        state,
                        skuViewModel.cartState,
                        skuViewModel::onAddToCartSideEffect,
                    ) { offset ->
                        compareItemOffset.value = offset
                    }
                } else if (bubbleState.value is DefaultBottomAppBarState) {
                    // Plain default state with no compare layout pending; it still reports its
                    // compare item offset.
                    UiDefaultBottomAppBar(bubbleState.value as DefaultBottomAppBarState) { offset ->
                        compareItemOffset.value = offset
                    }
                }
            },
            snackbarHost = { SnackbarHost(snackbarHostState) },
            contentPadding = { calculatedPadding ->
                PaddingValues(
                    start = calculatedPadding.calculateStartPadding(layoutDirection),
                    top = if (topBarEvent.value is ScreenEvent.ShowTitleTopBar) {
                        // Top padding is applied only under the title bar; in full-screen mode the
                        // content starts at the top edge.
                        calculatedPadding.calculateTopPadding()
                    } else {
                        0.dp
                    },
                    end = calculatedPadding.calculateEndPadding(layoutDirection),
                    bottom = calculatedPadding.calculateBottomPadding(),
                )
            },
        ) {
            Box(modifier = Modifier.fillMaxSize()) {
                // The fragment receives the activity's intent extras as arguments, or an empty
                // bundle when there are none. Its nested scrolling drives the top bar's scroll
                // behaviour.
                AndroidFragment<SkuVerticalFragment>(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(AppTheme.colors.background.primary)
                        .nestedScroll(scrollBehavior.nestedScrollConnection, nestedScrollDispatcher),
                    arguments = intent.extras ?: bundleOf(),
                )
            }
        }

        // The FAB is drawn only when both an anchor offset and an image exist; otherwise
        // composition ends here.
        val offset = compareItemOffset.value ?: return
        val compareImage = image.value ?: return
        // Keying on the image restarts the FAB composable, and any state inside it, whenever a
        // different image arrives.
        key(compareImage) {
            UiCompareFab(compareImage, offset) {
                // Clearing the image through setImage(null) removes the FAB on the next image
                // emission.
                lifecycleScope.launch {
                    skuViewModel.setImage(null)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Must come before super.onCreate, because fragments restored from saved state are
        // recreated inside that call using this factory.
        supportFragmentManager.fragmentFactory = compareCallbacks
        super.onCreate(savedInstanceState)
        // Reads the intent only after super.onCreate, so the content view the snackbar anchors to
        // already belongs to the window.
        showUnrelatedSnackbar()
        onBackPressedDispatcher.addCallback(
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() = popFragmentOrFinish()
            },
        )

        setThemedContent {
            SkuVerticalScreen()
        }
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        // Logs the start time against the abstract sku id, which is -1 when the intent identifies
        // no sku.
        applicationLogger.logStartTime(getAbstractSkuId())
    }

    override fun onResume() {
        super.onResume()
        // Logs the screen on every resume, not only on first creation.
        analyticsLogger.logScreen("sku/singleSku", this)
    }

    private fun openCompareActivity(categoryId: Long) {
        this.startActivity(
            Intent(this, CompareActivity::class.java).apply {
                // The compare screen reads the category id under the "category" key.
                putExtra("category", categoryId)
            },
        )
    }
}
