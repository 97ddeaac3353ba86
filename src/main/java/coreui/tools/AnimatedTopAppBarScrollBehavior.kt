@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package coreui.tools

import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.DecayAnimationSpec
import androidx.compose.animation.core.animate
import androidx.compose.animation.core.tween
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.material3.TopAppBarState
import androidx.compose.ui.unit.Density
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Replaces gradual offset tracking with a fixed 150 ms snap between fully expanded and fully
 * collapsed.
 */
internal abstract class AnimatedTopAppBarScrollBehavior(
    override val state: TopAppBarState,
    private val coroutineScope: CoroutineScope,
    private val density: Density,
) : TopAppBarScrollBehavior {

    private var accumulatedDistance = 0f
    protected var isAnimating: Boolean = false
        private set

    /** Indicates whether the top app bar is pinned. */
    override val isPinned: Boolean = false

    /**
     * Both specs are null because settling is done by animateStateChange.
     */
    override val snapAnimationSpec: AnimationSpec<Float>? = null

    override val flingAnimationSpec: DecayAnimationSpec<Float>? = null


    /**
     * Returns at once; the offset changes later in the coroutine, and isAnimating stays true until
     * it ends or is cancelled.
     */
    protected fun animateStateChange(previousOffset: Float, newOffset: Float){
        isAnimating = true
        coroutineScope.launch {
            try {
                animate(
                    initialValue = previousOffset,
                    targetValue = newOffset,
                    animationSpec = tween(durationMillis = 150)
                ) { value, _ -> state.heightOffset = value }
            } finally {
                // Runs on cancellation too, so a cancelled scope cannot leave input blocked.
                isAnimating = false
            }
        }
    }

    /**
     * Accumulate the scroll distance, returning true if the value is below the threshold.
     * Once the accumulated distance reaches the threshold, reset it to zero and return false
     * so that the caller performs its collapse logic.
     *
     * Usage:
     * ```
     * if(accumulateBelowThreshold(available.y)) return Offset.Zero
     * // Otherwise, perform collapse logic
     * ```
     */
    protected fun accumulateBelowThreshold(y: Float): Boolean {
        // The absolute value is used, so scrolls in opposite directions add up instead of
        // cancelling.
        accumulatedDistance += kotlin.math.abs(y)

        // At density 2.0 the 75 dp threshold is 150 px.
        val threshold = with(density){ scrollThreshold.roundToPx() }

        if (accumulatedDistance < threshold) {
            return true
        } else {
            // The overshoot is dropped rather than carried over, so each snap needs a full
            // threshold.
            accumulatedDistance = 0f
        }
        return false
    }
}
