/*
 * One pointer's current and previous sample. Every field is fixed except the consumed flag, which
 * only consume() sets and nothing clears.
 */
package ui.input.indirect

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerId

internal class IndirectPointerInputChange(
    val id: PointerId,
    val uptimeMillis: Long,
    val position: Offset,
    val pressed: Boolean,
    val pressure: Float,
    val previousUptimeMillis: Long,
    val previousPosition: Offset,
    val previousPressed: Boolean,
) {
    /**
     * Once true it stays true, so code that reads this change later sees an earlier consumption.
     */
    var isConsumed: Boolean = false
        private set

    fun consume() {
        isConsumed = true
    }

    /**
     * isConsumed is read when called, so the text shows the state at that moment.
     */
    override fun toString(): String =
        "IndirectPointerInputChange(id=$id, uptimeMillis=$uptimeMillis, position=$position, " +
            "pressed=$pressed, pressure=$pressure, previousUptimeMillis=$previousUptimeMillis, " +
            "previousPosition=$previousPosition, previousPressed=$previousPressed, " +
            "isConsumed=$isConsumed)"
}
