/*
 * Lays out the public list screen as a scaffold with a search top bar, an optional bottom bar and
 * the list fragment as its content. The top bar, the scaffold and the fragment container all share
 * one enter-always scroll behavior. A remembered nested-scroll dispatcher feeds that behavior, and
 * on each fragment update it is attached to the fragment's scroll container. This lets scrolling
 * in the view-based layout move the Compose top bar.
 */
package gr.vallarel.ui.publiclists.listing

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.NestedScrollDispatcher
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.res.stringResource
import androidx.core.os.bundleOf
import androidx.core.widget.NestedScrollView
import androidx.fragment.compose.AndroidFragment
import app.bottomappbar.UiDefaultBottomAppBar
import com.niobiumlabs.android.apps.vallarel.R
import gr.vallarel.coreui.bottomappbar.DefaultBottomAppBarState
import scaffold.ScaffoldContentState
import scaffold.UiScaffold
import coreui.tools.TopAppBarDefaults
import coreui.tools.attachToNestedScrollView
import vallarel.sdk.domain.entities.appbars.BottomAppBarState
import vallarel.sdk.domain.entities.common.JustText
import vallarel.sdk.domain.entities.common.NonBlankString
import theme.AppTheme
import topappbar.UiSearchTopAppBar

@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun UiPublicListScreen(listId: Long, listName: String, state: BottomAppBarState?) {
    val topScrollBehavior = TopAppBarDefaults.enterAlwaysScrollBehavior()
    // Remembered so the same dispatcher survives recomposition and stays the one attached to the
    // fragment's view.
    val dispatcher = remember { NestedScrollDispatcher() }
    // The bottom bar appears only when state is a DefaultBottomAppBarState; null or any other
    // state type leaves it out.
    UiScaffold(
        state = ScaffoldContentState.Content,
        topBar = { UiSearchTopAppBar(text = JustText(NonBlankString(stringResource(R.string.search_hint))), scrollBehavior = topScrollBehavior) },
        scaffoldState = topScrollBehavior,
        bottomBar = { (state as? DefaultBottomAppBarState)?.let { UiDefaultBottomAppBar(state = it) } },
    ) {
        // Id and name go under the fragment's argument keys. If the fragment has no view yet or no
        // scroll_container, the safe calls skip attaching.
        AndroidFragment<PublicListFragment>(
            modifier = Modifier
                .fillMaxSize()
                .background(AppTheme.colors.background.primary)
                .nestedScroll(topScrollBehavior.nestedScrollConnection, dispatcher),
            arguments = bundleOf("arg_public_list_id" to listId, "arg_public_list_name" to listName),
            // Lets the fragment's scroll container drive the top app bar's scroll behavior.
            onUpdate = {
                it
                    .view
                    ?.findViewById<NestedScrollView>(R.id.scroll_container)
                    ?.attachToNestedScrollView(dispatcher)
            },
        )
    }
}
