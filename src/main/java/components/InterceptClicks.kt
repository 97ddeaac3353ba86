package components

import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput

/**
 * Takes every pointer event, so what lies beneath (content dimmed while it updates) can't be
 * tapped.
 */
fun Modifier.interceptClicks(): Modifier = pointerInput(Unit) {
    awaitPointerEventScope {
        while (true) {
            awaitPointerEvent().changes.forEach { it.consume() }
        }
    }
}
