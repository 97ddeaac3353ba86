package text.contextmenu.gestures

import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.gestures.waitForUpOrCancellation
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.input.pointer.changedToDown
import androidx.compose.ui.input.pointer.isSecondaryPressed
import androidx.compose.ui.util.fastAll

/**
 * This function will pause and wait for the event "RIGHT CLICK DOWN": the first pointer event
 * in which the secondary button is pressed and all changes went down.
 * Keep in mind that this function will not react to left click or touch, and it will ignore other events,
 * like hover.
 */
private suspend fun AwaitPointerEventScope.awaitFirstRightClickDown(): PointerInputChange {
    while (true) {
        val event = awaitPointerEvent()

        val isRightClick = event.buttons.isSecondaryPressed
        // Requiring every change to be a down skips events where the button is held but the
        // pointer only moved.
        val isRightClickDown = isRightClick && event.changes.fastAll { it.changedToDown() }

        if (isRightClickDown) {
            // Returns only the first change; with a mouse there is normally one, and the loop only
            // exits when the event has at least one change.
            return event.changes[0]
        }
    }
}

suspend fun PointerInputScope.onRightClickDown(onRightClick: (offset: Offset) -> Unit) {
    // [awaitEachGesture] waits for all fingers and mouse-buttons to be up
    // before going to the next gesture.
    awaitEachGesture {
        val down = awaitFirstRightClickDown()
        // Consuming the down keeps other gesture detectors on the same node from also handling
        // this press.
        down.consume()
        onRightClick(down.position)
        // Consumes the release too, so nothing treats it as a click; null means the gesture was
        // cancelled.
        waitForUpOrCancellation()?.consume()
    }
}
