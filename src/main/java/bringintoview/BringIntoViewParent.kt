/*
 * Contract for mapping child rectangles and bringing them into view.
 */
package bringintoview

import androidx.compose.ui.geometry.Rect

@dc0.e_2
interface BringIntoViewParent {
    fun calculateRectForParent(localRect: Rect): Rect
    suspend fun bringChildIntoView(localRect: () -> Rect?)
}
