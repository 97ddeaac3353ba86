/*
 * Hosts the global category navigation screen as Compose UI driven by a CategoryNavigationStore.
 * The store's state selects the scaffold's loading, error or content view. Its one-off effects
 * finish the activity, loop navigation requests back into the store, run actions through
 * executeInAgent or show error snackbars. Back presses and selected actions only go to the store,
 * which answers through its state and effects. Bottom bar state comes from one lazily built view
 * model that both the composition and the interceptor in onConfigureScreen read.
 */
package gr.vallarel.ui.fenlatra.presentation

import android.os.Bundle
import activity.setThemedContent
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import coreui.tools.TopAppBarDefaults
import app.bottomappbar.UiDefaultBottomAppBar
import bottombar.BottomAppBarViewModelCreator
import bottombar.getBottomAppBarState
import bottombar.installBottomAppBarStateInterceptor
import app.categorynav.compose.CategoryNavigationStore
import app.categorynav.compose.RenderCategoryNavScreen
import com.niobiumlabs.android.apps.vallarel.R
import gr.vallarel.coreui.bottomappbar.DefaultBottomAppBarState
import fenlatra.mvi.ExecuteAction
import fenlatra.mvi.UpdateContentEffect
import fenlatra.mvi.Navigation
import fenlatra.mvi.BackPressed
import fenlatra.mvi.ErrorEffect
import fenlatra.mvi.Finish
import fenlatra.mvi.LoadingState
import fenlatra.mvi.ExecuteActionEffect
import fenlatra.mvi.OpenWithDefaultSections
import fenlatra.mvi.GlobalCategoryNavigationState
import app.navigation.ScreenConfiguration
import scaffold.ScaffoldContentState
import scaffold.UiScaffold
import vallarel.sdk.action.Action
import vallarel.sdk.domain.entities.common.JustText
import vallarel.sdk.domain.entities.common.NonBlankString
import vallarel.sdk.router.GoToGlobalNavigation
import vallarel.sdk.router.GoToSearch
import ui.snackbar2.ErrorSnackbar
import theme.VallarelThemeTokens
import topappbar.UiSearchTopAppBar

class GlobalCategoryNavigationActivity : GlobalCategoryNavigationActivityBase() {

    /**
     * Must be assigned before bottomAppBarViewModel is first read, since its lazy block calls
     * create on it; reading it unset throws UninitializedPropertyAccessException.
     */
    lateinit var defaultBottomAppBarViewModelFactory: BottomAppBarViewModelCreator

    /**
     * Built once, on whichever first access comes first, the interceptor or setupUi's composition,
     * so both read the same stateFlow.
     */
    private val bottomAppBarViewModel by lazy {
        // Null when routeKey is null, in which case create gets no previous bottom bar state.
        val initialState =
            routeKey?.getBottomAppBarState()

        defaultBottomAppBarViewModelFactory.create(
            activity = this,
            currentScreenAction = GoToGlobalNavigation,
            previousBottomAppBarState = initialState
        ).value
    }

    override fun ScreenConfiguration.onConfigureScreen() {
        // Selecting GoToGlobalNavigation while already on this screen runs GoToSearch through the
        // agent instead, so the screen does not open itself again.
        handlers[GoToGlobalNavigation::class] = { action: Action ->
            action as GoToGlobalNavigation
            executeInAgent(GoToSearch())
        }

        // The lambda reads stateFlow.value on each call, so the interceptor sees the current
        // bottom bar state rather than the state at install time.
        installBottomAppBarStateInterceptor {
            bottomAppBarViewModel.stateFlow.value
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Content is set only after super.onCreate returns; the first composition then triggers
        // bottomAppBarViewModel's lazy creation.
        setupUi()
    }

    @OptIn(ExperimentalMaterial3Api::class)
    private fun setupUi() {
        setThemedContent {
            // Collected so the bottom bar recomposes on every emission of the view model's state.
            val bottomAppBarState =
                bottomAppBarViewModel.stateFlow.collectAsState()
            val snackbarHostState = remember { SnackbarHostState() }
            // The same behavior object goes to the search top bar and to the scaffold as
            // scaffoldState, so both work from one scroll state.
            val topAppBarScrollBehavior =
                TopAppBarDefaults.enterAlwaysScrollBehavior()
            // Called inside the activity's own content, so the store is scoped to this activity
            // and its state outlives recompositions.
            val categoryNavigationStore =
                hiltViewModel<CategoryNavigationStore>()
            val categoryNavigationState =
                categoryNavigationStore.state.collectAsStateWithLifecycle()

            // The system back action is intercepted; the activity closes only when the store
            // answers with a Finish effect.
            BackHandler {
                categoryNavigationStore
                    .dispatch(BackPressed)
            }

            // Keyed on Unit, so it starts once when the content enters composition. The initial
            // load is dispatched before effect collection begins, and collect then suspends for as
            // long as the content stays composed.
            LaunchedEffect(Unit) {
                categoryNavigationStore
                    .dispatch(OpenWithDefaultSections)

                // An UpdateContentEffect is turned back into a Navigation intent carrying the same
                // request. An ErrorEffect whose throwable has a null message shows no snackbar.
                // showSnackbar suspends until the snackbar is dismissed, so effects that follow
                // wait until then.
                categoryNavigationStore.effects.collect { effect ->
                    when (effect) {
                        is Finish ->
                            finish()

                        is UpdateContentEffect ->
                            categoryNavigationStore
                                .dispatch(Navigation(effect.request))

                        is ExecuteActionEffect ->
                            executeInAgent(effect.action)

                        is ErrorEffect ->
                            effect.throwable.message?.let { message ->
                                snackbarHostState
                                    .showSnackbar(message)
                            }
                    }
                }
            }

            // Any state that is neither GlobalCategoryNavigationState nor LoadingState is shown as an error.
            val contentState =
                when (categoryNavigationState.value) {
                    is GlobalCategoryNavigationState -> ScaffoldContentState.Content
                    is LoadingState -> ScaffoldContentState.Loading
                    else -> ScaffoldContentState.Error
                }

            // content casts to GlobalCategoryNavigationState, which holds only while the scaffold calls
            // it for the Content state mapped above.
            UiScaffold(
                state = contentState,
                topBar = {
                    val searchHintText =
                        LocalContext
                            .current
                            .getString(R.string.search_hint)

                    UiSearchTopAppBar(
                        text =
                            JustText(
                                text =
                                    NonBlankString(searchHintText)
                            ),
                        scrollBehavior =
                            topAppBarScrollBehavior
                    )
                },
                bottomBar = {
                    UiDefaultBottomAppBar(
                        bottomAppBarState
                            .value as DefaultBottomAppBarState
                    )
                },
                scaffoldState = topAppBarScrollBehavior,
                loadingContent = {},
                errorContent = {},
                snackbarHost = {
                    ErrorSnackbar(snackbarHostState = snackbarHostState)
                },
                content = {
                    val uiState =
                        categoryNavigationState.value
                            as GlobalCategoryNavigationState

                    RenderCategoryNavScreen(
                        screenState = uiState,
                        onAction = { actionSelected ->
                            categoryNavigationStore.dispatch(
                                ExecuteAction(actionSelected)
                            )
                        },
                        modifier =
                            Modifier
                                .fillMaxWidth()
                                .background(
                                    color =
                                        VallarelThemeTokens
                                            .colors
                                            .surface
                                            .primary
                                )
                    )
                }
            )
        }
    }
}
