/*
 * Makes content look and act disabled: it is faded, marked disabled for accessibility, and all
 * pointer input is swallowed. When not disabled, the modifier is returned unchanged.
 */
package ui.modifier

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.semantics.disabled
import androidx.compose.ui.semantics.semantics

@Composable
internal fun Modifier.blockWhenDisabled(
    disabled: Boolean,
    alpha: Float = 0.5f,
): Modifier =
    if (disabled) {
        this
            .alpha(alpha)
            .semantics {
                disabled()
            }.pointerInput(Unit) {
                awaitPointerEventScope {
                    while (true) {
                        // The Initial pass reaches this node before its children, so consuming
                        // events here stops taps from reaching them.
                        val event = awaitPointerEvent(PointerEventPass.Initial)
                        event.changes.forEach { it.consume() }
                    }
                }
            }
    } else {
        this
    }
