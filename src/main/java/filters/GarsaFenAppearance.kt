/*
 * Maps a FilterChipState to the title, subtitle, background and border a filter chip is drawn
 * with, taking each colour from the design tokens. Only the border changes between states: DEFAULT
 * gets a 1.dp neutral secondary stroke, and SELECTED gets a 2.dp accent secondary one.
 */
package filters

import androidx.compose.foundation.BorderStroke
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import theme.DesignTokens

data class GarsaFenAppearance(
    val title: Color,
    val subtitle: Color,
    val background: Color,
    val border: BorderStroke,
) {
    companion object {
        @Composable
        fun fromState(state: FilterChipState): GarsaFenAppearance = when (state) {
            FilterChipState.DEFAULT -> GarsaFenAppearance(
                title = DesignTokens.colors.content.neutral.primary,
                subtitle = DesignTokens.colors.content.neutral.secondary,
                background = DesignTokens.colors.surface.tertiary,
                border = BorderStroke(
                    width = 1.dp,
                    color = DesignTokens.colors.border.neutral.secondary
                )
            )

            FilterChipState.SELECTED -> GarsaFenAppearance(
                title = DesignTokens.colors.content.neutral.primary,
                subtitle = DesignTokens.colors.content.neutral.secondary,
                background = DesignTokens.colors.surface.tertiary,
                border = BorderStroke(
                    width = 2.dp,
                    color = DesignTokens.colors.border.accent.secondary
                )
            )
        }
    }
}
