package app.layout2

import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.runtime.Composable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.layout.SubcomposeLayout
import androidx.compose.ui.layout.SubcomposeMeasureScope
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection

/**
 * Lays out as many of itemCount items as fit in one row, then a counter showing how many were left
 * out.
 */
@Composable
fun RowWithOverflowCount(
    itemCount: Int,
    modifier: Modifier = Modifier,
    verticalAlignment: Alignment.Vertical = Alignment.CenterVertically,
    horizontalArrangement: Arrangement.Horizontal = Arrangement.Start,
    overflowCountContent: @Composable (Int) -> Unit = {},
    itemContent: @Composable (Int) -> Unit,
) {
    SubcomposeLayout(modifier = modifier) { constraints ->
        measureRow(
            horizontalArrangement = horizontalArrangement,
            itemCount = itemCount,
            itemContent = itemContent,
            overflowCountContent = overflowCountContent,
            verticalAlignment = verticalAlignment,
            constraints = constraints,
        )
    }
}

/**
 * Function to measure the given row with the given [constraints] and returns a MeasureResult for
 * this [RowWithOverflowCount].
 */

private fun SubcomposeMeasureScope.measureRow(
    horizontalArrangement: Arrangement.Horizontal,
    itemCount: Int,
    itemContent: @Composable() (Int) -> Unit,
    overflowCountContent: @Composable() (Int) -> Unit,
    verticalAlignment: Alignment.Vertical,
    constraints: Constraints,
): MeasureResult {
    // Children may be narrower or shorter than the row, so only the maximums are passed down.
    val childConstraints = constraints.copy(minWidth = 0, minHeight = 0)

    val itemSpacingPx = with(this) { horizontalArrangement.spacing.roundToPx() }
    val placeables = mutableListOf<Placeable>()
    var currentItemWidth = 0

    for (i in 0 until itemCount) {
        // Every item is subcomposed and measured until one no longer fits; later items are never
        // composed.
        val placeable = subcompose("item-$i") {
            itemContent(i)
        }.first().measure(childConstraints)

        // Spacing is added only between items, so the first item counts its bare width.
        val newItemWidth = currentItemWidth + if (placeables.isEmpty()) {
            placeable.width
        } else {
            placeable.width + itemSpacingPx
        }

        // Example: maxWidth 100, spacing 8, widths 40 and 60 give 40 then 108, so the second item
        // breaks out.
        if (newItemWidth > constraints.maxWidth) {
            break
        }

        placeables.add(placeable)
        currentItemWidth = newItemWidth
    }

    // Zero when every item fits, and then no counter is composed.
    var overflowCount = itemCount - placeables.size

    // If adding last item exceeded item constraint, pop it from the list and
    // subcompose overflow count instead
    if (overflowCount > 0) {
        // The loop runs at most itemCount + 1 times, so it always ends with the counter added.
        for (i in 0..itemCount) {
            // The slot id carries the count, so each distinct count gets its own composition.
            val overflowPlaceable = subcompose("counter-${overflowCount}") {
                overflowCountContent(overflowCount)
            }
                .firstOrNull()
                ?.measure(childConstraints) ?: break

            // Calculate the width of the overflow indicator, including spacing when items precede it
            val overflowIndicatorWidth = if (placeables.isEmpty()) {
                overflowPlaceable.width
            } else {
                overflowPlaceable.width + itemSpacingPx
            }

            // Check if we have enough space for the overflow indicator
            val constraintsAllowItems = currentItemWidth + overflowIndicatorWidth <= constraints.maxWidth

            // With no items left, or on the last pass, the counter is added even if it overflows
            // maxWidth.
            if (placeables.isEmpty() || constraintsAllowItems || i == itemCount) {
                placeables.add(overflowPlaceable)
                break
            } else {
                // Remove the last item to make space for the overflow indicator
                val lastItem = placeables.removeAt(placeables.size - 1)
                // Each item removed to make room for the counter is one more hidden item.
                overflowCount += 1
                // Update current width to reflect the removed item
                currentItemWidth -= (if (placeables.size == 0) lastItem.width else lastItem.width + itemSpacingPx)
            }
        }
    }

    // Zero when nothing was placed, giving a zero-height layout.
    val maxItemHeight =
        placeables.maxOfOrNull { it.height } ?: 0

    // The row always takes the full maxWidth, so the arrangement spreads items across it.
    val containerWidth = constraints.maxWidth
    val containerHeight = maxItemHeight
    val itemPositions = horizontalArrangement.computePositions(
        this,
        containerWidth,
        IntArray(placeables.size) { placeables[it].width },
        layoutDirection
    )

    val layoutHeight = containerHeight

    return layout(constraints.maxWidth, layoutHeight) {
        placeItems(
            placeables,
            verticalAlignment,
            layoutHeight,
            itemPositions
        )
    }
}

private fun Placeable.PlacementScope.placeItems(
    placeables: List<Placeable>,
    verticalAlignment: Alignment.Vertical,
    layoutHeight: Int,
    itemPositions: IntArray,
) {
    // The counter, when present, is the last placeable and takes the last position.
    placeables.forEachIndexed { index, placeable ->
        val parentY = verticalAlignment.align(
            placeable.height,
            layoutHeight
        )

        // placeRelative mirrors x in right-to-left layouts.
        placeable.placeRelative(
            x = itemPositions[index],
            y = parentY
        )
    }
}


/**
 * Calculates the positions (x-coordinates) for items of the given [sizes] based on this
 * horizontal arrangement, the container width and the layout direction.
 *
 * @param density The density of the layout. using for UI calculations.
 * @param totalSize The width of the container that holds the items.
 * @param sizes The widths of the items.
 * @param layoutDirection The layout direction to arrange the items in.
 * @return An IntArray containing the calculated x-coordinates for each item.
 */
private fun Arrangement.Horizontal.computePositions(
    density: Density,
    totalSize: Int,
    sizes: IntArray,
    layoutDirection: LayoutDirection,
): IntArray {
    // arrange writes into this array in place, one x offset per entry of sizes.
    val positions = IntArray(sizes.size)
    with(density) { arrange(totalSize, sizes, layoutDirection, positions) }
    return positions
}
