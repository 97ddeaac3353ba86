/*
 * Shows a price in a vertically centered row, optionally preceded by a smaller label in the
 * secondary text colour. When from is null, only the bold price text is emitted.
 */
package composables

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import theme.ThemeTokens

@Composable
public fun SkuPrice(
    modifier: Modifier = Modifier,
    from: String? = null,
    price: String,
) {
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The "from" label and its trailing spacer are emitted together, so the gap only exists when
        // there is something to separate.
        from?.let {
            // Only null skips the label, so an empty from string still emits an empty label and
            // the spacer gap.
            Text(
                text = it,
                style = ThemeTokens.typography.caption.small.regular,
                color = ThemeTokens.colors.content.text.secondary,
            )
            Spacer(modifier = Modifier.width(ThemeTokens.spacing.small))
        }

        // The price is emitted last in every case, so when a label is present it sits to the right
        // of the label and the gap.
        Text(
            text = price,
            style = ThemeTokens.typography.body.small.bold,
            color = ThemeTokens.colors.content.text.primary
        )
    }
}
