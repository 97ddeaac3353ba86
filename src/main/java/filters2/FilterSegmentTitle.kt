/*
 * Composable showing a filter segment title above a thin divider, in a full-width column with
 * medium vertical padding.
 */
package filters2

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import vallarel.sdk.domain.entities.common.NonBlankString
import theme.ThemeTokens

@Composable
fun FilterSegmentTitle(
    title: NonBlankString,
    selected: Boolean
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = ThemeTokens.spacing.medium)
    ) {
        Text(
            text = title.value,
            color = ThemeTokens.colors.text.primary,
            textAlign = TextAlign.Start,
            style = when (selected) {
                // Selected titles use the bold medium label style; unselected ones use the small
                // regular body style. Selection changes only the typography, while the color stays
                // the primary text color.
                true -> ThemeTokens.typography.label.medium.bold
                false -> ThemeTokens.typography.body.small.regular
            }
        )

        // The divider is 1 dp thick and inset by small spacing on all four edges, because
        // single-value padding applies to every side.
        HorizontalDivider(
            modifier = Modifier.padding(ThemeTokens.spacing.small),
            thickness = 1.dp,
            color = ThemeTokens.colors.border.divider.subtle
        )
    }
}
