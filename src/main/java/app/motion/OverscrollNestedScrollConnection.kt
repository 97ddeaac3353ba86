/*
 * Drives the shared overscroll offset from nested scroll and fling events. While a child scrolls,
 * leftover deltas are added to the offset. Once the offset is nonzero, pre-scroll deltas are taken
 * first, so the user pulls the overscroll back before the child moves again. Each new offset is
 * clamped to plus or minus the bound and cannot cross zero in one step. On fling, the offset
 * springs back to zero or decays past zero and snaps there, and the velocity used is reported as
 * consumed; the post-fling step springs back with whatever velocity remains.
 */
package app.motion

import androidx.compose.runtime.MutableFloatState
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.ui.geometry.Offset
import kotlin.jvm.internal.Ref
import kotlin.math.sign
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.calculateTargetValue
import androidx.compose.animation.core.exponentialDecay
import androidx.compose.animation.core.SpringSpec
import androidx.compose.ui.unit.Velocity

internal class OverscrollNestedScrollConnection(
    private val animatable: Animatable<Float, AnimationVector1D>,
    private val orientation: Orientation,
    private val overscrollAmount: MutableFloatState,
    private val coroutineScope: CoroutineScope,
    private val animationSpec: SpringSpec<Float>,
    private val onFingerLifted: (Boolean) -> Unit,
    private val canOvershootOnFling : Boolean,
) : NestedScrollConnection {
    /**
     * Adds the child's leftover delta to the offset. The snap runs in a launched coroutine, so the
     * current value is read when that coroutine runs, and nothing is reported as consumed.
     */
    override fun onPostScroll(
        consumed: Offset,
        available: Offset,
        source: NestedScrollSource,
    ): Offset {
        // Adjust overscroll based on available scrolling
        coroutineScope.launch {
            animatable.snapTo(available.toOverscrollDelta())
        }
        return Offset.Zero
    }

    override fun onPreScroll(
        available: Offset,
        source: NestedScrollSource,
    ): Offset {
        // Signals a finger on screen for every pre-scroll, before any early return.
        onFingerLifted.invoke(false)
        // With no overscroll, or for SideEffect scrolls, the event is left to the default
        // handling.
        if (animatable.value == 0f || source == NestedScrollSource.SideEffect) {
            return super.onPreScroll(available, source)
        }
        coroutineScope.launch {
            animatable.snapTo(available.toOverscrollDelta())
        }
        // The whole delta is claimed so the child does not scroll while the overscroll is being
        // reduced.
        return available
    }

    override suspend fun onPreFling(available: Velocity): Velocity {
        val xc = when (orientation) {
            Orientation.Horizontal -> available.x
            else -> 0f
        }
        // Only a leftward horizontal fling (negative x) reports a lifted finger, and only when
        // overshooting on fling is allowed.
        if(xc < 0f){
            if(canOvershootOnFling)
                onFingerLifted.invoke(true)
        }

        val initialVelocity = orientation.selectComponent(available)
        // Only handle the fling while overscrolled and moving along the axis
        if (isOverscrolling(animatable.value, initialVelocity)) {
            val remainingVelocity = initialVelocity
            // Set the velocity to the initial value
            val result =
                Ref.FloatRef().apply {
                    element = remainingVelocity
                }
            // Captured before animating so the decay step can tell when the offset crosses zero.
            val sign = sign(animatable.value)

            // Calculate the end state after the fling
            val targetValue = exponentialDecay<Float>().calculateTargetValue(animatable.value, remainingVelocity)

            // If the target value and the current value have the same sign, animate the value to zero.
            if (hasSameSign(targetValue, sign)) {
                // The fling would end on the same side, so the offset springs back to zero
                // carrying the fling velocity.
                animatable.animateTo(
                    targetValue = 0f,
                    animationSpec = animationSpec,
                    initialVelocity = remainingVelocity,
                )
            } else {
                onFingerLifted.invoke(false)
                // When the decay crosses zero, the step snaps to zero, which cancels this decay;
                // the resulting exception is swallowed here.
                try {
                    animatable.animateDecay(
                        initialVelocity = remainingVelocity,
                        animationSpec = exponentialDecay(),
                    ) {
                        // Snap back to zero once the value changes sign
                        animateDecayStep(sign, result, this)
                    }
                } catch (e: Exception) {
                    // no-op
                }
            }

            // In the spring branch the full velocity is reported as consumed; in the decay branch,
            // the velocity left at the crossing has already been subtracted.
            return orientation.toOffset(result.element)
        }
        return super.onPreFling(available)
    }

    override suspend fun onPostFling(
        consumed: Velocity,
        available: Velocity,
    ): Velocity {
        // Start the overscrollDelta animation from the available post scroll Fling original
        // velocity
        val initialVelocity = orientation.selectComponent(available)

        // Springs the offset back to zero starting from the unused velocity, then claims all of
        // that velocity.
        animatable.animateTo(
            targetValue = 0f,
            animationSpec = animationSpec,
            initialVelocity = initialVelocity,
        )
        return available
    }

    private fun Offset.toOverscrollDelta(): Float {
        val currentOverscroll = animatable.value
        return computeOverscroll(currentOverscroll)
    }

    /**
     * Example: a current value of 50 with a delta of -80 gives -30, which the positive-side rule
     * raises to 0, so one step cannot flip the offset's side. From 0, the result is only clamped
     * to the bound.
     */
    private fun Offset.computeOverscroll(currentOverscroll: Float): Float {
        val newOverscroll = currentOverscroll + when (orientation) {
            Orientation.Vertical -> y
            Orientation.Horizontal -> x
        }
        return newOverscroll
            .coerceIn(-overscrollAmount.getOverscrollAmount(), overscrollAmount.getOverscrollAmount())
            .let { overscroll ->
                when {
                    currentOverscroll > 0f -> overscroll.coerceAtLeast(0f)
                    currentOverscroll < 0f -> overscroll.coerceAtMost(0f)
                    else -> overscroll
                }
            }
    }

    private fun animateDecayStep(
        sign: Float,
        result: Ref.FloatRef,
        animatable: Animatable<Float, AnimationVector1D>,
    ) {
        // Runs on each decay frame. On the first frame whose sign differs from the starting sign,
        // it records the spent velocity and snaps the field animatable, which is the same object
        // passed in here, to zero.
        if (sign(animatable.value) != sign) {
            // Remove the velocity already spent and snap back to zero
            result.element -= animatable.velocity
            coroutineScope.launch {
                this@OverscrollNestedScrollConnection.animatable.snapTo(0f)
            }
        }
    }
}
