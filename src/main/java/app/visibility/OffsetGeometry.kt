/*
 * Computes Euclidean distances and nearest points for Compose offsets. nearestPointOnRectEdge
 * splits a rectangle into four edge segments, asks closestPointOnLineSegment for the nearest point
 * on each, and keeps the one at the smallest distance. Zero-length segments yield
 * Offset.Unspecified and are skipped.
 */
package app.visibility

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.isSpecified
import kotlin.math.sqrt

/**
 * Geometry helper functions for [Offset] and [Rect] calculations.
 */
fun distance(start: Offset, end: Offset): Float {
    val dx = end.x - start.x
    val dy = end.y - start.y
    return sqrt(dx * dx + dy * dy)
}

fun closestPointOnLineSegment(point: Offset, lineStart: Offset, lineEnd: Offset): Offset {
    require(lineStart.isSpecified && lineEnd.isSpecified) {
        "Invalid input: $lineStart, $lineEnd, The line must be specified."
    }
    require(point.isSpecified) { "Invalid input: $point, The point must be specified." }

    val lineDirection = lineEnd - lineStart
    val lineLength = sqrt(lineDirection.x * lineDirection.x + lineDirection.y * lineDirection.y)

    // Line start and end are the same point.
    if (lineLength == 0F) return Offset.Unspecified

    val normalizedDirection = Offset(lineDirection.x / lineLength, lineDirection.y / lineLength)
    val startToPoint = point - lineStart
    // Scalar projection onto the unit direction: point (3,4) on segment (0,0)-(10,0) gives 3, so
    // the projected point is (3,0).
    val projection = startToPoint.x * normalizedDirection.x + startToPoint.y * normalizedDirection.y

    val projectedPoint = lineStart + normalizedDirection * projection

    // Clamps to the segment: a projection below 0 returns lineStart and one above the length
    // returns lineEnd, so point (-2,1) on that segment yields (0,0).
    return when {
        projection < 0 -> lineStart
        projection > lineLength -> lineEnd
        else -> projectedPoint
    }
}

fun nearestPointOnRectEdge(point: Offset, rect: Rect): Offset {
    require(point != Offset.Unspecified) { "Invalid input: $point, The point must be specified." }

    // An all-zero rectangle short-circuits to Offset.Zero without checking any edges.
    if (rect == Rect.Zero) return Offset.Zero

    val edges = listOf(
        rect.topLeft to rect.topRight,
        rect.topRight to rect.bottomRight,
        rect.bottomRight to rect.bottomLeft,
        rect.bottomLeft to rect.topLeft
    )

    var minDistance = Float.MAX_VALUE
    var closestPoint = Offset.Unspecified

    for ((start, end) in edges) {
        val pointOnEdge = closestPointOnLineSegment(point, start, end)
        if (pointOnEdge.isSpecified) {
            val currentDistance = distance(point, pointOnEdge)
            if (currentDistance < minDistance) {
                minDistance = currentDistance
                closestPoint = pointOnEdge
            }
        }
    }

    // Stays Unspecified if every edge has zero length, as with a non-zero rect collapsed to a
    // single point.
    return closestPoint
}
