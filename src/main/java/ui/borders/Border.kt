/*
 * Holds one stroke per edge; a zero width means that edge is not drawn.
 */
package ui.borders

import androidx.compose.foundation.BorderStroke
import androidx.compose.ui.unit.dp

data class Border(
    val top: BorderStroke,
    val bottom: BorderStroke,
    val start: BorderStroke,
    val end: BorderStroke
) {
    /**
     * Color is ignored here; only all four widths being exactly zero counts as empty.
     */
    val isEmpty: Boolean
        get() = top.width == 0.dp
                && bottom.width == 0.dp
                && start.width == 0.dp
                && end.width == 0.dp

    companion object
}
