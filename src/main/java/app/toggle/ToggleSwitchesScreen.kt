/*
 * Lays out the toggle switch catalog as a full-width LazyColumn on the primary surface colour.
 * Screen spacing serves as both the outer padding and the gap between rows. The first row is a
 * tile that hands the ToggleSwitchPlayground destination to navigate. The next two rows reuse the
 * section lambdas from ToggleSwitchesComposables.
 */
package app.toggle

import androidx.compose.ui.Modifier
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import designsystem.kit.components.Tile
import daltetia.KitScreen
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import theme.ThemeTokens
import androidx.compose.foundation.background

@Composable
fun ToggleSwitchesScreen(
    navigate: (KitScreen) -> Unit,
) {
    val screenSpacing = ThemeTokens.spacing.screen

    LazyColumn(
        modifier = Modifier
            .background(ThemeTokens.colors.surface.primary)
            .fillMaxWidth(),
        contentPadding = PaddingValues(screenSpacing),
        verticalArrangement = Arrangement.spacedBy(screenSpacing),
    ) {
        item(key = KitScreen.ToggleSwitchPlayground.key) {
            // Keyed on navigate, so the same click lambda is kept across recompositions until a
            // different callback arrives.
            val onClick = remember(navigate) {
                { navigate(KitScreen.ToggleSwitchPlayground) }
            }
            Tile(
                title = KitScreen.ToggleSwitchPlayground.title,
                onClick = onClick,
                modifier = Modifier.fillMaxWidth(),
            )
        }

        // These fixed keys must differ from each other and from the tile's key, because LazyColumn
        // rejects duplicate item keys.
        item(key = "ToggleSwitches", content = ToggleSwitchesComposables.emptyLabelComposable)

        item(key = "ToggleSwitches-small", content = ToggleSwitchesComposables.smallLabelComposable)
    }
}
