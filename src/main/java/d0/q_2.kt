/*
 * Begins a fling-like step from a zero-valued animation state that carries the caller's velocity,
 * passing the scope's d call a direction-adjusted target, the raw offset and the stored spec, and
 * returning its result.
 */
package d0

import androidx.compose.foundation.gestures.ScrollScope
import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.AnimationState
import androidx.compose.animation.core.AnimationVector1D
import kotlin.math.abs
import kotlin.math.sign

private class q_2(
    private val animationSpec: AnimationSpec<Float>
) : b_2<Float, AnimationVector1D> {
    override suspend fun a(
        scope: ScrollScope,
        offset: Float,
        velocity: Float,
        onAnimationStep: (Float) -> Unit,
    ): a_2<Float, AnimationVector1D> {
        // For example, offset -120f with velocity 300f gives target 120f; velocity 0f makes sign
        // return 0f, so the target becomes 0f.
        val animationState = AnimationState(0f, velocity)
        // target keeps the offset's size but follows the direction of the velocity
        return scope.d(
            abs(offset) * sign(velocity),
            offset,
            animationState,
            animationSpec,
            onAnimationStep
        )
    }
}
