/*
 * Renders a filter chip labelled with the item's name, with an optional themed icon before it and
 * an optional count after it. The selected flag picks both the chip variant and its state, and
 * also the count's colors. A tap forwards the item's update URL, or does nothing when there is
 * none.
 */
package app.filters.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.visibility.toButtonIcon
import filter.ui.ChipFilterUiItem
import filterchip.ChipVariant
import filterchip.FilterButtonState
import filterchip.FilterChip
import gr.vallarel.designsystem.components.buttons.VallarelButtonComponent
import vallarel.sdk.domain.entities.common.WebUrl
import theme.AppTheme
import garnebex.asAnnotatedString

@Composable
fun ChipFilterWithCount(
    item: ChipFilterUiItem,
    modifier: Modifier = Modifier,
    onFilterSelection: (WebUrl?) -> Unit,
) {
    FilterChip(
        onClick = { item.invokeSelection(onFilterSelection) },
        text = item.name.asAnnotatedString(),
        modifier = modifier,
        leadingIcon = { ChipImageContent(item = item) },
        trailingIcon = { ChipTextContent(item = item) },
        variant = if (item.selected) ChipVariant.Outlined else ChipVariant.Default,
        state = if (item.selected) FilterButtonState.Selected else FilterButtonState.Default,
    )
}

private fun ChipFilterUiItem.invokeSelection(onFilterSelection: (WebUrl?) -> Unit) {
    // A null updateUrl skips the callback, so this path never passes null even though the callback
    // type allows it.
    updateUrl?.let { onFilterSelection(it) }
}

@Composable
private fun ChipImageContent(item: ChipFilterUiItem) {
    // A missing icon, or one that toButtonIcon maps to null, leaves the leading slot empty.
    item.icon?.let { themedImage ->
        themedImage.toButtonIcon()?.let { buttonIcon ->
            VallarelButtonComponent(uiItem = buttonIcon)
        }
    }
}

@Composable
private fun ChipTextContent(item: ChipFilterUiItem) {
    item.count?.let {
        // Only a selected chip gets highlighted count colors; null makes FilterCount use its
        // neutral defaults.
        val colors = if (item.selected) {
            CountColors(
                backgroundColor = AppTheme.colors.container.badge.highlighted,
                textColor = AppTheme.colors.content.text.onHighlight,
            )
        } else {
            null
        }
        FilterCount(
            count = it,
            colors = colors
        )
    }
}
