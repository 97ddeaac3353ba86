/*
 * Defines the Glance colors and text styles for the recent orders widget. RecentOrdersTheme picks
 * either the ambient GlanceTheme colors or VallarelThemeColors, a scheme built from the app's
 * palette shades, and hands that scheme and the content to GlanceTheme. The text styles and the
 * scheme are composable getters, so they can only be read inside a composition, and each read
 * builds a new object.
 */
package recentorders.ui

import androidx.compose.runtime.Composable
import app.color.scale.ElevenShadePaletteC
import app.color.scale.LightColorPalette
import app.color.scale.PairColorPalette
import app.typography.AppFonts
import androidx.glance.unit.ColorProvider as colorProvider
import androidx.glance.GlanceTheme as DynamicColors
import androidx.glance.GlanceTheme
import androidx.glance.text.FontWeight as GlanceFontWeights
import androidx.glance.text.TextStyle as GlanceTextStyle
import androidx.glance.color.ColorProviders as GlanceColorScheme
import androidx.glance.color.colorProviders as glanceColorScheme

/**
 * Dark mode uses the dynamic colors from DynamicColors; light mode always uses the fixed Vallarel
 * scheme.
 */
@Composable
internal fun RecentOrdersTheme(darkTheme: Boolean, content: @Composable () -> Unit) {
    // DynamicColors is an import alias of GlanceTheme, so in dark mode this reuses whatever colors
    // are already provided by the enclosing composition.
    GlanceTheme(
        colors = if (darkTheme) {
            DynamicColors.colors
        } else {
            VallarelThemeColors
        },
        content = content
    )
}

/**
 * Normal weight at the app's Medium font size; used for the main widget text.
 */
internal val RecentOrdersWidgetTextPrimary: GlanceTextStyle
    @Composable get() = GlanceTextStyle(
        fontWeight = GlanceFontWeights.Normal,
        fontSize = AppFonts.FontSize.Medium.value,
    )

/**
 * Bold at the app's Smaller font size, for compact labels.
 */
internal val RecentOrdersWidgetTextPrimaryXSmall: GlanceTextStyle
    @Composable get() = GlanceTextStyle(
        fontWeight = GlanceFontWeights.Bold,
        fontSize = AppFonts.FontSize.Smaller.value,
    )

internal val VallarelThemeColors:
    GlanceColorScheme
    @Composable get() {
        // Every argument is positional and maps to the color role in the same place in
        // glanceColorScheme's parameter list, so reordering or removing a line shifts colors onto
        // other roles. Each provider wraps a single fixed palette color.
        return glanceColorScheme(
            colorProvider(PairColorPalette.shade2),
            colorProvider(PairColorPalette.shade1),
            colorProvider(ElevenShadePaletteC.shade2),
            colorProvider(PairColorPalette.shade2),
            colorProvider(PairColorPalette.shade2),
            colorProvider(PairColorPalette.shade1),
            colorProvider(ElevenShadePaletteC.shade5),
            colorProvider(PairColorPalette.shade2),
            colorProvider(PairColorPalette.shade2),
            colorProvider(PairColorPalette.shade1),
            colorProvider(ElevenShadePaletteC.shade5),
            colorProvider(PairColorPalette.shade2),
            colorProvider(LightColorPalette.shade6),
            colorProvider(ElevenShadePaletteC.shade2),
            colorProvider(PairColorPalette.shade1),
            colorProvider(PairColorPalette.shade2),
            colorProvider(ElevenShadePaletteC.shade1),
            colorProvider(PairColorPalette.shade2),
            colorProvider(ElevenShadePaletteC.shade2),
            colorProvider(PairColorPalette.shade2),
            colorProvider(ElevenShadePaletteC.shade2),
            colorProvider(PairColorPalette.shade2),
            colorProvider(ElevenShadePaletteC.shade8),
            colorProvider(PairColorPalette.shade1),
            colorProvider(ElevenShadePaletteC.shade2),
            colorProvider(PairColorPalette.shade1),
            colorProvider(ElevenShadePaletteC.shade2),
        )
    }
