package ui.pill

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.ButtonDefaults
import androidx.compose.runtime.Composable
import theme.ThemeTokens

/**
 * Provides predefined [PillVariant] configurations for different pill styles.
 */
internal object PillVariants {

    /**
     * The Small Variant
     */
    @Composable
    fun small(
        padding: PaddingValues = ButtonDefaults.ContentPadding
    ) = PillVariant(
        borderWidth = ThemeTokens.shapes.borders.thin,
        shape = ThemeTokens.shapes.medium,
        contentPadding = padding,
        textStyle = ThemeTokens.typography.label.small.regular,
        textColor = ThemeTokens.colors.text.neutral.primary,
        maxLines = 1,
        applyTextWeight = false
    )

    /**
     * The Medium Variant.
     */
    @Composable
    fun medium() = PillVariant(
        borderWidth = ThemeTokens.shapes.borders.thin,
        shape = ThemeTokens.shapes.rounded,
        contentPadding = PaddingValues(
            start = ThemeTokens.spacing.medium,
            end = ThemeTokens.spacing.small
        ),
        textStyle = ThemeTokens.typography.label.small.regular,
        textColor = ThemeTokens.colors.text.neutral.primary,
        maxLines = 3,
        applyTextWeight = true
    )
}
