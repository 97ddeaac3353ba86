package dalvavo

import androidx.compose.ui.unit.dp

private object ProgressBarSpacing {
    /**
     * Half of the checkpoint icon, derived so it follows any change to checkpointSize.
     */
    val halfCheckpointSize = ProgressBarDimens.checkpointSize / 2
    val smallSpacing = 8.dp
}
