/*
 * Lays out the given tiles in one full-width row, padded by theme spacing at the sides and bottom,
 * and sends a tap on any tile to onAction with that tile's own action.
 */
package tiles

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.ui.item.TilesUiItem
import vallarel.sdk.action.Action
import theme.VallarelThemeTokens

@Composable
internal fun SectionTiles(
    list: List<TilesUiItem>,
    onAction: (Action) -> Unit = {},
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = VallarelThemeTokens.spacing.medium)
            .padding(bottom = VallarelThemeTokens.spacing.large),
        horizontalArrangement = Arrangement.spacedBy(VallarelThemeTokens.spacing.small),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Every tile gets weight 1f, so the tiles split the width left after spacing equally;
        // three tiles each get a third, and an empty list leaves an empty padded row.
        list.forEach { uiItem ->
            SectionTilesItem(
                uiItem = uiItem,
                modifier = Modifier.weight(1f),
                action = {
                    onAction(uiItem.action)
                },
            )
        }
    }
}
