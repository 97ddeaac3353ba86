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
        // Only the callback identity is compared; elements that differ only in window width or
        // height count as equal, so update does not run for them.
        return onVisibilityChange === otherModifier.onVisibilityChange
    }

    /**
     * Hashes the same single field that equals compares.
     */
    override fun hashCode() = onVisibilityChange.hashCode()
}
