/*
 * Shows large image tiles in a horizontally scrolling lazy row on the secondary surface background
 * and turns tile taps into Action callbacks. LargeImageTilesSection wraps the row in a Column and
 * attaches an end-of-list detector. The detector uses either the caller's LazyListState or one
 * remembered here. buildLazyRow declares one lazy item per index, renderTile looks up that index
 * and draws its tile, and invokeTileClick forwards the tile's action.
 */
package ui.home.composables

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.ui.item.LargeImageTileUiItem
import app.visibility.detectLastItemReached as onEndReached
import vallarel.sdk.action.Action
import theme.ThemeTokens

/**
 * Renders a horizontally scrolling row of [LargeImageTile] cards.
 *
 * @param uiItems the items to display
 * @param onItemClick called with the item's [vallarel.sdk.action.Action] when a tile is tapped
 */
@Composable
public fun LargeImageTilesSection(
    uiItems: List<LargeImageTileUiItem>,
    onItemClick: (Action) -> Unit,
    modifier: Modifier = Modifier,
    onScrolledToEnd: () -> Unit = ::doNothing,
    listState: LazyListState = rememberLazyListState()
) {

    Column(
        modifier = modifier.background(ThemeTokens.colors.background.surface.secondary),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The same listState drives both scrolling and the end detector, so a state passed in by
        // the caller keeps the two in step. onScrolledToEnd defaults to doNothing, so by default
        // reaching the end has no effect.
        LazyRow(
            modifier = Modifier.onEndReached(listState, onScrolledToEnd, 5),
            state = listState,
            contentPadding = PaddingValues(horizontal = ThemeTokens.spacing.xSmall),
            horizontalArrangement = Arrangement.spacedBy(ThemeTokens.spacing.xLarge)
        ) {
            buildLazyRow(uiItems, onItemClick)
        }
    }
}

private fun doNothing() {}

private fun LazyListScope.buildLazyRow(
    uiItems: List<LargeImageTileUiItem>,
    onItemClick: (Action) -> Unit,
) {
    // Only the index is given, so slots use position-based keys and a reordered list reuses tiles
    // by position.
    items(uiItems.size) { index ->
        renderTile(uiItems = uiItems, onItemClick = onItemClick, index = index)
    }
}

@Composable
private fun renderTile(uiItems: List<LargeImageTileUiItem>, onItemClick: (Action) -> Unit, index: Int) {
    val item = uiItems[index]
    LargeImageTile(
        uiItem = item,
        onClick = { invokeTileClick(item, onItemClick) }
    )
}

private fun invokeTileClick(item: LargeImageTileUiItem, onItemClick: (Action) -> Unit) {
    // A tap on a tile whose action is null calls nothing.
    item.action?.let { onItemClick(it) }
}
