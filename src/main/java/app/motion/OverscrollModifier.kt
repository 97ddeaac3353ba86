/*
 * Turns nested-scroll overscroll into a bounded, eased amount reported to a callback. The modifier
 * keeps an Animatable offset, a limit equal to the layout's size along the scroll axis, and a
 * clamp bound of scale times that limit. onSizeChanged refreshes the limit and the bound, and the
 * nested scroll connection moves the offset. A coroutine watches the offset, works out the
 * direction of each change, normalizes the value against one and a half times the limit, maps it
 * through MotionDefaults.spec and scales it back before calling onNewOverscrollAmount. The
 * remaining helpers pick or build one axis value and test the sign cases used by the fling logic.
 */
package app.motion

import androidx.compose.ui.Modifier
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshotFlow
import androidx.compose.foundation.gestures.Orientation
import kotlin.jvm.internal.Ref
import kotlin.math.sign
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import app.nestedscroll.nestedScroll
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.SpringSpec
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.Velocity

@Composable
fun Modifier.customOverscroll(
    orientation: Orientation,
    scale: Float = 0.3f,
    canOvershootOnFling: Boolean,
    onNewOverscrollAmount: (newOverscrollAmount: Float, swipeDirection: SwipeDirection) -> Unit,
    onFingerLifted: (Boolean) -> Unit,
    animationSpec: SpringSpec<Float> = spring(
        stiffness = 200f,
    ),
): Modifier {
    // Shared with the connection, which writes it while dragging and flinging; the collector below
    // only reads it.
    val overscrollOffset = remember { Animatable(0f) }
    val previousOverscrollOffset = Ref.FloatRef()
    // Size of the layout along the axis; it starts at 1 so the division below has a nonzero
    // divisor before the first size arrives.
    val overscrollLimit = remember { mutableFloatStateOf(1f) }
    // Clamp bound for the offset, kept at scale times the limit; the connection holds the offset
    // within plus or minus this value.
    val overscrollAmount = remember { mutableFloatStateOf(0f) }

    LaunchedEffect(Unit) {
        snapshotFlow { overscrollOffset.value }
            .distinctUntilChanged()
            .collect(
                object : FlowCollector<Float> {
                    override suspend fun emit(value: Float) {
                        val previousValue = previousOverscrollOffset.element
                        // A smaller offset than the last one gives RIGHT_TO_LEFT and a larger one
                        // gives LEFT_TO_RIGHT, in either orientation.
                        val swipeDirection = when {
                            value < previousValue -> SwipeDirection.RIGHT_TO_LEFT
                            value > previousValue -> SwipeDirection.LEFT_TO_RIGHT
                            else -> SwipeDirection.IDLE
                        }
                        // Stored before mapping so the next emission compares against this value.
                        // Example: with a limit of 1000 and an offset of 300, the normalized input
                        // is 300 / 1500 = 0.2, and the spec output is then multiplied by 1000.
                        previousOverscrollOffset.element = value

                        // Normalize overscroll value
                        val normalized = value / (overscrollLimit.getOverscrollLimit() * 1.5f)

                        // Map through the motion spec and scale back to the limit
                        val scaledValue = MotionDefaults.spec.transform(normalized) * overscrollLimit.getOverscrollLimit()

                        // Notify listener with the adjusted value
                        onNewOverscrollAmount(scaledValue, swipeDirection)
                    }
                },
            )
    }

    val scope = rememberCoroutineScope()

    val nestedScrollConnection = remember {
        OverscrollNestedScrollConnection(
            animatable = overscrollOffset,
            orientation = orientation,
            overscrollAmount = overscrollAmount,
            coroutineScope = scope,
            animationSpec = animationSpec,
            onFingerLifted = onFingerLifted,
            canOvershootOnFling = canOvershootOnFling,
        )
    }

    // Re-remembered only when orientation or scale changes.
    val overScrollScroll: (IntSize) -> Unit =
        remember(orientation, scale) {
            { layoutSize ->
                overscrollLimit.overscroll(
                    orientation = orientation,
                    scale = scale,
                    overscrollAmount = overscrollAmount,
                    layoutSize = layoutSize,
                )
            }
        }

    // Size updates keep the limit and bound current, while the connection receives nested scroll
    // events from children.
    return onSizeChanged(overScrollScroll).nestedScroll(nestedScrollConnection)
}

internal fun Orientation.selectComponent(available: Velocity): Float {
    return when (this) {
        Orientation.Vertical -> available.y
        Orientation.Horizontal -> available.x
    }
}

/**
 * Puts the value on this axis and zero on the other; the fling code uses it to report consumed
 * velocity.
 */
internal fun Orientation.toOffset(consumedVelocity: Float): Velocity {
    return when (this) {
        Orientation.Vertical -> Velocity(0f, y = consumedVelocity)
        Orientation.Horizontal -> Velocity(x = consumedVelocity, 0f)
    }
}

internal fun MutableFloatState.getOverscrollAmount(): Float {
    return this.floatValue
}

private fun MutableFloatState.setOverscrollOffset(offset: Float) {
    this.floatValue = offset
}

private fun MutableFloatState.getOverscrollLimit(): Float = this.floatValue

private fun MutableFloatState.scaleOverscrollAmount(value: Float) {
    this.floatValue = value
}

/**
 * The receiver is the limit: it becomes the layout's height or width, and the bound then becomes
 * scale times that limit. For example, a width of 1080 and a scale of 0.3 give a bound of 324.
 */
private fun MutableFloatState.overscroll(
    orientation: Orientation,
    scale: Float,
    overscrollAmount: MutableFloatState,
    layoutSize: IntSize,
) {
    this.setOverscrollOffset(
        when (orientation) {
            Orientation.Vertical -> layoutSize.height
            Orientation.Horizontal -> layoutSize.width
        }.toFloat(),
    )
    // Update overscrollAmount immediately
    overscrollAmount.scaleOverscrollAmount(scale * this.getOverscrollLimit())
}

/**
 * True only when the offset is off zero and the velocity is nonzero.
 */
internal fun isOverscrolling(overscroll: Float, velocity: Float): Boolean {
    return overscroll != 0f && velocity != 0f
}

/**
 * Compares sign values, so a zero end value matches only a previous sign of zero.
 */
internal fun hasSameSign(predictedEndValue: Float, previousSign: Float): Boolean {
    return sign(predictedEndValue) == previousSign
}
