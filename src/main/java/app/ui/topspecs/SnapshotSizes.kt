package app.ui.topspecs

import androidx.compose.ui.unit.dp

/** Sizes of the snapshot row's image strip and image. */
internal object SnapshotSizes {
    val imageContainerWidth = 96.dp
    val imageWidth = 72.dp
    val imageHeight = 72.dp
}
