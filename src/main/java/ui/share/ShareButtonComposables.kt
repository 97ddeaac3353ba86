/*
 * Builds one horizontal row that shows ShareButton for every ButtonSize and ButtonStyle pair,
 * spaced by the theme's item spacing.
 */
package ui.share

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import app.buttons.ButtonSize
import app.buttons.ButtonStyle
import theme.VallarelThemeTokens

internal object ShareButtonComposables {

    // Shows the share button in every size and style combination.
    private val rowLambda: @Composable () -> Unit = {
        Row(
            horizontalArrangement = Arrangement.spacedBy(VallarelThemeTokens.spacing.itemSpacing),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Size is the outer loop and style the inner one, so buttons are grouped by size; for
            // example, two sizes and three styles give six buttons.
            for (size in ButtonSize.entries) {
                for (style in ButtonStyle.entries) {
                    ShareButton(onClick = {}, style = style, size = size)
                }
            }
        }
    }
}
