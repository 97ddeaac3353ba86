/*
 * Builds the compare screen as a scaffold: a top bar titled with the count, a bottom bar drawn
 * from the given state, and a body that hosts CompareFragment. One exitUntilCollapsed scroll
 * behavior is shared by the top bar, the scaffold and the body's nestedScroll modifier. A
 * remembered NestedScrollDispatcher links the fragment's NestedScrollView into that chain.
 */
@file:OptIn(ExperimentalMaterial3Api::class)

package gr.vallarel.ui.compare

import android.os.Bundle
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.NestedScrollDispatcher
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.res.stringResource
import androidx.core.widget.NestedScrollView
import androidx.fragment.compose.AndroidFragment
import androidx.fragment.compose.rememberFragmentState
import app.bottomappbar.UiDefaultBottomAppBar
import com.niobiumlabs.android.apps.vallarel.R
import coreui.tools.TopAppBarDefaults
import coreui.tools.attachToNestedScrollView
import gr.vallarel.coreui.bottomappbar.DefaultBottomAppBarState
import scaffold.ScaffoldContentState
import scaffold.UiScaffold
import vallarel.sdk.domain.entities.appbars.BottomAppBarState
import vallarel.sdk.domain.entities.common.JustText
import vallarel.sdk.domain.entities.common.NonBlankString
import theme.VallarelThemeTokens
import topbar.UiTitleTopAppBar
@Composable
private fun CompareScreen(count: Int, bottomAppBarState: BottomAppBarState) {
    val scrollBehavior = TopAppBarDefaults.exitUntilCollapsedScrollBehavior()
    // Remembered so that one instance survives recomposition. The modifier and onUpdate must share
    // this dispatcher for forwarded scrolls to reach the connection.
    val nestedScrollDispatcher = remember { NestedScrollDispatcher() }

    UiScaffold(
        state = ScaffoldContentState.Content,
        topBar = { CompareTitle(count, scrollBehavior) },
        scaffoldState = scrollBehavior,
        bottomBar = { BottomAppBar(bottomAppBarState) },
        content = { CompareContent(scrollBehavior, nestedScrollDispatcher) }
    )
}

@Composable
private fun CompareTitle(count: Int, scrollBehavior: TopAppBarScrollBehavior) {
    // The count is the format argument of compare_title, so a count of 3 fills the string's
    // placeholder with 3.
    UiTitleTopAppBar(
        text = JustText(NonBlankString(stringResource(R.string.compare_title, count))),
        scrollBehavior = scrollBehavior
    )
}

@Composable
private fun BottomAppBar(bottomAppBarState: BottomAppBarState) {
    // Callers must pass a DefaultBottomAppBarState; any other subtype throws ClassCastException
    // here.
    UiDefaultBottomAppBar(bottomAppBarState as DefaultBottomAppBarState)
}

@Composable
private fun CompareContent(
    scrollBehavior: TopAppBarScrollBehavior,
    nestedScrollDispatcher: NestedScrollDispatcher
) {
    // The fragment gets an empty arguments bundle. In onUpdate, the safe calls skip attaching when
    // the fragment has no view yet or the id is not found.
    AndroidFragment(
        modifier = Modifier
            .fillMaxWidth()
            .background(color = VallarelThemeTokens.colors.surface.background)
            .nestedScroll(
                connection = scrollBehavior.nestedScrollConnection,
                dispatcher = nestedScrollDispatcher
            ),
        clazz = CompareFragment::class.java,
        fragmentState = rememberFragmentState(),
        arguments = Bundle.EMPTY,
        onUpdate = { fragment ->
            // Forward the fragment's scroll events to the compose nested scroll chain
            fragment.view?.findViewById<NestedScrollView>(R.id.compare_nested_scroll_view)
                ?.attachToNestedScrollView(nestedScrollDispatcher)
        }
    )
}

@Composable
fun showCompareScreen(count: Int, bottomAppBarState: BottomAppBarState) {
    CompareScreen(count, bottomAppBarState)
}
