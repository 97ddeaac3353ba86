/*
 * A single cubic Bezier easing value, shared as DefaultEasing.
 */
package layout.anchored

import androidx.compose.animation.core.CubicBezierEasing
import androidx.compose.animation.core.Easing

val DefaultEasing: Easing = CubicBezierEasing(0.1f, 0.1f, 0f, 1f)
