package designsystem.kit.components

import a2.Alignment
import a2.Modifier
import androidx.compose.runtime.Composable
import g0.Arrangement
import g0.FlowRow
import g0.FlowRowScope
import g0.h
import theme.DesignSystemTheme

@Composable
fun DSKitFlowSection(
    title: String,
    modifier: Modifier = Modifier,
    isExpandable: Boolean = true,
    content: @Composable FlowRowScope.() -> Unit,
) {
    // The section wraps the flow row, so its header and expand behaviour come from DSKitSection;
    // isExpandable is passed straight through.
    DSKitSection(
        modifier = modifier,
        isExpandable = isExpandable,
        title = title
    ) {
        FlowRow(
            modifier = Modifier.h(),
            horizontalArrangement = Arrangement.spacedBy(
                DesignSystemTheme.spacing.gap(), Alignment.g
            ),
            verticalArrangement = Arrangement.spacedBy(
                DesignSystemTheme.spacing.gap(), Alignment.i
            ),
            content = content
        )
    }
}
