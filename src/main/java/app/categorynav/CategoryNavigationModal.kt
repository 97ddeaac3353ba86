/*
 * Draws the category navigation sheet from a NavigationState and sends every tap upward as a
 * NavigationAction, keeping no state of its own. A ShowingCategories state shows a header with a
 * title and a close button, an optional see-all button, and a lazy list of the current node's
 * children. Any other state shows a fixed-height progress indicator. While state.isLoading is
 * true, the see-all button and the child rows are disabled, but close still works.
 */
package app.categorynav

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.categorynavigation.ui.CategoryNavigationItem
import app.categorynavigation.ui.childrenOf
import app.categorynavigation.ui.seeAllButtonOf
import app.categorynavigation.ui.titleOf
import categorynavigation.mvi.CategoriesRequested
import categorynavigation.mvi.CategoryClicked
import categorynavigation.mvi.ClosePressed
import categorynavigation.mvi.NavigationAction
import categorynavigation.mvi.NavigationState
import categorynavigation.mvi.ShowingCategories
import com.niobiumlabs.android.apps.vallarel.R
import vallarel.sdk.domain.entities.common.ThemedButtonState

/**
 * The category navigation modal: the children of the node on top of the handler's stack, each
 * opening its own level, with a close button and the node's "see all" button. Every tap goes to
 * [onActionSelected]; a loading state shows a progress indicator.
 */
@Composable
fun CategoryNavigationModal(
    state: NavigationState,
    onActionSelected: (NavigationAction) -> Unit,
    modifier: Modifier = Modifier,
) {
    Surface(
        modifier = modifier.fillMaxWidth(),
        shape = RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp),
    ) {
        // Only ShowingCategories has content, so any other NavigationState, including a new one,
        // falls through to the spinner box.
        when (state) {
            is ShowingCategories -> CategoriesContent(state, onActionSelected)
            else -> Box(
                modifier = Modifier.fillMaxWidth().height(200.dp),
                contentAlignment = Alignment.Center,
            ) {
                CircularProgressIndicator()
            }
        }
    }
}

@Composable
private fun CategoriesContent(
    state: ShowingCategories,
    onActionSelected: (NavigationAction) -> Unit,
) {
    // The node whose children are listed; its kind also picks the header title.
    val node = state.currentNode
    Column(modifier = Modifier.fillMaxWidth()) {
        Row(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // A Root node takes its title from the state, and any deeper node uses its own
            // titleOf().
            Text(
                text = if (node is CategoryNavigationItem.Root) state.title else node.titleOf(),
                style = MaterialTheme.typography.titleMedium,
                modifier = Modifier.weight(1f),
            )
            // Close is not tied to isLoading, so the sheet can be dismissed while a request is
            // running.
            TextButton(onClick = { onActionSelected(ClosePressed) }) {
                Text(text = stringResource(R.string.close))
            }
        }
        // The button shows only when the node has a see-all button in the Enabled state; a missing
        // button or any other state hides it. Its action travels inside CategoriesRequested.
        val seeAll = node.seeAllButtonOf()?.state as? ThemedButtonState.Enabled
        if (seeAll != null) {
            TextButton(
                onClick = { onActionSelected(CategoriesRequested(seeAll.action)) },
                enabled = !state.isLoading,
                modifier = Modifier.padding(horizontal = 8.dp),
            ) {
                Text(text = stringResource(R.string.category_navigation_see_all))
            }
        }
        LazyColumn {
            // No key is given, so rows are tracked by their position in the list.
            items(node.childrenOf()) { child ->
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable(enabled = !state.isLoading) { onActionSelected(CategoryClicked(child)) }
                        .padding(horizontal = 16.dp, vertical = 14.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Text(text = child.titleOf(), modifier = Modifier.weight(1f))
                    // This when has no else, so every CategoryNavigationItem subtype must appear
                    // here. A Root child has no item count and yields an empty string.
                    val count = when (child) {
                        is CategoryNavigationItem.Leaf -> child.numberOfItems
                        is CategoryNavigationItem.Parent -> child.numberOfItems
                        is CategoryNavigationItem.Root -> ""
                    }
                    // An empty count adds no text, so the row shows only its title.
                    if (count.isNotEmpty()) Text(text = count)
                }
            }
        }
    }
}
