/*
 * Supplies a Compose modifier element that builds a WiggleNode from an optional View and a Float
 * Animatable. On update it hands both values to the existing node, and equals and hashCode cover
 * the same two fields.
 */
package gr.vallarel.common.ui.composables.ktx

import android.view.View
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.ui.node.ModifierNodeElement
import app.visibility.WiggleNode

/**
 * Modifier element that wiggles [view] driven by the [shake] animation.
 */
private class WiggleModifier constructor(
    private val view: View?,
    private val shake: Animatable<Float, AnimationVector1D>,
) : ModifierNodeElement<WiggleNode>() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        val otherModifier = other as? WiggleModifier ?: return false
        return view == otherModifier.view &&
            shake == otherModifier.shake
    }

    override fun hashCode(): Int {
        // A null view hashes as 0 before the animation's hash is mixed in.
        var result = view?.hashCode() ?: 0
        result = 31 * result + shake.hashCode()
        return result
    }

    override fun toString(): String = "WiggleModifier(view=$view, shake=$shake)"

    override fun create() = WiggleNode(view, shake)

    override fun update(node: WiggleNode) {
        // Both values are reassigned without checking whether they changed.
        node.shake = shake
        node.view = view
    }
}
