package animation2

import app.graphics.x1_2
import vallarel.sdk.domain.entities.common.ThemedHexColor
import tools.parseHexColor

/**
 * Maps [ThemedHexColor] to a compose color value.
 *
 * @param isDarkTheme whether the dark theme is used.
 */
fun toComposeColor(color: ThemedHexColor?, isDarkTheme: Boolean): x1_2 =
    color.resolveColor(isDarkTheme)

/**
 * A missing color, theme variant or value falls back to a default color instead of failing.
 */
private fun ThemedHexColor?.resolveColor(isDarkTheme: Boolean): x1_2 =
    this?.select(isDarkTheme)?.value?.let {
        parseHexColor(it)
    } ?: x1_2.b.h()
