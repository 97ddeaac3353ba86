/*
 * Shows a reviews screen whose list lives in a hosted UserReviewsFragment, under a title bar
 * driven by scrolling and above the shared bottom bar. UserReviewsScreen creates one scroll
 * behavior and one remembered NestedScrollDispatcher. The behavior goes to both the title bar and
 * the scaffold. The dispatcher goes to the content's nestedScroll modifier and, through onUpdate,
 * to the fragment's RecyclerView, so the list's scrolling can reach the title bar.
 */
package gr.vallarel.ui.account

import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.NestedScrollDispatcher
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.res.stringResource
import androidx.fragment.compose.AndroidFragment
import androidx.recyclerview.widget.RecyclerView
import app.bottomappbar.UiDefaultBottomAppBar as AppBottomBar
import com.niobiumlabs.android.apps.vallarel.R
import androidx.compose.foundation.layout.fillMaxSize
import gr.vallarel.coreui.bottomappbar.DefaultBottomAppBarState
import scaffold.ScaffoldContentState as ScreenState
import scaffold.UiScaffold as StateScaffold
import coreui.tools.TopAppBarDefaults
import coreui.tools.attachToRecyclerView
import androidx.compose.material3.ExperimentalMaterial3Api
import vallarel.sdk.domain.entities.appbars.BottomAppBarState
import vallarel.sdk.domain.entities.common.JustText
import vallarel.sdk.domain.entities.common.NonBlankString
import theme.AppThemeTokens
import topbar.UiTitleTopAppBar as AppTopBar
import androidx.compose.foundation.background

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun UserReviewsScreen(
    state: BottomAppBarState
) {
    val topAppBarScrollBehavior = TopAppBarDefaults.exitUntilCollapsedScrollBehavior()

    // remember keeps one dispatcher across recompositions. The modifier and the RecyclerView must
    // hold the same instance for the list's scroll events to reach the behavior's connection.
    val listEventDispatcher = remember {
        NestedScrollDispatcher()
    }

    // The state is always Content, so this screen has no loading or error phase of its own.
    StateScaffold(
        state = ScreenState.Content,
        topBar = { ScreenTitle(topAppBarScrollBehavior) },
        scaffoldState = topAppBarScrollBehavior,
        bottomBar = {
            BottomAppBarContent(state)
        },
        content = {
            ReviewsListContent(topAppBarScrollBehavior, listEventDispatcher)
        }
    )
}

/**
 * The title text comes from a string resource wrapped as NonBlankString and JustText.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun ScreenTitle(
    scrollBehavior: TopAppBarScrollBehavior
) {
    AppTopBar(
        text = JustText(NonBlankString(stringResource(R.string.user_reviews_title))),
        scrollBehavior = scrollBehavior
    )
}

/**
 * The cast throws ClassCastException if state is not a DefaultBottomAppBarState.
 */
@Composable
private fun BottomAppBarContent(
    state: BottomAppBarState
) {
    val bottomAppBarState = state as DefaultBottomAppBarState
    AppBottomBar(state = bottomAppBarState)
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun ReviewsListContent(
    scrollBehavior: TopAppBarScrollBehavior,
    listEventDispatcher: NestedScrollDispatcher
) {
    // Passing the dispatcher with the connection lets events the dispatcher sends reach
    // scrollBehavior.nestedScrollConnection.
    val contentModifier = Modifier
        .fillMaxSize()
        .background(AppThemeTokens.colors.background.base0)
        .nestedScroll(scrollBehavior.nestedScrollConnection, listEventDispatcher)

    // onUpdate may run more than once, and fragment.view can still be null. If the fragment's
    // layout has no view with android.R.id.list, the lookup yields null and the list stays
    // unlinked from the title bar.
    AndroidFragment<UserReviewsFragment>(
        modifier = contentModifier,
        onUpdate = { fragment ->
        // Links the fragment's list to the top app bar's nested scrolling
        fragment.view?.findViewById<RecyclerView>(android.R.id.list)?.let { listView ->
            listView.attachToRecyclerView(listEventDispatcher)
        }
    })
}
