package recentorders.ui

import androidx.compose.runtime.Composable
import app.color.scale.ElevenShadePaletteC
import app.color.scale.LightColorPalette
import app.color.scale.PairColorPalette
import app.typography.AppFonts
import providers.colorProvider
import res.glance.DynamicColors
import res.glance.GlanceTheme
import text.GlanceFontWeights
import text.GlanceTextStyle
import theme.GlanceColorScheme
import theme.glanceColorScheme

/**
 * Dark mode uses the dynamic colors from DynamicColors; light mode always uses the fixed Vallarel
 * scheme.
 */
@Composable
internal fun RecentOrdersTheme(darkTheme: Boolean, content: @Composable () -> Unit) {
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
 * Regular weight at 16 size, for main widget text.
 */
internal val RecentOrdersWidgetTextPrimary: GlanceTextStyle
    @Composable get() = GlanceTextStyle(
        fontWeight = GlanceFontWeights.regular,
        fontSize = AppFonts.FontSize.FontSize16.size,
    )

/**
 * Bold at 13 size, for small emphasised widget text.
 */
internal val RecentOrdersWidgetTextPrimaryXSmall: GlanceTextStyle
    @Composable get() = GlanceTextStyle(
        fontWeight = GlanceFontWeights.bold,
        fontSize = AppFonts.FontSize.FontSize13.size,
    )

/**
 * Fixed light scheme. glanceColorScheme takes its arguments by position, so reordering or adding
 * an entry moves every later color to a different role; check the parameter order before editing.
 */
internal val VallarelThemeColors:
    GlanceColorScheme
    @Composable get() {
        // Twenty-seven providers drawn from the two palette pairs, the ElevenShadePaletteC shades
        // and one LightColorPalette shade.
        return glanceColorScheme(
            colorProvider(PairColorPalette.second),
            colorProvider(PairColorPalette.first),
            colorProvider(ElevenShadePaletteC.shade2),
            colorProvider(PairColorPalette.second),
            colorProvider(PairColorPalette.second),
            colorProvider(PairColorPalette.first),
            colorProvider(ElevenShadePaletteC.shade5),
            colorProvider(PairColorPalette.second),
            colorProvider(PairColorPalette.second),
            colorProvider(PairColorPalette.first),
            colorProvider(ElevenShadePaletteC.shade5),
            colorProvider(PairColorPalette.second),
            colorProvider(LightColorPalette.shade6),
            colorProvider(ElevenShadePaletteC.shade2),
            colorProvider(PairColorPalette.first),
            colorProvider(PairColorPalette.second),
            colorProvider(ElevenShadePaletteC.shade1),
            colorProvider(PairColorPalette.second),
            colorProvider(ElevenShadePaletteC.shade2),
            colorProvider(PairColorPalette.second),
            colorProvider(ElevenShadePaletteC.shade2),
            colorProvider(PairColorPalette.second),
            colorProvider(ElevenShadePaletteC.shade8),
            colorProvider(PairColorPalette.first),
            colorProvider(ElevenShadePaletteC.shade2),
            colorProvider(PairColorPalette.first),
            colorProvider(ElevenShadePaletteC.shade2),
        )
    }
