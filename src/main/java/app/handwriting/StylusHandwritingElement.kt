/*
 * Connects the slop callback to a StylusHandwritingNode: create builds the node once, and update
 * puts a new callback into the existing node, so any gesture already in progress keeps running.
 */
package app.handwriting

import androidx.compose.ui.node.ModifierNodeElement

internal class StylusHandwritingElement(
    private val onHandwritingSlopExceeded: () -> Unit,
) : ModifierNodeElement<StylusHandwritingNode>() {

    override fun create(): StylusHandwritingNode {
        return StylusHandwritingNode(onHandwritingSlopExceeded)
    }

    override fun update(node: StylusHandwritingNode) {
        node.onHandwritingSlopExceeded = onHandwritingSlopExceeded
    }

    override fun hashCode(): Int = onHandwritingSlopExceeded.hashCode()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is StylusHandwritingElement) return false

        // Lambdas compare by identity here, so a new lambda instance makes the elements unequal,
        // and update then runs.
        if (onHandwritingSlopExceeded !== other.onHandwritingSlopExceeded) return false

        return true
    }
}
