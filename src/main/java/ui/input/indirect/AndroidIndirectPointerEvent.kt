/*
 * Android form of IndirectPointerEvent that keeps the source MotionEvent next to the per-pointer
 * changes.
 */
package ui.input.indirect

import android.view.MotionEvent

internal class AndroidIndirectPointerEvent(
    override val changes: List<IndirectPointerInputChange>,
    private val action: Int,
    override val pointerCount: Int,
    val motionEvent: MotionEvent,
) : IndirectPointerEvent {
    init {
        // An empty changes list throws IllegalArgumentException at construction.
        require(changes.isNotEmpty()) { "changes cannot be empty" }
    }
}
