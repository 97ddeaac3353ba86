package animation2

import androidx.compose.ui.graphics.Color
import vallarel.sdk.domain.entities.common.ThemedHexColor
import coreui.tools.parseHexColor

/**
 * Maps [ThemedHexColor] to a compose color value.
 *
 * @param isDarkTheme whether the dark theme is used.
 */
fun toComposeColor(color: ThemedHexColor?, isDarkTheme: Boolean): Color =
    color.resolveColor(isDarkTheme)

/**
 * A missing color, theme variant or value falls back to a default color instead of failing.
 */
private fun ThemedHexColor?.resolveColor(isDarkTheme: Boolean): Color =
    this?.select(isDarkTheme)?.value?.let {
        it.parseHexColor()
    } ?: Color.Unspecified
