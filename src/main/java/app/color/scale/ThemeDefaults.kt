/*
 * Builds the two complete themes from the scheme, border, text, icon, divider and filter
 * factories. It exposes the light one as the default of a composition local and can overwrite a
 * theme in place from another.
 */
package app.color.scale

import androidx.compose.runtime.staticCompositionLocalOf

object ThemeDefaults {

/**
 * The light theme is only the fallback when no value is provided. Changes made in place by
 * copyTheme reach readers through state-backed fields such as isLight, not through this local.
 */
val LocalTheme =
    staticCompositionLocalOf { defaultTheme() }

private fun defaultTheme() = lightTheme()

fun darkTheme() =
    ThemeColors2(
        background = ColorSchemes.lightScheme(),
        border = lightBorderColors(),
        text = createDarkPrimaryColors(),
        icon = createDarkColors(),
        divider = createDarkTriple(),
        filter = createDarkNeutralState(),
        isLight = false,
    )

/**
 * ColorSchemes.darkScheme() and darkBorderColors() hold the light surfaces (base0 #f1f1f1, neutral
 * from white), so they go with the light text, icons, dividers and filters.
 */
fun lightTheme() =
    ThemeColors2(
        background = ColorSchemes.darkScheme(),
        border = darkBorderColors(),
        text = createLightPrimaryColors(),
        icon = createLightColors(),
        divider = createLightTriple(),
        filter = createLightNeutralState(),
        isLight = true,
    )

/**
 * Switches a theme in place. Each part is handed, with its counterpart from other, to a copy-into
 * function, and isLight is reassigned, so code already holding this theme keeps the same objects.
 */
fun ThemeColors2.copyTheme(other: ThemeColors2) {
    with(ColorSchemes) { background.copyColors(other.background) }
    this.border.copyBorderColors(other.border)
    text.copyPrimaryColors(other.text)
    icon.copyColors(other.icon)
    copyInto(divider, other.divider)
    copyNeutralInto(filter, other.filter)
    isLight = other.isLight
}
}
