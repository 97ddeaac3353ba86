/*
 * Supplies the token-based defaults that FilterButton uses. Each per-state function maps a
 * FilterButtonState onto the generic border or colors builders, or onto an IndicatorStyle.
 * defaultPadding maps a ButtonSize instead. Every function here is composable because it reads
 * VallarelThemeTokens, so it must be called from composition, as FilterButton's default arguments
 * are.
 */
package filterchip

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import button.colors.IndicatorStyle
import gr.vallarel.designsystem.components.buttons.ButtonSize
import theme.VallarelThemeTokens

object FilterButtonDefaults {
    @Composable
    fun border(
        width: Dp = VallarelThemeTokens.shapes.borderWidth.thin,
        color: Color = VallarelThemeTokens.colors.border.neutral.secondary,
    ): BorderStroke = BorderStroke(width, color)

    /**
     * The defaults equal the Default state's colours, so colors() with no arguments matches
     * defaultColors(Default).
     */
    @Composable
    fun colors(
        containerColor: Color = Color.Transparent,
        textColor: Color = VallarelThemeTokens.colors.text.body.primary,
        iconColor: Color = VallarelThemeTokens.colors.icon.neutral.primary,
    ) = FilterButtonColors(
        containerColor = containerColor,
        textColor = textColor,
        iconColor = iconColor,
    )

    @Composable
    fun defaultBorder(state: FilterButtonState): BorderStroke {
        // This when lists every state with no else branch. Adding a FilterButtonState therefore
        // fails to compile here until the new state gets a border colour. The width stays the thin
        // default for all three states.
        return when (state) {
            FilterButtonState.Default -> border(
                color = VallarelThemeTokens.colors.border.neutral.secondary,
            )

            FilterButtonState.Selected -> border(
                color = VallarelThemeTokens.colors.border.neutral.primary,
            )

            FilterButtonState.Disabled -> border(
                color = VallarelThemeTokens.colors.border.neutral.disabled,
            )
        }
    }

    @Composable
    fun defaultIndicatorStyle(state: FilterButtonState): IndicatorStyle {
        // Disabled keeps the same two token colours but at alpha 0.15f. Default and Selected share
        // the full-strength style through else, which also catches any state added later without a
        // compile error.
        return when (state) {
            FilterButtonState.Disabled -> IndicatorStyle(
                backgroundColor = VallarelThemeTokens.colors.background.accent.strong.copy(alpha = 0.15f),
                contentColor = VallarelThemeTokens.colors
                    .text
                    .inverse
                    .primary
                    .copy(alpha = 0.15f),
            )

            else -> IndicatorStyle(
                backgroundColor = VallarelThemeTokens.colors
                    .background
                    .accent
                    .strong,
                contentColor = VallarelThemeTokens.colors
                    .text
                    .inverse
                    .primary,
            )
        }
    }

    /**
     * Selected is the only state with a filled container; Default and Disabled share Color.Transparent and
     * differ in text and icon colours alone.
     */
    @Composable
    fun defaultColors(state: FilterButtonState): FilterButtonColors {
        return when (state) {
            FilterButtonState.Default -> colors(
                containerColor = Color.Transparent,
                textColor = VallarelThemeTokens.colors.text.body.primary,
                iconColor = VallarelThemeTokens.colors.icon.neutral.primary,
            )

            // Selected differs from Default only in containerColor; the text and icon colours
            // match.
            FilterButtonState.Selected ->
                colors(
                    containerColor = VallarelThemeTokens.colors.background.accent.subtle,
                    textColor = VallarelThemeTokens.colors.text.body.primary,
                    iconColor = VallarelThemeTokens.colors.icon.neutral.primary,
                )

            FilterButtonState.Disabled ->
                colors(
                    containerColor = Color.Transparent,
                    textColor = VallarelThemeTokens.colors.text.body.disabled,
                    iconColor = VallarelThemeTokens.colors.icon.neutral.disabled,
                )
        }
    }

    @Composable
    fun defaultPadding(size: ButtonSize) =
        if (size == ButtonSize.LargeSize) {
            PaddingValues(
                start = VallarelThemeTokens.spacing.large,
                end = VallarelThemeTokens.spacing.xSmall,
                top = VallarelThemeTokens.spacing.xSmall,
                bottom = VallarelThemeTokens.spacing.xSmall,
            )
        } else {
            PaddingValues(
                start = VallarelThemeTokens.spacing.medium,
                end = VallarelThemeTokens.spacing.xxSmall,
                top = 0.dp,
                bottom = 0.dp,
            )
        }
}
