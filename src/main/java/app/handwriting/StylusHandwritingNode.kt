/*
 * Detects stylus or eraser strokes that move past the touch slop before the long-press timeout and
 * claims them as handwriting. Pointer events and cancellations are forwarded to a delegated
 * suspending pointer-input node, while focus events update a flag that the gesture loop reads.
 * Once the slop is exceeded, the node requests focus if it lacks it and calls
 * onHandwritingSlopExceeded once for the gesture. It then consumes that pointer's changes until
 * the pointer lifts or another handler consumes them. Touch bounds grow by StylusHandwriting's
 * padding, converted with the current density.
 */
package app.handwriting

import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.ui.focus.FocusEventModifierNode
import androidx.compose.ui.focus.FocusRequesterModifierNode
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.focus.requestFocus
import androidx.compose.ui.input.pointer.PointerEvent
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.PointerType
import androidx.compose.ui.input.pointer.SuspendingPointerInputModifierNode
import androidx.compose.ui.node.DelegatingNode
import androidx.compose.ui.node.PointerInputModifierNode
import androidx.compose.ui.node.TouchBoundsExpansion
import androidx.compose.ui.node.requireDensity
import androidx.compose.ui.unit.IntSize

class StylusHandwritingNode(
    var onHandwritingSlopExceeded: () -> Unit,
) : DelegatingNode(), PointerInputModifierNode, FocusEventModifierNode,
    FocusRequesterModifierNode {

    private var focused = false

    private val pointerInputNode = delegate(SuspendingPointerInputModifierNode {
        awaitEachGesture {
            // The Initial pass reaches this node before its descendants; a down that is already
            // consumed is not accepted.
            val down = awaitFirstDown(requireUnconsumed = true, pass = PointerEventPass.Initial)

            // Finger and mouse gestures are left alone, and the loop waits for the next gesture.
            if (down.type != PointerType.Stylus && down.type != PointerType.Eraser) {
                return@awaitEachGesture
            }

            // A down in the expanded border lies outside 0 until size, e.g. y = -20 with a height
            // of 100.
            val isWithinBounds =
                down.position.x >= 0 && down.position.x < size.width && down.position.y >= 0 && down.position.y < size.height
            // When unfocused and outside the field, the node waits for the Main pass so
            // descendants handle the event first; otherwise it intercepts on Initial.
            val handlerPass =
                if (!focused && !isWithinBounds) PointerEventPass.Main else PointerEventPass.Initial

            var event = awaitPointerEvent(handlerPass)
            while (true) {
                // The gesture ends when the pointer lifts or another handler has consumed its
                // change.
                val handwritingChange =
                    event.changes.firstOrNull { !it.isConsumed && it.id == down.id && it.pressed }
                        ?: return@awaitEachGesture

                val uptime = handwritingChange.uptimeMillis - down.uptimeMillis
                // After the long-press timeout, or on a deep press, the stroke is left to other
                // handlers.
                if (uptime < viewConfiguration.longPressTimeoutMillis && !isDeepPress(event)) {
                    val dragAmount = handwritingChange.position - down.position
                    // Example: a move of (6, 8) gives a distance of 10, which claims the stroke
                    // only if touchSlop is below 10.
                    if (dragAmount.getDistance() > viewConfiguration.touchSlop) {
                        if (!focused) {
                            requestFocus()
                        }
                        onHandwritingSlopExceeded()
                        handwritingChange.consume()

                        // From here each change of this pointer is consumed on Initial, which
                        // hides it from descendants, until the stylus lifts.
                        var handwritingEvent = awaitPointerEvent(PointerEventPass.Initial)
                        while (true) {
                            val eventHandwritingChange =
                                handwritingEvent.changes.firstOrNull { !it.isConsumed && it.id == down.id && it.pressed }
                                    ?: return@awaitEachGesture
                            eventHandwritingChange.consume()
                            handwritingEvent = awaitPointerEvent(PointerEventPass.Initial)
                        }
                    }
                    // Still within the slop, so the next event is read on the same pass.
                    event = awaitPointerEvent(handlerPass)
                } else {
                    return@awaitEachGesture
                }
            }
        }
    })

    override fun onPointerEvent(pointerEvent: PointerEvent, pass: PointerEventPass, bounds: IntSize) {
        pointerInputNode.onPointerEvent(pointerEvent, pass, bounds)
    }

    override fun onCancelPointerInput() {
        pointerInputNode.onCancelPointerInput()
    }

    override fun onFocusEvent(focusState: FocusState) {
        focused = focusState.isFocused
    }

    /**
     * Recomputed on each read, converting the dp padding to pixels with the node's density.
     */
    override val touchBoundsExpansion: TouchBoundsExpansion
        get() = StylusHandwriting.handwritingPadding.roundToTouchBoundsExpansion(requireDensity())
}
