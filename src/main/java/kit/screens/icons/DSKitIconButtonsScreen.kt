/*
 * Shows a scrollable grid of three themed tiles, each of which hands a fixed KitScreen to the
 * caller's navigate callback when clicked, so the caller does the actual navigation. The grid fits
 * as many columns as its width allows, each at least tileSize wide, and uses the theme's medium
 * spacing for its padding and gaps.
 */
package kit.screens.icons

import androidx.compose.ui.Modifier
import androidx.compose.runtime.Composable
import daltetia.KitScreen
import designsystem.kit.components.Tile
import designsystem.kit.components.tileSize
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import theme.ThemeTokens
import androidx.compose.foundation.background

@Composable
fun DSKitIconButtonsScreen(navigate: (KitScreen) -> Unit) {
    LazyVerticalGrid(
        columns = GridCells.Adaptive(minSize = tileSize),
        modifier = Modifier
            .background(ThemeTokens.colors.background.primary)
            .fillMaxWidth(),
        contentPadding = PaddingValues(ThemeTokens.spacing.medium),
        verticalArrangement = Arrangement.spacedBy(ThemeTokens.spacing.medium),
        horizontalArrangement = Arrangement.spacedBy(ThemeTokens.spacing.medium),
    ) {
        // Each item's key comes from its KitScreen, so a tile keeps its identity across
        // recompositions; lazy grid keys must be unique, so two tiles for the same screen would
        // throw.
        item(key = KitScreen.IconButtonsPlayground.key) {
            Tile(
                title = "Playground Icon Buttons",
                onClick = { navigate(KitScreen.IconButtonsPlayground) },
            )
        }

        item(key = KitScreen.IconButtonsFilled.key) {
            Tile(
                title = "Filled Icon Buttons",
                onClick = { navigate(KitScreen.IconButtonsFilled) },
            )
        }

        item(key = KitScreen.IconButtonsOutlined.key) {
            Tile(
                title = "Outlined Icon Buttons",
                onClick = { navigate(KitScreen.IconButtonsOutlined) },
            )
        }
    }
}
