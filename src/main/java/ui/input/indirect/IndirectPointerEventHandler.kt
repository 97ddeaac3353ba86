/*
 * Compose node that gets indirect pointer events for each PointerEventPass and a separate call
 * when the stream is cancelled.
 */
package ui.input.indirect

import androidx.compose.ui.node.DelegatableNode
import androidx.compose.ui.input.pointer.PointerEventPass

internal interface IndirectPointerEventHandler : DelegatableNode {
    fun onPointerEvent(
        event: IndirectPointerEvent,
        pass: PointerEventPass,
    )

    fun onCancel()
}
