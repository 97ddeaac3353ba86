package composables

import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput

/**
 * Adds a [pointerInput] modifier whose handler does nothing.
 */
fun Modifier.withEmptyPointerInput(): Modifier =
    pointerInput(Unit) {}
