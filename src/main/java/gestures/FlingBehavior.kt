package gestures

import androidx.compose.animation.rememberSplineBasedDecay
import androidx.compose.animation.splineBasedDecay
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

/**
 * Create a fling behavior that represents the default fling behavior for the current platform.
 *
 * @return default [PlatformFlingBehavior]
 */
fun createPlatformFlingBehavior(): PlatformFlingBehavior = NoOpFlingBehavior(splineBasedDecay(WeakContext.ApiService))

/**
 * Create [FlingBehavior] that represents the default fling behavior for the current platform.
 *
 * @return default [FlingBehavior]
 */
@Composable
fun rememberPlatformDefaultFlingBehavior(): FlingBehavior {
    val flingSpec = rememberSplineBasedDecay<Float>()
    // Keyed on the decay spec, so a new behavior is built only when the remembered spec changes.
    return remember(flingSpec) { NoOpFlingBehavior(flingSpec) }
}
