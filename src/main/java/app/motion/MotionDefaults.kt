/*
 * Holds a single shared cubic Bézier easing curve for Compose animations.
 */
package app.motion

import androidx.compose.animation.core.CubicBezierEasing
import androidx.compose.animation.core.Easing

internal object MotionDefaults {
    val spec: Easing = CubicBezierEasing(0.5f, 0.5f, 1.0f, 0.25f)
}
