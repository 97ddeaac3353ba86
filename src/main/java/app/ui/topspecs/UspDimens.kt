package app.ui.topspecs

import androidx.compose.ui.unit.dp

/** Sizes of a USP row's leading image and trailing action icon. */
internal object UspDimens {
    val iconSize = 32.dp
    val actionIconSize = 24.dp
}
