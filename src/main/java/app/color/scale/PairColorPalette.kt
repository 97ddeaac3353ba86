/*
 * Two fixed colours, equal in value to LightColorPalette.shade3 and shade11 but declared
 * separately, so editing one palette leaves the other unchanged.
 */
package app.color.scale

import androidx.compose.ui.graphics.Color

class PairColorPalette {
    companion object {
        val shade1 = Color(4294046193L)
        val shade2 = Color(4279242768L)
    }
}
