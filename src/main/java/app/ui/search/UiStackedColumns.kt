/*
 * Lays out stacked columns in one row, and each column gets an equal share of the width left after
 * the small gaps. Inside a column, the icon and title are skipped when null, but the subtitle is
 * always drawn.
 */
package app.ui.search

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import text.UiProgressiveText
import theme.ThemeTokens
import vallarel.sdk.domain.entities.section.item.StackedColumn

/**
 * Columns of equal width side by side, each its icon (when it has one), title and subtitle stacked
 * and centred.
 */
@Composable
fun UiStackedColumns(
    columns: List<StackedColumn>,
    modifier: Modifier = Modifier,
) {
    // With three columns there are two small gaps, and the rest of the width is split three ways.
    Row(modifier = modifier, horizontalArrangement = Arrangement.spacedBy(ThemeTokens.spacing.small)) {
        columns.forEach { column ->
            Column(modifier = Modifier.weight(1f), horizontalAlignment = Alignment.CenterHorizontally) {
                column.icon?.let {
                    // The dark theme is read per icon, so each column picks its own themed variant
                    // at 24 dp.
                    AsyncImage(model = it.forTheme(isSystemInDarkTheme()).url, contentDescription = null, modifier = Modifier.size(24.dp))
                }
                column.title?.let {
                    UiProgressiveText(it, ThemeTokens.colors.text.neutral.primary, ThemeTokens.typography.body.medium.regular, textAlign = TextAlign.Center)
                }
                // The subtitle is not optional, so every column shows at least this line.
                UiProgressiveText(column.subtitle, ThemeTokens.colors.text.neutral.secondary, ThemeTokens.typography.body.small.regular, textAlign = TextAlign.Center)
            }
        }
    }
}
