package app.visibility

import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.layout

/**
 * A custom layout that widens its content by a quarter of its height, to no less than
 * its height, and centers the content horizontally.
 *
 * */
fun Modifier.paddedLayout() = layout { measurable, constraints ->
    val placeable = measurable.measure(constraints)
    // Example: a 40x20 placeable gives sum 5 and longEdge 45; a 10x40 one gives sum 10 and
    // longEdge 40, its height.
    val sum = placeable.height / 4
    val longEdge = maxOf(placeable.width + sum, placeable.height)
    layout(longEdge, placeable.height) {
        placeable.run {
            // Integer division puts any odd leftover pixel on the right side.
            place((longEdge - width) / 2, 0)
        }
    }
}
