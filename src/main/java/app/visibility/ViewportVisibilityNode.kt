/*
 * Checks whether a node's top-left corner lies inside a window of the given width and height. It
 * calls onVisibilityChange only when that answer changes, keeping the last answer in
 * isPreviouslyVisible.
 */
package app.visibility

import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.boundsInWindow
import androidx.compose.ui.node.GlobalPositionAwareModifierNode

@Deprecated("")
internal class ViewportVisibilityNode(
    var windowWidth: Int = 0,
    var windowHeight: Int = 0,
    var onVisibilityChange: (Boolean) -> Unit = {},
    private var isPreviouslyVisible: Boolean = false,
) : Modifier.Node(), GlobalPositionAwareModifierNode {

    override fun onGloballyPositioned(coordinates: LayoutCoordinates) {
        val bounds = coordinates.boundsInWindow()

        // An all-zero rectangle counts as hidden, and false is reported only if the node was last
        // reported visible.
        if (bounds == Rect.Zero) {
            if (isPreviouslyVisible) {
                isPreviouslyVisible = false
                onVisibilityChange(false)
            }
            return
        }

        // Only the top-left corner is tested, inclusively: in a 1080×1920 window, top 1920 is
        // visible and top 1921 is not.
        val isNowVisible = bounds.left in 0f..windowWidth.toFloat() &&
                bounds.top in 0f..windowHeight.toFloat()

        if (isPreviouslyVisible != isNowVisible) {
            isPreviouslyVisible = isNowVisible
            onVisibilityChange(isNowVisible)
        }
    }
}
