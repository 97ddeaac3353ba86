/*
 * Renders one filter-list row: an optional icon, the single-line name, an optional count and
 * badge, and then a checkbox or radio mark chosen by the item's input type. The whole row is
 * clickable without a ripple, but only while the item is enabled. A click prefers the item's
 * action over its update URL, so at most one callback fires.
 */
package app.filters.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import filter.ui.DefaultFilterUiItem
import app.ui.checkbox.CheckMark
import app.ui.checkbox.FilterInputType
import app.ui.checkbox.RadioMark
import vallarel.sdk.action.Action
import vallarel.sdk.domain.entities.common.WebUrl
import theme.AppTheme
import garnebex.UiGarneBex

@Composable
fun DefaultFilter(
    item: DefaultFilterUiItem,
    onAction: (Action) -> Unit,
    onFilterSelection: (WebUrl?) -> Unit,
    modifier: Modifier = Modifier
) {
    Row(
        // Clickable without an indication
        modifier = modifier.clickable(
            interactionSource = null,
            indication = null,
            enabled = item.enabled,
            onClick = { item.invokeClick(onAction, onFilterSelection) }
        ),
        horizontalArrangement = Arrangement.spacedBy(AppTheme.spacing.medium),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The weighted inner row takes the width left beside the indicator mark, and the name's
        // unfilled weight lets it shrink and ellipsize instead of pushing the count and badge out.
        Row(
            modifier = Modifier.weight(1f).padding(end = AppTheme.spacing.large),
            horizontalArrangement = Arrangement.spacedBy(AppTheme.spacing.medium),
            verticalAlignment = Alignment.Top
        ) {
            item.icon?.let {
                // The image variant is chosen from the current system dark or light setting.
                FilterIcon(icon = it.getImage(isSystemInDarkTheme()))
            }
            // Disabled takes priority over selected: enabled=false with selected=true still gives
            // muted text.
            val textColor = when {
                item.enabled && item.selected -> AppTheme.colors.content.text.highlighted
                item.enabled -> AppTheme.colors.content.text.base
                else -> AppTheme.colors.content.text.muted
            }
            UiGarneBex(
                text = item.name,
                color = textColor,
                style = AppTheme.typography.text.large.regular,
                modifier = Modifier.weight(1f, fill = false),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
            item.count?.let {
                FilterCount(
                    count = it
                )
            }
            item.badge?.let {
                FilterBadge(it)
            }
        }
        // Any other input type draws no mark at all.
        when (item.indicatorType) {
            FilterInputType.Checkbox -> {
                CheckMark(checked = item.selected, enabled = item.enabled)
            }

            FilterInputType.Radio -> {
                RadioMark(checked = item.selected, enabled = item.enabled)
            }

            else -> {}
        }
    }
}

private fun DefaultFilterUiItem.invokeClick(
    onAction: (Action) -> Unit,
    onFilterSelection: (WebUrl?) -> Unit,
) {
    // When both action and updateUrl are set, only onAction runs; when neither is set, the click
    // does nothing.
    when {
        action != null -> {
            onAction(action)
        }

        updateUrl != null -> {
            onFilterSelection(updateUrl)
        }
    }
}
