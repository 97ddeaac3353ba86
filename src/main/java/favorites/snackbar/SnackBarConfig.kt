/*
 * Holds the snackbar's stroke width and its tall and short heights.
 */
package favorites.snackbar

import androidx.compose.ui.unit.dp

private data object SnackBarConfig {
    val StrokeWidth = 1.dp
    val TallHeight = 64.dp
    val ShortHeight = 52.dp
}
