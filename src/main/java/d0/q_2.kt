package d0

import c0.g1_2
import w.c
import w.k_2
import w.o_2
import kotlin.math.abs
import kotlin.math.sign

/**
 * Animates a settle from the current offset toward a target whose size matches the offset and
 * whose sign matches the velocity, so a fling can reverse direction.
 */
private class q_2(
    private val animationSpec: k_2<Float>
) : b_2<Float, o_2> {
    override suspend fun a(
        scope: g1_2,
        offset: Float,
        velocity: Float,
        onAnimationStep: (Float) -> Unit,
    ): a_2<Float, o_2> {
        // The state starts at zero and carries the incoming velocity.
        val animationState = c(0f, velocity)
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
