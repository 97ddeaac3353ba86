/*
 * Lays out the public profile screen: a title bar with optional share and edit actions, a bottom
 * app bar, an optional floating back button, and UserPublicProfileFragment filling the body. One
 * scroll-behavior object is shared by the title bar, the scaffold and the fragment's nestedScroll
 * modifier. A remembered NestedScrollDispatcher is attached to the fragment's RecyclerView so that
 * list scrolling reaches that behavior. Each flag only decides whether a piece is emitted, and
 * taps on the actions go to ShareProfileAction and EditProfileAction.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package gr.vallarel.ui.userprofile

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.nestedscroll.NestedScrollDispatcher
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.core.os.bundleOf
import androidx.fragment.compose.AndroidFragment
import androidx.recyclerview.widget.RecyclerView
import app.bottomappbar.UiDefaultBottomAppBar
import app.fragments.UserPublicProfileFragment
import app.ui.topappbar.UiTopAppBarAction
import com.niobiumlabs.android.apps.vallarel.R
import coreui.tools.TopAppBarDefaults
import coreui.tools.attachToRecyclerView
import gr.vallarel.coreui.bottomappbar.DefaultBottomAppBarState
import scaffold.ScaffoldContentState
import scaffold.UiScaffold
import vallarel.sdk.domain.entities.appbars.BottomAppBarState
import vallarel.sdk.domain.entities.common.JustText
import vallarel.sdk.domain.entities.common.NonBlankString
import theme.AppTheme
import topappbar.UiTitleTopAppBar

@Composable
internal fun UiUserPublicProfileScreen(
    title: String,
    showShareAction: Boolean,
    showEditAction: Boolean,
    showBackButton: Boolean,
    userId: String,
    bottomBarState: BottomAppBarState,
    onBackClick: () -> Unit
) {
    val topAppBarState = TopAppBarDefaults.enterAlwaysScrollBehavior()
    // Remembered so recompositions keep the instance the RecyclerView was attached to. A new one
    // would leave the list feeding a dispatcher that no modifier uses.
    val dispatcher = remember { NestedScrollDispatcher() }
    UiScaffold(
        state = ScaffoldContentState.Content,
        topBar = { renderTopBarTitle(title, topAppBarState, showShareAction, showEditAction) },
        scaffoldState = topAppBarState,
        bottomBar = { renderBottomBar(bottomBarState) },
        floatingActionButton = { renderBackButton(showBackButton, onBackClick) },
        content = { renderProfileFragment(topAppBarState, dispatcher, userId) }
    )
}

@Composable
private fun renderTopBarTitle(
    title: String,
    topAppBarState: TopAppBarScrollBehavior,
    showShareAction: Boolean,
    showEditAction: Boolean
) = UiTitleTopAppBar(
    text = JustText(NonBlankString(title)),
    scrollBehavior = topAppBarState
) { renderTopBarActions(showShareAction, showEditAction) }

@Composable
private fun RowScope.renderTopBarActions(
    showShareAction: Boolean,
    showEditAction: Boolean
) {
    // The two actions are independent: both, either or neither can be shown, and share always
    // comes before edit.
    if (showShareAction) {
        UiTopAppBarAction(
            iconRes = R.drawable.icn_share,
            action = ShareProfileAction()
        )
    }
    if (showEditAction) {
        UiTopAppBarAction(
            iconRes = R.drawable.ic_edit_outlined,
            action = EditProfileAction()
        )
    }
}

/**
 * The state must be a DefaultBottomAppBarState; any other BottomAppBarState makes the cast throw
 * ClassCastException during composition.
 */
@Composable
private fun renderBottomBar(state: BottomAppBarState) = UiDefaultBottomAppBar(
    state = state as DefaultBottomAppBarState
)

@Composable
private fun renderBackButton(showBackButton: Boolean, onBackClick: () -> Unit) {
    // When false, nothing is emitted, so the scaffold's floating action slot stays empty.
    if (showBackButton) {
        FloatingActionButton(
            onClick = onBackClick,
            containerColor = Color(0xFFFFFFFF),
            contentColor = Color(0xFF212121),
            content = UserPublicProfileSingletons.uploadVideoEntryPoint
        )
    }
}

/**
 * The fragment receives the user id under "public.user.id", and onUpdate is remembered per
 * dispatcher. If the fragment has no view yet, or no view with android.R.id.list, the lookup
 * yields null and nothing is attached.
 */
@Composable
private fun renderProfileFragment(
    topAppBarState: TopAppBarScrollBehavior,
    dispatcher: NestedScrollDispatcher,
    userId: String
) = AndroidFragment<UserPublicProfileFragment>(
    modifier = Modifier
        .fillMaxSize()
        .background(AppTheme.colors.background().screen)
        .nestedScroll(topAppBarState.nestedScrollConnection, dispatcher),
    arguments = bundleOf(
        "public.user.id" to userId
    ),
    onUpdate = remember(dispatcher) {
        { fragment: UserPublicProfileFragment ->
            // Let the fragment's list feed its scrolling into the top app bar.
            fragment.view?.findViewById<RecyclerView>(android.R.id.list)
                ?.attachToRecyclerView(dispatcher)
        }
    }
)
