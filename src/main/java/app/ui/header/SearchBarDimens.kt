package app.ui.header

import androidx.compose.ui.unit.dp

/**
 * Sizes of the header's search bar: its height, the inset of its content and the width of its
 * leading image.
 */
internal object SearchBarDimens {
    val height = 40.dp
    val horizontalPadding = 12.dp
    val imageWidth = 24.dp
}
