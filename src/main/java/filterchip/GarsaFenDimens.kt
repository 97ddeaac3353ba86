package filterchip

import androidx.compose.ui.unit.dp

object GarsaFenDimens {
    /**
     * The chip width is fixed, and the chip's text ellipsizes inside it.
     */
    val chipWidth = 184.dp
    val iconSize = 56.dp
    val maxWidth = 104.dp
    val padding = 48.dp
    val minHeight = 64.dp
    /**
     * Used as the chip height.
     */
    val imageOffset = 72.dp
    val avatarSize = 64.dp
    /** Largest size of the brand image inside the brand chip. */
    val imageMaxWidth get() = avatarSize
    val imageMaxHeight get() = padding
}
