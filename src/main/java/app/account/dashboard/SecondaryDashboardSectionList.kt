/*
 * Stacks a secondary section's items in a column, with large theme spacing between rows. The
 * background uses the section's own colour when it has one and the theme's secondary container
 * colour when it does not. A tap on a row sends that row's routeAction to onAction.
 */
package app.account.dashboard

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.home.ui.SecondarySection
import coreui.tools.toColor
import vallarel.sdk.action.Action
import theme.VallarelThemeTokens

@Composable
fun SecondaryDashboardSectionList(
    state: SecondarySection,
    onAction: (Action) -> Unit,
    modifier: Modifier = Modifier
) {
    val spacing = VallarelThemeTokens.spacing
    // The section colour is converted without a dark-mode flag, unlike the per-item colours. A
    // null colour falls back to the theme token.
    val backgroundColor = state.backgroundColor?.toColor()
        ?: VallarelThemeTokens.colors.surface.container.secondary
    // The background is applied before the padding, so the colour also fills the padded side and
    // bottom margins.
    Column(
        modifier = modifier
            .background(backgroundColor)
            .padding(
                start = spacing.large,
                end = spacing.large,
                bottom = spacing.small
            ),
        verticalArrangement = Arrangement.spacedBy(spacing.large)
    ) {
        // No top padding is set, so the first row sits flush with the top edge. The spacing
        // applies only between rows.
        state.sectionItems.forEach { item ->
            SecondaryDashboardSectionElement(
                state = item,
                onNavigateListener = { onAction(item.routeAction) }
            )
        }
    }
}
