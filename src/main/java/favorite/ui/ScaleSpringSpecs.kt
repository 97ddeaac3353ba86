/*
 * Holds scale targets for a press animation, with SCALE_UP at 1.2 times IDLE, and a bouncy, stiff
 * spring to animate between them.
 */
package favorite.ui

import androidx.compose.animation.core.Spring
import androidx.compose.animation.core.SpringSpec
import androidx.compose.animation.core.spring

private enum class ScaleState(val scale: Float) {
    SCALE_UP(1.2f),
    IDLE(1f);

    companion object
}

private fun <T> scaleSpring(): SpringSpec<T> = spring(
    Spring.DampingRatioMediumBouncy,
    Spring.StiffnessHigh
)
