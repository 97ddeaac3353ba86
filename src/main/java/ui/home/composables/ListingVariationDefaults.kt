package ui.home.composables

import androidx.compose.ui.unit.dp

/** Sizes of the variation tiles under a listing item: colour dots and image thumbnails. */
internal object ListingVariationDefaults {
    val colorSize = 32.dp
    val borderWidth = 1.dp
    val selectedBorderWidth = 2.dp
    /** The coloured dot shrinks a little inside the thicker selected border. */
    val colorPadding = 2.dp
    val selectedColorPadding = 4.dp
    val thumbnailWidth = 48.dp
    val thumbnailHeight = 64.dp
}
