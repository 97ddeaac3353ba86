/*
 * Lays out large image tiles in a flow row that wraps onto new lines, on the primary surface
 * background with medium horizontal padding. SpaceBetween spreads each row's leftover width
 * between its tiles, and rows are separated by medium spacing.
 */
package ui.home.composables

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.item.LargeImageTileUiItem
import vallarel.sdk.action.Action
import theme.ThemeTokens

@Composable
fun ListingLargeImageTilesSection(
    uiItems: List<LargeImageTileUiItem>,
    onItemClick: (Action) -> Unit,
    modifier: Modifier = Modifier,
) {
    FlowRow(
        modifier =
        modifier
            .background(ThemeTokens.colors.background.surface.primary)
            .padding(horizontal = ThemeTokens.spacing.medium)
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalArrangement = Arrangement.spacedBy(ThemeTokens.spacing.medium),
    ) {
        // Each tile is square, with both sides taken from TileWidth.width. A click is forwarded
        // only when the item's action is non-null, so tiles without an action ignore clicks.
        uiItems.forEach { uiItem ->
            LargeImageTile(
                uiItem = uiItem,
                width = TileWidth.width,
                height = TileWidth.width,
                onClick = { uiItem.action?.let(onItemClick) },
            )
        }
    }
}
