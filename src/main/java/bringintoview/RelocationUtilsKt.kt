/*
 * Moves a rectangle from one layout's coordinate space into another's by offsetting it, keeping
 * its size.
 */
package bringintoview

import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.layout.LayoutCoordinates

internal fun localRectOf(
    target: LayoutCoordinates,
    sourceCoordinates: LayoutCoordinates,
    rect: Rect
): Rect {
    return rectInTarget(target, sourceCoordinates, rect)
}

/**
 * Translates [rect], given in [sourceCoordinates], into the coordinate space of [target].
 */
private fun rectInTarget(
    target: LayoutCoordinates,
    sourceCoordinates: LayoutCoordinates,
    rect: Rect
): Rect {
    val sourceTopLeftInTarget =
        target.localBoundingBoxOf(
            sourceCoordinates,
            false
        ).topLeft

    // If the source's top-left sits at (10, 20) in target, rect (0, 0, 5, 5) becomes (10, 20, 15,
    // 25).
    return rect.translate(sourceTopLeftInTarget)
}
