/*
 * Holds what a FAB draws and runs on click: icon, label, colors and callback.
 */
package fab

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector

class FabAttributes(
    val fabIcon: ImageVector,
    val fabLabel: String,
    val containerColor: Color,
    val contentColor: Color,
    val onClickFabListener: () -> Unit
)
