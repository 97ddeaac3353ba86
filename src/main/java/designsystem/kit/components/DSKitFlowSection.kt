/*
 * Shows a titled DSKitSection whose body is a full-width FlowRow that wraps the caller's items
 * onto new lines, centering them on both axes with the theme gap between neighbours.
 */
package designsystem.kit.components

import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.runtime.Composable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.foundation.layout.fillMaxWidth
import theme.DesignSystemTheme

@Composable
fun DSKitFlowSection(
    title: String,
    modifier: Modifier = Modifier,
    isExpandable: Boolean = true,
    content: @Composable FlowRowScope.() -> Unit,
) {
    DSKitSection(
        modifier = modifier,
        expanded = isExpandable,
        title = title
    ) {
        // The same theme gap is used on both axes, so the spacing between items in a row matches
        // the spacing between wrapped rows.
        FlowRow(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(
                DesignSystemTheme.spacing.gap(), Alignment.CenterHorizontally
            ),
            verticalArrangement = Arrangement.spacedBy(
                DesignSystemTheme.spacing.gap(), Alignment.CenterVertically
            ),
            content = content
        )
    }
}
