/*
 * Makes content wiggle after repeated presses. On the main pointer pass each press raises
 * tapCount, and once it reaches 2 a coroutine swings the shared shake value between 1 and -1 and
 * then back to 0. Drawing reads shake and tapCount together to rotate, scale and offset the
 * content around its center, so more held taps give a larger swing. Releases lower the count after
 * a 300 ms delay, and cancellation resets it to 0.
 */
package app.visibility

import androidx.compose.ui.Modifier
import androidx.compose.ui.node.DrawModifierNode
import androidx.compose.ui.node.PointerInputModifierNode
import android.view.View
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.drawscope.translate
import androidx.compose.ui.graphics.drawscope.withTransform
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import androidx.compose.ui.input.pointer.PointerEvent
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.PointerEventType
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.spring
import androidx.compose.ui.unit.IntSize

internal class WiggleNode(
    var view: View?,
    var shake: Animatable<Float, AnimationVector1D>
) : Modifier.Node(), DrawModifierNode, PointerInputModifierNode  {

    private var tapCount = 0
    private suspend fun animateWiggle() {
        // Runs tapCount * 3 + 1 swings with alternating targets 1 and -1, each followed by haptic
        // feedback. With tapCount 2, i goes from 0 to 6, giving seven springs.
        for (i in 0..tapCount * 3) {
            shake.animateTo(
                targetValue = if (i % 2 == 0) 1f else -1f,
                animationSpec = spring(stiffness = 10000f)
            )
            view?.performHapticFeedback(27)
        }
        shake.animateTo(0f)
    }

    override fun onCancelPointerInput() {
        tapCount = 0
    }

    override fun ContentDrawScope.draw() {
        // Every transform scales with the tap count: shake 1 and tapCount 3 give a 3 degree
        // rotation, a scale of 1.3 and a 5 px offset.
        val angle = shake.value * tapCount

        withTransform({
            rotate(
                degrees = angle,
                pivot = center)
        }) {

            withTransform({
                scale(
                    scaleX = 1f + (shake.value / 10f * tapCount),
                    scaleY = 1f + (shake.value / 10f * tapCount),
                    pivot = center
                )
            }) {
                translate(left = shake.value * 5, top = shake.value * 5) {
                    this@draw.drawContent()
                }
            }
        }

    }

    override fun onPointerEvent(
        pointerEvent: PointerEvent,
        pass: PointerEventPass,
        bounds: IntSize
    ) {
        if(pass == PointerEventPass.Main) {
            if (pointerEvent.type == PointerEventType.Press) {
                tapCount++
            }
            coroutineScope.launch {
                delay(300)
                // This check runs after the delay against the captured event, so only releases
                // lower the count, and it never goes below 0.
                if (pointerEvent.type == PointerEventType.Release && tapCount > 0) {
                    tapCount--
                }
            }

            if (pointerEvent.type == PointerEventType.Press && tapCount >= 2) {
                coroutineScope.launch {
                    animateWiggle()
                }
            }
        }
    }
}
