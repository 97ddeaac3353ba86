/*
 * Fixed dp sizes shared by the progress track, checkpoints and explainer icons.
 */
package dalvavo

import androidx.compose.ui.unit.dp

internal object ProgressBarDimens {
    val checkpointSize = 32.dp
    val labelSpacing = 14.dp
    val largeSpacing = 32.dp
    val smallSpacing = 8.dp
}
