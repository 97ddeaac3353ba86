/*
 * Binds a requester into the modifier-node system: create builds a node for it, and later changes
 * rebind that node instead of replacing it.
 */
package bringintoview

import androidx.compose.ui.node.ModifierNodeElement

/**
 * A modifier element that updates the BringIntoViewRequesterNode when it changes
 */
internal class BringIntoViewRequesterModifierElement(
    private val requester: BringIntoViewRequester
) : ModifierNodeElement<BringIntoViewRequesterNode>() {
    /**
     * Comparing only the requester means recomposing with the same requester skips update, while a
     * different one reuses the node through update.
     */
    override fun equals(other: Any?) = this === other ||
        (other is BringIntoViewRequesterModifierElement &&
            requester == other.requester)

    override fun hashCode(): Int = requester.hashCode()

    override fun create() = BringIntoViewRequesterNode(requester)

    override fun update(node: BringIntoViewRequesterNode) {
        node.setRequester(requester)
    }
}
