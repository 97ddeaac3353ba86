/*
 * Event from an indirect pointing device: a pointer count plus one change per pointer.
 */
package ui.input.indirect

internal sealed interface IndirectPointerEvent {
    val pointerCount: Int

    val changes: List<IndirectPointerInputChange>
}
