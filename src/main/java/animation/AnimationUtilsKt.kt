/*
 * Gives a clickable element press feedback: it shrinks to 60% size while a pointer is down and
 * animates back when the pointer lifts or the gesture is cancelled. A press flag kept per call
 * site drives an animated scale, which graphicsLayer applies. pointerInput is keyed on that flag,
 * so each change restarts the gesture loop, and each run waits only for the next change.
 */
package animation

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.gestures.waitForUpOrCancellation
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.pointerInput

fun Modifier.bounceClick(shape: Shape) = composed {
    var pressState by remember { mutableStateOf(PressState.Idle) }
    // Moving between 0.60 and 1 is animated rather than jumped, so a quick tap still shows a
    // shrink and regrow.
    val scale by animateFloatAsState(
        targetValue = if (pressState == PressState.Pressed) 0.60f else 1f,
        label = "bounceClick",
    )

    graphicsLayer {
        scaleX = scale
        scaleY = scale
    }.clickable(
        interactionSource = remember { MutableInteractionSource() },
        indication = null,
    ) {}
        .pointerInput(pressState) {
            // Each run handles one change: when pressed it waits for up or cancel, otherwise for a
            // down.
            awaitPointerEventScope {
                if (pressState == PressState.Pressed) {
                    waitForUpOrCancellation()
                    pressState = PressState.Idle
                } else {
                    // false lets a down count even when clickable has already consumed it.
                    awaitFirstDown(false)
                    pressState = PressState.Pressed
                }
            }
        }
        .clip(shape)
}
