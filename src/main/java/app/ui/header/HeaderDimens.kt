package app.ui.header

import androidx.compose.ui.unit.dp

/**
 * Dimensions of the header: its content padding and the height of one header row.
 */
internal object HeaderDimens {
    val contentPadding = 32.dp
    val defaultHeight = HeaderSizing.largeSize
}
