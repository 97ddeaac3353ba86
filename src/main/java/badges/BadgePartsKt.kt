/*
 * Lays out a badge as a row with a leading slot, a content row painted with a background and an
 * optional border in one shape, and a trailing slot. WavyBadgeScaffold reuses BadgeScaffold and
 * fills a narrow trailing strip, drawn in TagShape, with the badge color. The outer row's
 * intrinsic height is what lets the painted row and that strip stretch to match the tallest child.
 */
package badges

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import filtertag.shape.TagShape

@Composable
fun BadgeScaffold(
    modifier: Modifier = Modifier,
    backgroundColor: Color,
    shape: Shape,
    border: BorderStroke? = null,
    leadingIcon: @Composable () -> Unit = {},
    trailingIcon: @Composable () -> Unit = {},
    content: @Composable RowScope.() -> Unit = {}
) {
    // IntrinsicSize.Max sizes the row to its tallest child, which gives the fillMaxHeight children
    // below a bounded height to fill.
    Row(
        modifier = modifier.height(IntrinsicSize.Max),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // The leading icon sits before and outside the painted row, so neither the background nor
        // the border reaches it.
        leadingIcon()
        Row(
            modifier = Modifier
                .fillMaxHeight()
                .background(color = backgroundColor, shape = shape)
                .then(
                    border?.let {
                        // The border is chained after the background, so it draws on top of it. It
                        // is added only when a stroke is given; otherwise the empty Modifier
                        // leaves the chain unchanged.
                        Modifier.border(
                            border = border,
                            shape = shape
                        )
                    } ?: Modifier
                ),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            content()
        }
        Box(
            // Shifts the trailing icon half a dp to the left so it overlaps the badge edge.
            modifier = Modifier.offset((-0.5).dp),
            contentAlignment = Alignment.TopStart
        ) {
            trailingIcon()
        }
    }
}

@Composable
fun WavyBadgeScaffold(
    modifier: Modifier = Modifier,
    shape: Shape,
    width: Dp = 8.dp,
    color: Color,
    content: @Composable RowScope.() -> Unit = {}
) {
    // The trailing strip has the badge color and fills the shared height, so with the default 8 dp
    // it lengthens the badge by a TagShape edge.
    BadgeScaffold(
        modifier = modifier,
        backgroundColor = color,
        shape = shape,
        trailingIcon = {
            Box(
                modifier = Modifier
                    .width(width)
                    .fillMaxHeight()
                    .background(
                        color = color,
                        shape = TagShape
                    )
            )
        },
        content = content
    )
}
