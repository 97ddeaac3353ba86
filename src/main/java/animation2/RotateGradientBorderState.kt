/*
 * Holds the animated values behind a rotating gradient border: an angle, a border width and an
 * outline colour. It also holds a sweep brush and colours resolved from the Animation for the
 * current theme. start runs the rotation first, and once it ends it shrinks the width to zero and
 * fades the colour to transparent together.
 */
package animation2

import androidx.compose.runtime.State
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.withContext
import vallarel.sdk.domain.entities.section.item.Animation
import androidx.compose.animation.Animatable as ColorAnimatable
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.spring
import androidx.compose.ui.unit.Dp

class RotateGradientBorderState(
    isDarkTheme: Boolean,
    borderWidth: Dp,
    private val animation: Animation
) {
    companion object

    private val rotationSpec =
        animation.spec.toRotationSpec<Float>()

    private val startColor = toComposeColor(animation.primaryColor, isDarkTheme)
    private val endColor = toComposeColor(animation.secondaryColor, isDarkTheme)
    private val shadowColorArgb = toComposeColor(animation.shadowColor, isDarkTheme)

    private val angleAnimatable = Animatable(0f)
    private val strokeWidthAnimatable = Animatable(borderWidth.value)
    private val colorAnimatable =
        ColorAnimatable(Color.White)

    val outlineColor: Color = shadowColorArgb
    val shadowColor: Color = outlineColor
    val angleState: State<Float> = angleAnimatable.asState()
    val borderWidth: State<Float> = strokeWidthAnimatable.asState()
    val colorState: State<Color> = colorAnimatable.asState()

    /**
     * Starting and ending the sweep on the same colour keeps its seam invisible.
     */
    val brush: Brush = Brush.sweepGradient(listOf(endColor, startColor, endColor))

    /**
     * Starts the animations for a bordered card.
     */
    suspend fun start() {
        // NonCancellable lets the whole sequence finish even if the caller's scope is cancelled.
        withContext(NonCancellable) {
            // A call made while the rotation is still running returns at once instead of
            // restarting it.
            if (angleAnimatable.isRunning) {
                return@withContext
            }

            angleAnimatable.animateTo(360f, rotationSpec)

            awaitAll(
                async {
                    strokeWidthAnimatable.animateTo(0f, spring())
                },

                async {
                    colorAnimatable.animateTo(Color.Transparent, spring())
                },
            )
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RotateGradientBorderState) return false
        // Only the animation takes part in equality, so the theme and border width are ignored.
        return animation == other.animation
    }

    override fun hashCode(): Int = animation.hashCode()
}
