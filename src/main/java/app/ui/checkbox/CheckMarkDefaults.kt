package app.ui.checkbox

import androidx.compose.ui.graphics.vector.PathNode
import androidx.compose.ui.graphics.vector.addPathNodes
import androidx.compose.ui.unit.dp

/** Sizes of the check mark: the 14 dp check icon, the box's corner radius and its border. */
object CheckMarkDefaults {
    val iconSize = 14.dp
    val cornerRadius = 4.dp
    val strokeWidth = 1.dp

    /** The check stroke in the icon's 14 by 14 viewport: down to the bottom left, then up right. */
    val checkPath: List<PathNode> = addPathNodes("M3,7.5L5.75,10.25L11,4")
}
