/*
 * Builds the Compose favourites screen: a scaffold with a pinned title bar, an optional bottom
 * bar, and content taken from FavoritesSingletons.contentLambda. The caller's BottomAppBarState
 * decides whether a bottom bar is drawn.
 */
package gr.vallarel.ui.favorites

import androidx.compose.runtime.Composable
import app.bottomappbar.UiDefaultBottomAppBar
import com.niobiumlabs.android.apps.vallarel.R
import gr.vallarel.coreui.bottomappbar.DefaultBottomAppBarState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.ui.res.stringResource
import scaffold.ScaffoldContentState
import scaffold.UiScaffold
import vallarel.sdk.domain.entities.appbars.BottomAppBarState
import vallarel.sdk.domain.entities.common.JustText
import vallarel.sdk.domain.entities.common.NonBlankString
import topbar.UiTitleTopAppBar

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun FavoritesScreen(state: BottomAppBarState?) {
    // A pinned behaviour keeps the top bar fixed while content scrolls, rather than collapsing it.
    val topAppBarState = TopAppBarDefaults.pinnedScrollBehavior()
    // The state is always Content, so this scaffold itself never shows a loading or error state.
    UiScaffold(
        state = ScaffoldContentState.Content,
        topBar = { FavoritesTitle(topAppBarState) },
        bottomBar = { BottomAppBarContent(state) },
        content = FavoritesSingletons.contentLambda,
    )
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun FavoritesTitle(topBarState: TopAppBarScrollBehavior) {
    // The title text comes from a string resource with no colour override.
    UiTitleTopAppBar(
        text =
            JustText(
                text = NonBlankString.of(stringResource(R.string.account_favorites_title)),
                color = null,
            ),
        scrollBehavior = topBarState,
    )
}

@Composable
private fun BottomAppBarContent(state: BottomAppBarState?) {
    // Only a DefaultBottomAppBarState is drawn; for any other BottomAppBarState subtype, and
    // for null, no bottom bar is shown.
    (state as? DefaultBottomAppBarState)?.let { UiDefaultBottomAppBar(state = it) }
}
