package ui.input.indirect

import node.SessionHandle
import pointer.EventPass

internal interface IndirectPointerEventHandler : SessionHandle {
    fun onPointerEvent(
        event: IndirectPointerEvent,
        pass: EventPass,
    )

    fun onCancel()
}
