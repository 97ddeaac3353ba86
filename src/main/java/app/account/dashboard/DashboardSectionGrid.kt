/*
 * Lays out a prominent section's items in a wrapping grid with at most three cells per row. Theme
 * spacing separates the cells, and padding is applied on the sides and bottom but not the top. A
 * tap on any cell sends that cell's routeAction, looked up by its index in state.items, to the
 * caller's onNavigateListener.
 */
package app.account.dashboard

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.home.ui.ProminentSection
import vallarel.sdk.action.Action
import theme.VallarelThemeTokens

@Composable
fun DashboardSectionGrid(
    state: ProminentSection,
    onNavigateListener: (Action) -> Unit,
    modifier: Modifier = Modifier
) {
    val spacing = VallarelThemeTokens.spacing

    FlowRow(
        modifier = modifier
            .padding(
                start = spacing.large,
                end = spacing.large,
                bottom = spacing.large
            ),
        horizontalArrangement = Arrangement.spacedBy(spacing.xlarge),
        verticalArrangement = Arrangement.spacedBy(spacing.large),
        maxItemsInEachRow = 3
    ) {
        // This one weighted modifier is shared by every cell. Within each row, the cells split the
        // free width, so a final row holding one item stretches across the full width.
        val itemModifier = Modifier.weight(1f)
        state.items.forEachIndexed { index, item ->
            DashboardSectionElement(
                state = item,
                onNavigateListener = {
                    onNavigateListener(state.items[index].routeAction)
                },
                modifier = itemModifier
            )
        }
    }
}
