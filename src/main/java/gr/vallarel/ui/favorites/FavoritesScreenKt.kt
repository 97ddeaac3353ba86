package gr.vallarel.ui.favorites

import androidx.compose.runtime.Composable
import app.bottomappbar.UiDefaultBottomAppBar
import com.niobiumlabs.android.apps.vallarel.R
import gr.vallarel.coreui.bottomappbar.DefaultBottomAppBarState
import resources.StringResources
import scaffold.ScaffoldContentState
import scaffold.uiScaffold
import vallarel.sdk.domain.entities.appbars.BottomAppBarState
import vallarel.sdk.domain.entities.common.JustText
import vallarel.sdk.domain.entities.common.NonBlankString
import topbar.UiTitleTopAppBar
import topbar.TopBarDefaults
import topbar.TopBarState

@Composable
fun FavoritesScreen(state: BottomAppBarState?) {
    // The top bar state is shared by the scaffold's title slot through the same instance.
    val topAppBarState = TopBarDefaults.topBarState()
    uiScaffold(
        contentState = ScaffoldContentState.Content,
        topBar = { FavoritesTitle(topAppBarState) },
        bottomBar = { BottomAppBarContent(state) },
        content = FavoritesComposableSingletons.contentLambda,
    )
}

@Composable
private fun FavoritesTitle(topBarState: TopBarState) {
    UiTitleTopAppBar(
        text =
            JustText(
                text = NonBlankString.of(StringResources.getString(R.string.account_favorites_title)),
                color = null,
            ),
        topAppBarState = topBarState,
    )
}

@Composable
private fun BottomAppBarContent(state: BottomAppBarState?) {
    // The cast throws ClassCastException for any other BottomAppBarState subtype, and also for
    // null, since the parameter is nullable but the cast target is not.
    UiDefaultBottomAppBar(state = state as DefaultBottomAppBarState)
}
