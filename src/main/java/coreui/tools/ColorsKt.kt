package coreui.tools

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import vallarel.sdk.domain.entities.common.ThemedHexColor

/**
 * @return [Color] parsed from this ARGB hex string
 */
public fun String.parseHexColor(): Color {
    // Accepts #RRGGBB or #AARRGGBB and throws IllegalArgumentException on any other format.
    return Color(android.graphics.Color.parseColor(this))
}

/**
 * @return [Color] of this themed color for the current system theme
 */
@Composable
public fun ThemedHexColor.toColor(): Color {
    val isDarkThemeEnabled = isSystemInDarkTheme()
    // Keyed on both the color and the theme, so switching dark mode re-parses while recompositions
    // reuse the parsed value.
    return remember(this, isDarkThemeEnabled) {
        select(isDarkThemeEnabled).hex.parseHexColor()
    }
}

/**
 * @return [Color] of this themed color for the given theme
 */
public fun ThemedHexColor.toColorLong(
    isDarkThemedEnabled: Boolean,
): Color {
    // Not composable and not remembered, so every call parses the hex string again.
    return select(isDarkThemedEnabled).hex.parseHexColor()
}
