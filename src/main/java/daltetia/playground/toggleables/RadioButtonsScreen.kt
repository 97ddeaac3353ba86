/*
 * Lays out a scrolling radio button catalogue. First comes a tile that asks the caller to navigate
 * to the playground screen, followed by three prebuilt sections, each with a fixed key.
 */
package daltetia.playground.toggleables

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import designsystem.kit.components.Tile
import daltetia.KitScreen
import theme.ThemeTokens

/**
 * navigate is called only from the tile, and always with KitScreen.RadioButtonPlayground.
 */
@Composable
fun RadioButtonsScreen(
    navigate: (KitScreen) -> Unit
) {
    // Padding goes through contentPadding, so items scroll into the padded area. spacedBy adds the
    // gap only between items, not before the first or after the last. Every key must be unique
    // within the list, because LazyColumn rejects duplicate keys.
    LazyColumn(
        modifier = Modifier
            .background(ThemeTokens.colors.surface.background)
            .fillMaxSize(),
        contentPadding = PaddingValues(ThemeTokens.spacing.medium()),
        verticalArrangement = Arrangement.spacedBy(ThemeTokens.spacing.medium()),

        content = {
            item(
                key = KitScreen.RadioButtonPlayground.key
            ) {
                // The tile takes its title from the same KitScreen entry whose key identifies this
                // item, so the list entry stays in step with the screen it opens.
                Tile(
                    title = KitScreen.RadioButtonPlayground.title,
                    onClick =
                        {
                            navigate(KitScreen.RadioButtonPlayground)
                        },
                    modifier = Modifier.fillMaxWidth()
                )
            }
            item(
                key = "RadioButtons",
                content = emptyItem
            )

            item(
                key = "RadioButtons-end",
                content = endAlignedItem
            )

            item(
                key = "RadioButtons-small",
                content = smallItem
            )
        },

        )

}
