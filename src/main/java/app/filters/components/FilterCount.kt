/*
 * Draws a count string centered in a pill-shaped box that is at least 19 dp wide and tall. The
 * optional CountColors sets the colors, and each color falls back separately to the neutral badge
 * background and muted text.
 */
package app.filters.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import theme.AppTheme

@Composable
fun FilterCount(
    count: String,
    modifier: Modifier = Modifier,
    colors: CountColors? = null,
) {
    // With equal minimum width and height, a short count such as one digit stays a round pill, and
    // longer strings widen the box.
    val size = modifier
        .sizeIn(minWidth = CountSize.size, minHeight = CountSize.size)
    val bgColor = colors?.backgroundColor ?: AppTheme.colors.container.badge.neutral
    val textColor = colors?.textColor ?: AppTheme.colors.content.text.muted
    Box(
        modifier = size.background(
            color = bgColor,
            shape = AppTheme.shapes.pill
        ),
        contentAlignment = Alignment.Center
    ) {
        Text(
            text = count,
            modifier = Modifier.padding(
                horizontal = AppTheme.spacing.extraSmall,
                vertical = AppTheme.spacing.small,
            ),
            color = textColor,
            style = AppTheme.typography.label.small.regular
        )
    }
}

private object CountSize {
    val size = 19.dp
}
