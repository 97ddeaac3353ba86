/*
 * Two named brand colours, reached through the BrandColorsAccessor companion object.
 */
package app.color.scale

import androidx.compose.ui.graphics.Color

class BrandColors {
    companion object BrandColorsAccessor {
        val lightShade = Color(4282422844)
        val darkShade = Color(4283676494)
    }
}
