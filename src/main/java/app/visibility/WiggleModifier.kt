/*
 * Compose modifier element that builds a WiggleNode from an optional View and a float Animatable,
 * and on update pushes the current values into the existing node.
 */
package app.visibility

import android.view.View
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.ui.node.ModifierNodeElement

internal data class WiggleModifierElement(
    val view: View?,
    val shake: Animatable<Float, AnimationVector1D>
) : ModifierNodeElement<WiggleNode>() {

    override fun create(): WiggleNode = WiggleNode(view, shake)

    override fun update(node: WiggleNode) {
        node.shake = shake
        node.view = view
    }
}
