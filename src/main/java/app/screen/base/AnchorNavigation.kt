/*
 * Draws a horizontally scrolling strip of tappable labels, one per map entry, in the map's
 * iteration order. The selected label is bold and gets a thicker, active-coloured bottom divider.
 * Selection is by position (selectedIndex), but a tap reports the entry's map key, so callers must
 * turn the key back into a position. Each time selectedIndex changes, an effect scrolls the row to
 * that item, centring it if it is already laid out.
 */
package app.screen.base

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import theme.ThemeTokens

@Composable
fun AnchorNavigation(
    selectedIndex: Int,
    anchoredElements: Map<Int, String>,
    onAnchorElementClicked: (Int) -> Unit,
    modifier: Modifier = Modifier
) {
    val listState = rememberLazyListState()

    // Keyed only on selectedIndex, so the effect restarts on a new selection and not when the map
    // contents change.
    LaunchedEffect(selectedIndex) {
        scrollToAnchoredElement(listState, selectedIndex)
    }

    LazyRow(
        modifier = modifier
            .fillMaxWidth()
            .background(ThemeTokens.colors.surface.neutral.subtle)
            .height(LayoutDimens.rowHeight),
        state = listState
    ) {
        anchorLazyRowContent(anchoredElements, onAnchorElementClicked, selectedIndex)
    }
}

private fun LazyListScope.anchorLazyRowContent(
    anchoredElements: Map<Int, String>,
    onAnchorElementClicked: (Int) -> Unit,
    selectedIndex: Int
) {
    // The item count is the map size, and item positions follow the map's iteration order.
    items(anchoredElements.size) { index ->
        anchorItem(anchoredElements, onAnchorElementClicked, selectedIndex, index)
    }
}


@Composable
private fun LazyItemScope.anchorItem(
    anchoredElements: Map<Int, String>,
    onAnchorElementClicked: (Int) -> Unit,
    selectedIndex: Int,
    index: Int
) {
    // elementAt walks the keys and values from the start for each item. Both views share the same
    // iteration order, so the key and the value stay paired.
    val itemKey = anchoredElements.keys.elementAt(index)
    val itemValue = anchoredElements.values.elementAt(index)
    // This compares positions, not keys. A selectedIndex of 2 highlights the third entry, whatever
    // its key.
    val isSelected = index == selectedIndex

    val textColor = ThemeTokens.colors.text.neutral.strong

    val textStyle = if (isSelected) {
        ThemeTokens.typography.label.medium.bold
    } else {
        ThemeTokens.typography.label.medium.regular
    }

    val dividerColor = if (isSelected) {
        ThemeTokens.colors.border.neutral.active()
    } else {
        ThemeTokens.colors.border.neutral.muted
    }

    val dividerHeight = if (isSelected) {
        LayoutDimens.strokeWidth
    } else {
        LayoutDimens.dividerWidth
    }

    val padding = ThemeTokens.spacing.horizontal

    Box(
        modifier = Modifier
            .fillMaxHeight()
            .height(IntrinsicSize.Max)
            .clickable {
                // The callback gets the map key, not the position used for selection.
                onAnchorElementClicked(itemKey)
            }
    ) {
        Text(
            text = itemValue,
            modifier = Modifier
                .align(Alignment.Center)
                .padding(horizontal = padding),
            color = textColor,
            textAlign = TextAlign.Center,
            style = textStyle,
        )

        // Declared after the Text, so it paints on top along the bottom edge. Its height is the
        // only visible difference between the selected and unselected dividers.
        Box(
            modifier = Modifier
                .background(dividerColor)
                .fillMaxWidth()
                .align(Alignment.BottomCenter)
                .height(dividerHeight)
        )
    }
}

private suspend fun scrollToAnchoredElement(
    listState: LazyListState,
    anchoredIndex: Int
) {
    // A value of -1 means nothing is selected, so the row is left where it is.
    if (anchoredIndex == -1) return

    val layoutInfo = listState.layoutInfo
    val viewportWidth =
        layoutInfo.viewportEndOffset - layoutInfo.viewportStartOffset

    val itemInfo =
        layoutInfo.visibleItemsInfo.firstOrNull { it.index == anchoredIndex }

    if (itemInfo != null) {
        // Center the visible item within the viewport
        val itemWidth = itemInfo.size
        // For example, a 400px viewport and a 100px item give 150. Negating it asks for the item's
        // start to sit 150px into the viewport, which centres it. An item wider than the viewport
        // gives a negative value, so the item starts before the viewport edge.
        val centerOffset = (viewportWidth - itemWidth) / 2

        listState.scrollToItem(
            anchoredIndex,
            scrollOffset = -centerOffset
        )
    } else {
        // The item is not laid out, so its width is unknown. This only brings its start to the
        // viewport start.
        listState.scrollToItem(anchoredIndex)
    }
}
