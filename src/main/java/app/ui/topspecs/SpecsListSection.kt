/*
 * Lists spec items in a padded column, one row per item. The name and value split the row's width
 * in half.
 */
package app.ui.topspecs

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import theme.AppTheme
import vallarel.sdk.domain.entities.sku.SpecItem

/** The SKU page's specifications: one row a spec, its name beside its value. */
@Composable
fun SpecsListSection(specsList: List<SpecItem>) {
    Column(
        modifier = Modifier.fillMaxWidth().padding(AppTheme.spacing.large),
        verticalArrangement = Arrangement.spacedBy(AppTheme.spacing.small),
    ) {
        // An empty list leaves just the padded, empty column.
        specsList.forEach { spec ->
            Row(horizontalArrangement = Arrangement.spacedBy(AppTheme.spacing.medium)) {
                // Both texts have weight 1. After the medium gap, each gets half the row, and long
                // texts stay within their half.
                Text(spec.name, modifier = Modifier.weight(1f), color = AppTheme.colors.text.neutral.secondary)
                Text(spec.value, modifier = Modifier.weight(1f), color = AppTheme.colors.text.neutral.primary)
            }
        }
    }
}
