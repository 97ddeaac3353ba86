/*
 * Lays out one piece of header content across the full available width and places it horizontally
 * by a chosen arrangement. The content is wrapped in a centering Box tagged with the "content"
 * layout id. The measure policy finds that child by id, measures it with no minimum width, and
 * sizes the layout to the maximum width and the child's height. An arrangement other than Start,
 * End or Center makes error throw an IllegalStateException during layout.
 */
package app.ui.header

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.unit.Constraints

@Composable
fun HeaderNavigationScaffold(
    modifier: Modifier = Modifier,
    arrangement: Arrangement.Horizontal = Arrangement.Center,
    content: @Composable () -> Unit,
) {
    Layout(
        content = {
            Box(
                modifier = Modifier.layoutId("content"),
                contentAlignment = Alignment.Center,
            ) {
                content()
            }
        },
        modifier = modifier,
        measurePolicy = remember(arrangement) {
            // Keying remember on arrangement rebuilds the policy only when the arrangement
            // changes.
            object : MeasurePolicy {
                override fun MeasureScope.measure(measurables: List<Measurable>, constraints: Constraints): MeasureResult {
                    val containerWidth = constraints.maxWidth
                    val contentPlaceable = measurables
                        .first { it.layoutId == "content" }
                        .measure(constraints.copy(minWidth = 0, maxWidth = containerWidth))
                    val containerHeight = contentPlaceable.height

                    // The layout always takes the full maximum width, whatever the content's
                    // width.
                    return layout(constraints.maxWidth, containerHeight) {
                        // Only Start, End and Center are supported.
                        val x = when (arrangement) {
                            // Start places the content at the leading edge.
                            Arrangement.Start -> 0
                            Arrangement.End -> containerWidth - contentPlaceable.width
                            // Example: a 360px container and 200px content give x = 80. Content
                            // 400px wide gives -20, which is clamped to 0.
                            Arrangement.Center -> ((containerWidth - contentPlaceable.width) / 2).coerceAtLeast(0)
                            else -> error("Unsupported arrangement $arrangement")
                        }
                        // placeRelative mirrors x in right-to-left layouts. y is always 0 here,
                        // because the layout height equals the content height.
                        contentPlaceable.placeRelative(
                            x = x,
                            y = (containerHeight - contentPlaceable.height) / 2,
                        )
                    }
                }
            }
        },
    )
}
