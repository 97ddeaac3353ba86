/*
 * Hosts a listing screen in Compose around an embedded SectionsFragment, with a search top bar and
 * a bottom app bar. The overlay view model's screen state decides which top bar is drawn, and in
 * the Default case composition stores the search context into searchContext. onResume rereads that
 * field to refresh the shared SearchQueryState, and rewriteGoToSearch fills it into GoToSearch
 * actions that carry no context. Scrolling in the fragment's RecyclerView reaches the top bar's
 * scroll behavior through one shared NestedScrollDispatcher, which is attached again on each
 * resume.
 */
package gr.vallarel.ui.listing

import android.annotation.SuppressLint
import android.os.Bundle
import androidx.activity.viewModels
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.calculateEndPadding
import androidx.compose.foundation.layout.calculateStartPadding
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.NestedScrollDispatcher
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.core.content.IntentCompat
import androidx.fragment.compose.AndroidFragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import app.bottomappbar.BottomAppBarOwner
import app.bottomappbar.BottomAppBarViewModel
import app.bottomappbar.UiDefaultBottomAppBar
import bottombar.BottomAppBarViewModelCreator
import bottombar.getBottomAppBarState
import bottombar.installBottomAppBarStateInterceptor
import app.fragment.BundleBuilder
import com.niobiumlabs.android.apps.vallarel.R
import gr.vallarel.coreui.bottomappbar.DefaultBottomAppBarState
import gr.vallarel.coreui.bottomappbar.item.BottomBarItem
import gr.vallarel.coreui.bottomappbar.item.IconSpec
import gr.vallarel.ui.sections.SectionsFragment
import gr.vallarel.widgets.topbar.SearchQueryState
import javax.inject.Inject
import app.ui.AnalyticsLogger
import app.ui.EventLogger
import app.navigation.ScreenConfiguration
import app.navigation.decorate
import scaffold.ScaffoldContentState
import scaffold.UiScaffold
import coreui.tools.TopAppBarDefaults as SearchTopBarDefaults
import coreui.tools.attachToRecyclerView
import app.content.SearchBarState
import topappbar.UiSearchTopAppBar
import vallarel.sdk.action.Action
import vallarel.sdk.data.rest.model.Category
import vallarel.sdk.domain.entities.common.JustText
import vallarel.sdk.domain.entities.common.NonBlankString
import vallarel.sdk.router.GoToSearch
import vallarel.sdk.router.SearchContext
import activity.setThemedContent

/**
 * Meets BottomAppBarOwner by exposing the lazily built bottomAppBarViewModel as viewModel.
 */
class ListingActivity : BaseListingActivity(), BottomAppBarOwner {

    /**
     * Supplies the screen state, overlay params and replacements collected in composition; the
     * scroll mirror in onCreate also writes its screen state back.
     */
    private val viewModel2 by viewModels<ListingOverlayViewModel>()

    /**
     * Lazy because the factory is a lateinit injected field that is not yet set while the instance
     * is being constructed.
     */
    private val bottomAppBarViewModel by lazy {
        createBottomAppBarViewModel()
    }

    override val viewModel: BottomAppBarViewModel
        get() = bottomAppBarViewModel

    /**
     * Read once on first access; null when the intent has no parcelable "category" extra.
     */
    private val category: Category? by lazy { loadCategory() }

    private val searchKeyphrase: String? by lazy { readSearchKeyphrase() }

    /**
     * Stays null until a Default search bar state has been composed, then holds the last context
     * seen there.
     */
    private var searchContext: SearchContext? = null

    @Inject
    lateinit var defaultBottomAppBarViewModelFactory: BottomAppBarViewModelCreator

    @Inject
    lateinit var topBarState: SearchQueryState

    @Inject
    lateinit var mApplicationLogger: EventLogger

    @Inject
    lateinit var mAnalyticsLogger: AnalyticsLogger

    /**
     * When routeKey is null, or carries no stored state, the factory gets a null previous state;
     * the back button is always enabled here.
     */
    private fun createBottomAppBarViewModel(): BottomAppBarViewModel {
        val routeKey = routeKey
        val bottomAppBarState = routeKey?.getBottomAppBarState()
        return defaultBottomAppBarViewModelFactory.create(
            this,
            enableBackButton = true,
            previousBottomAppBarState = bottomAppBarState
        ).value
    }

    private fun loadCategory(): Category? {
        // A missing extra, or one that is not a Category, gives null.
        return IntentCompat.getParcelableExtra(intent, "category", Category::class.java)
    }

    private fun readSearchKeyphrase(): String? {
        return intent.getStringExtra("search_keyphrase")
    }

    /**
     * Any null link in the chain clears the top bar instead of setting a term.
     */
    private fun refreshSearchTerm() {
        val term = searchContext?.term?.text?.value
        setTopBarTerm(term)
    }

    /**
     * Only null clears; an empty or blank string is still set as the term.
     */
    private fun setTopBarTerm(term: String?) {
        if (term == null) {
            topBarState.clear()
        } else {
            topBarState.setSearchTerm(term)
        }
    }

    /**
     * The interceptor reads the current bottom bar state on demand, and the decoration sends only
     * GoToSearch actions through rewriteGoToSearch.
     */
    override fun ScreenConfiguration.onConfigureScreen() {
        installBottomAppBarStateInterceptor {
            bottomAppBarViewModel.stateFlow.value
        }
        decorate(
            GoToSearchFilter.FILTER,
            GoToSearchMapper { rewriteGoToSearch(it) }
        )
    }

    @OptIn(ExperimentalMaterial3Api::class)
    @SuppressLint("CommitTransaction")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setThemedContent {
            val searchState by viewModel2.screenState.collectAsState()
            val overlayParams by viewModel2.overlayParams.collectAsState()
            val replacements by viewModel2.replacements.collectAsState()
            val bottomAppBarStateState by bottomAppBarViewModel.stateFlow.collectAsState()

            // Keyed on replacements, so it reruns when the list changes; only its first entry is
            // used, and an empty list leaves the bar unchanged.
            LaunchedEffect(key1 = replacements) {
                val replacement = replacements.firstOrNull() ?: return@LaunchedEffect
                bottomAppBarViewModel.updateState {
                    // Bottom bar states of any other type pass through untouched.
                    if (it !is DefaultBottomAppBarState) return@updateState it
                    val buttonItem = BottomBarItem(
                        action = replacement.tab.action,
                        icon = IconSpec.ThemedUrl(
                            default = replacement.tab.icon.normal,
                            active = replacement.tab.icon.active
                        ),
                    )
                    // Keeps every other field of the default state and swaps only the dynamic
                    // item.
                    it.copy(
                        dynamicItem = buttonItem
                    )
                }
            }
            // The same behavior feeds both top bar variants, the scaffold and the content's
            // nestedScroll modifier.
            val searchBarScrollBehavior = SearchTopBarDefaults.enterAlwaysScrollBehavior()
            // Remembered so every recomposition and the DisposableEffect key see the same
            // dispatcher.
            val nestedScrollDispatcher = remember { NestedScrollDispatcher() }
            val layoutDirection = LocalLayoutDirection.current

            // Mirror the top bar's scroll offset into the default search bar state.
            LaunchedEffect(key1 = Unit) {
                // Keyed on Unit, so it collects for the whole composition; each new height offset
                // is copied into a Default state, and other states are ignored.
                snapshotFlow {
                    searchBarScrollBehavior.state.heightOffset
                }.collect {
                    val searchState = viewModel2.screenState.value
                    if (searchState is SearchBarState.Default) {
                        viewModel2.setScreenState(
                            SearchBarState.Default(searchState.searchBarConfig, it)
                        )
                    }
                }
            }

            val lifecycleOwner = LocalLifecycleOwner.current
            DisposableEffect(
                lifecycleOwner,
                nestedScrollDispatcher
            ) {
                // On each ON_RESUME, reattaches the first SectionsFragment's list with forceSetup;
                // nothing happens if no such fragment exists or its view is not created.
                val lifecycleObserver = LifecycleEventObserver { _, event ->
                    if (event == Lifecycle.Event.ON_RESUME) {
                        val fragments = supportFragmentManager.fragments
                        fragments.filterIsInstance<SectionsFragment>()
                            .firstOrNull()?.let {
                                it.view
                                    ?.findViewById<RecyclerView>(
                                        android.R.id.list
                                    )?.attachToRecyclerView(
                                        nestedScrollDispatcher, forceSetup = true
                                    )
                            }
                    }
                }
                // Removed in onDispose, which also runs when the lifecycle owner or dispatcher key
                // changes, so observers never pile up.
                lifecycleOwner.lifecycle.addObserver(lifecycleObserver)

                onDispose {
                    lifecycleOwner.lifecycle.removeObserver(lifecycleObserver)
                }
            }
            UiScaffold(
                state = ScaffoldContentState.Content,
                topBar = {
                    if (searchState !is SearchBarState.Default) {
                        // A disabled bar with the generic hint stands in for the None and Dynamic
                        // states.
                        UiSearchTopAppBar(
                            text = JustText(NonBlankString(stringResource(R.string.search_hint)), null),
                            scrollBehavior = searchBarScrollBehavior,
                            enabled = false,
                            params = overlayParams,
                        )
                    }
                    when (val searchBarState = searchState) {
                        is SearchBarState.None -> Unit
                        is SearchBarState.Dynamic -> Unit
                        is SearchBarState.Default -> {
                            // Assigning the field and setting the top bar term run on every
                            // recomposition of this branch, so both track the latest Default
                            // config.
                            val context = searchBarState.searchBarConfig?.searchContext
                            searchContext = context
                            val termText = context?.term?.text?.value
                            setTopBarTerm(termText)
                            // Reads the field just assigned, so the hint comes from the same
                            // context as the term.
                            val hint = searchContext?.placeholders?.firstOrNull()?.value

                            // Placeholder precedence: the current non-blank term, then a non-blank
                            // first placeholder from the context, then the generic search hint.
                            val searchPlaceholder = when {
                                // For example, a term of "  " with first placeholder "shoes" shows
                                // "shoes", and the bar stays enabled because the term is non-null.
                                !termText.isNullOrBlank() -> termText
                                !hint.isNullOrBlank() -> hint
                                else -> stringResource(id = R.string.search_hint)
                            }
                            UiSearchTopAppBar(
                                text = JustText(NonBlankString(searchPlaceholder), null),
                                scrollBehavior = searchBarScrollBehavior,
                                enabled = termText != null,
                                params = overlayParams,
                            )
                        }
                    }
                },
                scaffoldState = searchBarScrollBehavior,
                bottomBar = {
                    UiDefaultBottomAppBar(
                        state = bottomAppBarStateState as DefaultBottomAppBarState,
                    )
                },
                contentPadding = { paddingValues ->
                    // While an overlay is shown the content starts at the very top.
                    if (overlayParams != null) {
                        // Keeps start, end and bottom insets and drops only the top.
                        PaddingValues(
                            paddingValues.calculateStartPadding(layoutDirection),
                            0.dp,
                            paddingValues.calculateEndPadding(layoutDirection),
                            paddingValues.calculateBottomPadding()
                        )
                    } else {
                        // Without an overlay, the scaffold padding is used unchanged.
                        paddingValues
                    }
                },
            ) {
                // Passing the dispatcher lets scroll events sent from the RecyclerView drive the
                // top bar behavior.
                val modifier = Modifier
                    .fillMaxWidth()
                    .nestedScroll(searchBarScrollBehavior.nestedScrollConnection, nestedScrollDispatcher)
                // The fragment gets every intent extra, or an empty bundle when there are none,
                // plus this flag set to true.
                val arguments = intent.extras ?: Bundle()
                arguments.putBoolean("emit_listing_header_configuration", true)
                // onUpdate attaches the list without forceSetup; the resume observer repeats the
                // attach with forceSetup.
                AndroidFragment<SectionsFragment>(
                    modifier = modifier,
                    arguments = arguments,
                    onUpdate = { fragment ->
                        fragment.view
                            ?.findViewById<RecyclerView>(
                                android.R.id.list
                            )?.attachToRecyclerView(nestedScrollDispatcher)
                    }
                )
            }
        }
        // Logs a null id when the intent carried no category.
        mApplicationLogger.logCount(category?.id)
    }

    override fun onResume() {
        super.onResume()
        mAnalyticsLogger.trackScreen("list", this)
        // Brings the top bar term back in line with the last stored context when the screen
        // returns.
        refreshSearchTerm()
    }

    override fun onStart() {
        super.onStart()
        // With a keyphrase, the event carries it as "search_term"; without one, the bare event is
        // sent.
        searchKeyphrase?.let { keyphrase ->
            mAnalyticsLogger.trackEvent(
                "sku_list_loaded",
                BundleBuilder.build { it.putString("search_term", keyphrase) })
        } ?: mAnalyticsLogger.trackEvent("sku_list_loaded")
    }

    private fun rewriteGoToSearch(goToSearch: GoToSearch): GoToSearch {
        // The action's own context wins; only when it is null is the stored one used, and the mode
        // is always kept.
        return GoToSearch(goToSearch.searchContext ?: searchContext, goToSearch.mode)
    }

    /**
     * Matches GoToSearch actions only, so the mapper is applied to nothing else.
     */
    class GoToSearchFilter : (Action) -> Boolean {
        override fun invoke(action: Action): Boolean {
            return action is GoToSearch
        }

        companion object {
            /**
             * A single shared instance used as the decoration filter.
             */
            val FILTER = GoToSearchFilter()
        }
    }

    class GoToSearchMapper(
        private val mapper: (GoToSearch) -> GoToSearch
    ) : (Action) -> Action {
        override fun invoke(action: Action): Action {
            // The unchecked cast relies on GoToSearchFilter having run first; any other action
            // throws ClassCastException.
            return mapper(action as GoToSearch)
        }
    }
}
