package garlavik

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Size of the header close button, mirrored by the spacer beside the title.
 */
internal object GarlaVikSpacing {
    val spacing: Dp = 24.dp
    /** Radius of the sheet's top corners. */
    val cornerRadius: Dp = 16.dp
}
