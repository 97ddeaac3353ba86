/*
 * Lays out sections in a lazy vertical list, drawing each through the given DelegatesRenderer and
 * then one extra slot from the header lambda. Scroll state, padding and arrangement go straight to
 * LazyColumn.
 */
package delegate

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import vallarel.sdk.domain.entities.section.ContentSection

@Composable
fun SectionList(
    sections: List<ContentSection>,
    renderer: DelegatesRenderer,
    modifier: Modifier = Modifier,
    state: LazyListState = rememberLazyListState(),
    header: @Composable () -> Unit = {},
    contentPadding: PaddingValues = PaddingValues(0.dp),
    verticalArrangement: Arrangement.Vertical = Arrangement.Top,
) {
    LazyColumn(
        modifier = modifier,
        state = state,
        contentPadding = contentPadding,
        verticalArrangement = verticalArrangement,
    ) {
        // Items are keyed by section id, so ids must be unique within the list. LazyColumn throws
        // on duplicate keys and ties each item's state to its id across reorders.
        items(
            items = sections,
            key = { section -> section.id }
        ) { section ->
            renderer.RenderItem(section)
        }

        // Rendered after all sections
        item {
            header()
        }
    }
}
