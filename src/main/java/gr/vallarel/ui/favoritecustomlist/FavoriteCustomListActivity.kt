/*
 * Builds the favorite custom list screen as a Compose scaffold with a pinned title top bar, a
 * bottom bar driven by a view model, and a content area that hosts a fragment. The bottom bar view
 * model comes from the injected factory on first use. It is seeded with the bottom bar state saved
 * under the route key, if there is one. onConfigureScreen registers an interceptor that reads the
 * view model's current state. onCreate renders the screen, and it recomposes on each state
 * emission. The lazy view model must not be read before the factory field is set, or the lateinit
 * access throws.
 */
package gr.vallarel.ui.favoritecustomlist

import activity.setThemedContent
import android.os.Bundle
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.res.stringResource
import app.bottomappbar.BottomAppBarViewModel
import app.bottomappbar.UiDefaultBottomAppBar
import bottombar.BottomAppBarViewModelCreator
import bottombar.getBottomAppBarState
import bottombar.installBottomAppBarStateInterceptor
import com.niobiumlabs.android.apps.vallarel.R
import gr.vallarel.coreui.bottomappbar.DefaultBottomAppBarState
import javax.inject.Inject
import app.navigation.ScreenConfiguration
import scaffold.ScaffoldContentState
import scaffold.UiScaffold
import vallarel.sdk.domain.entities.appbars.BottomAppBarState
import vallarel.sdk.domain.entities.common.JustText
import vallarel.sdk.domain.entities.common.NonBlankString
import topbar.UiTitleTopAppBar
class FavoriteCustomListActivity : HiltFavoriteCustomListActivity() {

    @Inject lateinit var defaultBottomAppBarViewModelFactory: BottomAppBarViewModelCreator

    private val viewModel: BottomAppBarViewModel by lazy {
        // Created on first access only. A null routeKey passes a null previous state, and the back
        // button is always enabled here.
        defaultBottomAppBarViewModelFactory.create(this, enableBackButton = true, previousBottomAppBarState = routeKey?.let { routeKey -> routeKey.getBottomAppBarState() }).value
    }

    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    private fun FavoriteCustomListScreen(
        bottomAppBarState: BottomAppBarState,
    ) {
        // The same scroll behavior object is handed to the title bar, so the bar's pinned behavior
        // and the scaffold's scroll state stay in step.
        val scrollBehavior = TopAppBarDefaults.pinnedScrollBehavior()

        // The bottom bar state is cast to DefaultBottomAppBarState, so any other BottomAppBarState
        // subtype throws at composition. The content is the shared singleton lambda, so each
        // recomposition passes the same instance.
        UiScaffold(
            state = ScaffoldContentState.Content,
            topBar = {
                UiTitleTopAppBar(
                    text = JustText(
                        text = NonBlankString.of(stringResource(id = R.string.navigation_favorites_title)),
                    ),
                    scrollBehavior = scrollBehavior,
                )
            },
            bottomBar = {
                UiDefaultBottomAppBar(
                    state = bottomAppBarState as DefaultBottomAppBarState,
                )
            },
            content = FavoriteCustomListSingletons.contentLambda,
        )
    }

    override fun ScreenConfiguration.onConfigureScreen() {
        installBottomAppBarStateInterceptor {
            // Returns the state value at the moment the interceptor runs; it does not subscribe to
            // later changes.
            viewModel.stateFlow.value
        }
    }

    override fun onCreate(savedState: Bundle?) {
        super.onCreate(savedState)
        // collectAsState turns each stateFlow emission into a recomposition of the screen with the
        // new bottom bar state.
        setThemedContent {
            FavoriteCustomListScreen(
                bottomAppBarState = viewModel.stateFlow.collectAsState().value
            )
        }
    }
}
