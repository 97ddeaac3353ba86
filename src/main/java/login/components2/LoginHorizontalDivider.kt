/*
 * Draws a horizontal rule broken by a text label. A Row places the label between two 1.dp dividers
 * that share the leftover width equally. Colors and the text style come from VallarelThemeTokens.
 */
package login.components2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import theme.VallarelThemeTokens

@Composable
fun LoginHorizontalDivider(
    text: String,
    modifier: Modifier = Modifier,
    labelSpacing: Dp = 15.dp,
) {
    // spacedBy(labelSpacing) sets the gap on both sides of the label; the line width is fixed at
    // 1.dp.
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(labelSpacing),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Both dividers take weight(1f), so they split what remains after the label and both gaps.
        // For example, a 300.dp row with a 60.dp label and 15.dp spacing leaves 210.dp, or 105.dp
        // per line.
        HorizontalDivider(
            modifier = Modifier.weight(1f),
            thickness = 1.dp,
            color = VallarelThemeTokens.colors.lines.separator.primary,
        )
        // The label has no weight, so it is measured at its natural width first. A long label
        // shrinks both lines.
        Text(
            text = text,
            color = VallarelThemeTokens.colors.text.body.subtle,
            style = VallarelThemeTokens.typography.body.small.regular,
        )
        HorizontalDivider(
            modifier = Modifier.weight(1f),
            thickness = 1.dp,
            color = VallarelThemeTokens.colors.lines.separator.primary,
        )
    }
}
