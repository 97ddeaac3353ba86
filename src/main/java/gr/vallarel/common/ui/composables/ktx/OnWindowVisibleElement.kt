package gr.vallarel.common.ui.composables.ktx

import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.ui.node.ModifierNodeElement
import app.visibility.ViewportVisibilityNode as OnWindowVisibleNode

@OptIn(ExperimentalLayoutApi::class)
private class OnWindowVisibleElement(
    private val windowWidth: Int,
    private val windowHeight: Int,
    private val onVisibilityChange: (visible: Boolean) -> Unit,
) : ModifierNodeElement<OnWindowVisibleNode>() {

    override fun create() = OnWindowVisibleNode(windowWidth, windowHeight, onVisibilityChange)

    /**
     * Each field is written only when it differs from what the node already holds.
     */
    override fun update(node: OnWindowVisibleNode) {
        if (windowWidth != node.windowWidth) {
            node.windowWidth = windowWidth
        }
        if (windowHeight != node.windowHeight) {
            node.windowHeight = windowHeight
        }
        if (onVisibilityChange != node.onVisibilityChange) {
            node.onVisibilityChange = onVisibilityChange
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        val otherModifier = other as? OnWindowVisibleElement ?: return false
        // The window size and the callback identity are compared, so a change in any of them
        // makes update run.
        return windowWidth == otherModifier.windowWidth &&
            windowHeight == otherModifier.windowHeight &&
            onVisibilityChange === otherModifier.onVisibilityChange
    }

    /**
     * Hashes the callback, one of the fields that equals compares.
     */
    override fun hashCode() = onVisibilityChange.hashCode()
}
