/*
 * Fixed dp sizes shared by the preview thumbnails, the counter tile and the surface.
 */
package ui.preview

import androidx.compose.ui.unit.dp

internal object PreviewDimens {
    val itemSize = 64.dp
    val counterSize = 48.dp
    val thumbnailSize = 72.dp
}
