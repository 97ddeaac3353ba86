/*
 * Holds a single cubic Bézier easing curve in a file-private object.
 */
package composables

import androidx.compose.animation.core.CubicBezierEasing

private object SliderEasing {
    val easing: CubicBezierEasing = CubicBezierEasing(0.2f, 0.0f, 0.4f, 1.0f)
}
