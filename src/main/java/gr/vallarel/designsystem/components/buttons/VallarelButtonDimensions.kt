/*
 * Picks start and end horizontal padding from the button size and whether each side shows an icon.
 * Each side is chosen on its own, and an icon drops that side one spacing step.
 */
package gr.vallarel.designsystem.components.buttons

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp
import theme.VallarelThemeTokens

// A side that shows an icon gets a smaller padding than a side with text only.
@Composable
fun vallarelButtonHorizontalPadding(
    buttonSize: ButtonSize,
    withStartIcon: Boolean,
    withEndIcon: Boolean
): Pair<Dp, Dp> {
    // Example: Medium with a start icon but no end icon gives (spacing.small, spacing.medium).
    val startDp = when (buttonSize) {
        ButtonSize.Large -> if (withStartIcon) VallarelThemeTokens.spacing.medium else VallarelThemeTokens.spacing.large
        ButtonSize.Medium -> if (withStartIcon) VallarelThemeTokens.spacing.small else VallarelThemeTokens.spacing.medium
        ButtonSize.Small -> if (withStartIcon) VallarelThemeTokens.spacing.xSmall else VallarelThemeTokens.spacing.small
    }

    val endDp = when (buttonSize) {
        ButtonSize.Large -> if (withEndIcon) VallarelThemeTokens.spacing.medium else VallarelThemeTokens.spacing.large
        ButtonSize.Medium -> if (withEndIcon) VallarelThemeTokens.spacing.small else VallarelThemeTokens.spacing.medium
        ButtonSize.Small -> if (withEndIcon) VallarelThemeTokens.spacing.xSmall else VallarelThemeTokens.spacing.small
    }

    // The first value is the start padding and the second the end padding.
    return Pair(startDp, endDp)
}
