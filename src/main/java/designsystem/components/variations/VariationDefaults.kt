package designsystem.components.variations

import androidx.compose.ui.unit.dp

/**
 * Shared dimensions for variation tiles; height is a fixed 60dp.
 */
internal object VariationDefaults {
    val height = 60.dp

    /** Height of the image on top of an image variation tile: the tile height. */
    val imageSize = height
}
