/*
 * Lays out badge items as a wrapping flow. BadgesSection sets up a FlowRow with the same small
 * theme gap on both axes, and renderBadgesFlow emits one Badge per item inside that row scope, in
 * list order.
 */
package ui.home.composables

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import badges.Badge
import badges.BadgeUiItem
import theme.ThemeTokens

@Composable
public fun BadgesSection(
    badgeUiItems: List<BadgeUiItem>,
    modifier: Modifier = Modifier
) {
    // Badges wrap onto a new line when the width runs out; an empty list leaves the row with no
    // children.
    FlowRow(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(ThemeTokens.spacing.small),
        verticalArrangement = Arrangement.spacedBy(ThemeTokens.spacing.small)
    ) {
        renderBadgesFlow(badgeUiItems)
    }
}

@Composable
private fun FlowRowScope.renderBadgesFlow(badgeUiItems: List<BadgeUiItem>) {
    badgeUiItems.forEach { badgeUiItem ->
        Badge(uiItem = badgeUiItem)
    }
}
