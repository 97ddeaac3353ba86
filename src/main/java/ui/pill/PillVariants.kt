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
        borderWidth = ThemeTokens.shapes.a().a(),
        shape = ThemeTokens.shapes.c(),
        contentPadding = padding,
        textStyle = ThemeTokens.typography.c().b().a(),
        textColor = ThemeTokens.colors.h().h().b(),
        maxLines = 1,
        applyTextWeight = false
    )

    /**
     * The Medium Variant.
     */
    @Composable
    fun medium() = PillVariant(
        borderWidth = ThemeTokens.shapes.a().a(),
        shape = ThemeTokens.shapes.i(),
        contentPadding = PaddingValues(
            start = ThemeTokens.spacing.c(),
            end = ThemeTokens.spacing.g()
        ),
        textStyle = ThemeTokens.typography.c().b().a(),
        textColor = ThemeTokens.colors.h().h().b(),
        maxLines = 3,
        applyTextWeight = true
    )
}
