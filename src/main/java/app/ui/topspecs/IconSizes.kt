package app.ui.topspecs

import androidx.compose.ui.unit.dp

/**
 * iconPadding is used as a size for the end icon, not as padding.
 */
internal object IconSizes {
    val iconSize = 32.dp
    val iconPadding = 18.dp
}
