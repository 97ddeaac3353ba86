/*
 * Builds a vertical list of button text samples: one lazy item per button size, from large to
 * small, then a text overflow item. The column fills the width on the theme's base background,
 * with medium spacing for both padding and gaps. Here DesignTokens is an alias of ThemeTokens.
 */
package app.daltetia

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import components.ButtonSize
import daltetia.KitScreen
import theme.ThemeTokens as DesignTokens

@Composable
fun ButtonsTextScreen(navigate: (KitScreen) -> Unit) {
    LazyColumn(
        modifier = Modifier
            .background(DesignTokens.colors.background().base)
            .fillMaxWidth(),
        contentPadding = PaddingValues(DesignTokens.spacing.medium()),
        verticalArrangement = Arrangement.spacedBy(DesignTokens.spacing.medium())
    ) {
        // Button size sections
            item(ButtonSize.LARGE) {
                // Each getter returns content that takes the item scope, so it is invoked with
                // this. The enum values serve as item keys and must stay unique in the list.
                ButtonsTextScreenComposables.getLargeSizeText()(this)
            }
        item(ButtonSize.MEDIUM) {
                ButtonsTextScreenComposables.getMediumSizeText()(this)
            }
        item(ButtonSize.SMALL) {
                ButtonsTextScreenComposables.getSmallSizeText()(this)
            }
        // A string key, so it cannot collide with the ButtonSize keys above.
        item("text overflow") {
                ButtonsTextScreenComposables.getTextOverflowText()(this)
            }
    }
}
