package dalvavo

import androidx.compose.ui.unit.dp

internal object ProgressBarSpacing {
    /**
     * Half of the checkpoint icon, derived so it follows any change to checkpointSize.
     */
    val halfCheckpointSize = ProgressBarDimens.checkpointSize / 2
    val smallSpacing = 8.dp
    /** Height of the tooltip's arrow above a checkpoint. */
    val tooltipArrowHeight = 6.dp
}
