/*
 * Draws a clickable row with a 32 dp circular image followed by a name label, sized, colored and
 * styled from ThemeTokens, and calls onClickListener when the row is tapped.
 */
package composables

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.material3.Text

@Composable
fun Avatar(
    image: String,
    name: String,
    onClickListener: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // clickable is chained after the caller's modifier, so any padding the caller sets lies
    // outside the tap area.
    Row(
        modifier = modifier.clickable(onClick = onClickListener),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        CircleImage(
            modifier = Modifier.size(32.dp),
            image = image
        )

        Text(
            modifier = Modifier.padding(start = theme.ThemeTokens.spacing.compact),
            text = name,
            color = theme.ThemeTokens.colors.content.text.primary,
            style = theme.ThemeTokens.typography.text.emphasized.medium,
        )
    }
}
