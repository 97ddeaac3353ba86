/*
 * Draws a small filled circle in the given colour.
 */
package app.widgets

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/** The dot before an item of a list. */
@Composable
fun Bullet(color: Color, modifier: Modifier = Modifier) {
    // The caller's modifier comes first, then the 4 dp size. The circle is painted by the
    // background shape, not by clipping.
    Box(
        modifier = modifier
            .size(4.dp)
            .background(color, CircleShape),
    )
}
