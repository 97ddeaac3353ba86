package palette

import androidx.compose.ui.graphics.Color

/** Colours that stay the same in light and dark themes: the white behind seller logos. */
object StaticColors {
    val background = Color.White
}
