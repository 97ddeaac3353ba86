/*
 * Builds a scrolling screen with a tile that opens the filter tag playground, followed by three
 * filter tag items. The theme's item spacing pads the list on every side and also separates the
 * rows.
 */
package designsystem.kit.screens2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import daltetia.KitScreen
import theme.ThemeTokens
import designsystem.kit.components.Tile

@Composable
fun DSKitFilterTagsScreen(navigate: (KitScreen) -> Unit) {
    LazyColumn(
        modifier =
            Modifier
                .background(ThemeTokens.colors.background().screen)
                .fillMaxSize(),
        contentPadding = PaddingValues(ThemeTokens.spacing.itemSpacing),
        verticalArrangement = Arrangement.spacedBy(ThemeTokens.spacing.itemSpacing)
    ) {
        // Lazy item keys must be unique, so this screen key must not equal any of the three string
        // keys below.
        item(key = KitScreen.FilterTagPlayground.key) {
            val title = KitScreen.FilterTagPlayground.title
            // Remembered per navigate, so Tile gets the same click lambda across recompositions
            // until navigate changes.
            val onClick =
                remember(navigate) {
                    {
                        navigate(KitScreen.FilterTagPlayground)
                    }
                }
            Tile(
                title = title,
                onClick = onClick,
                modifier = Modifier.fillMaxWidth()
            )
        }

        // Each item calls its FilterTagScreenPreviews content with that object as the receiver.
        item(key = "Enabled", content = { with(FilterTagScreenPreviews) { enabledItem() } })
        item(key = "Disabled", content = { with(FilterTagScreenPreviews) { disabledItem() } })
        item(key = "Without Icon", content = { with(FilterTagScreenPreviews) { withoutIconItem() } })
    }
}
