package app.cart.savedforlater

import androidx.compose.ui.unit.dp

/**
 * Sizes of the cart's saved-for-later card: the preview thumbnails overlap, each one
 * [ITEMS_PREVIEW_SPACING] dp to the right of the one before it.
 */
internal object SavedForLaterDimens {
    val ITEMS_PREVIEW_ICON = 40.dp
    const val ITEMS_PREVIEW_SPACING = 28
    val MORE_ITEMS_INDICATOR_SIZE = 40.dp
    val CONTENT_TOP = 0.dp
    /** A saved item row's image and its delete icon. */
    val imageSize = 72.dp
    val iconSize = 24.dp
}
