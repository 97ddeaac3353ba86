/*
 * Stacks a counter's label over its timer text in a centred column, both taken from the
 * CounterUiItem's label and text and drawn in one style and one alignment.
 */
package counter

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp

/**
 * A countdown: the counter's label above its timer text, spacing apart, both in the given style
 * and ellipsised after maxLines.
 */
@Composable
fun Counter(
    counterUiItem: CounterUiItem,
    textStyle: TextStyle,
    spacing: Dp,
    maxLines: Int,
    textAlign: TextAlign,
    modifier: Modifier = Modifier,
) {
    // spacedBy puts the spacing only between the two texts, not above or below them.
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(spacing),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Only the label honours maxLines; the timer below keeps to a single line whatever
        // maxLines is.
        Text(
            text = counterUiItem.label,
            textAlign = textAlign,
            overflow = TextOverflow.Ellipsis,
            maxLines = maxLines,
            style = textStyle,
        )
        Text(
            text = counterUiItem.text,
            textAlign = textAlign,
            maxLines = 1,
            style = textStyle,
        )
    }
}
