/*
 * Shows a navigation header title. NavigationHeaderTitle puts TitleText inside
 * HeaderNavigationScaffold. TitleText draws the item's title on one ellipsized line, using the
 * item's own text alignment, vertically centered at the start of its box.
 */
package app.ui.header

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import app.ui.header.model.HeaderTitleItem
import theme.AppTheme

@Composable
fun NavigationHeaderTitle(
    uiItem: HeaderTitleItem,
    modifier: Modifier = Modifier,
) {
    HeaderNavigationScaffold(
        modifier = modifier,
    ) {
        TitleText(item = uiItem)
    }
}

@Composable
private fun TitleText(
    modifier: Modifier = Modifier,
    item: HeaderTitleItem,
) {
    // defaultMinSize makes the box at least HeaderDimens.defaultHeight wide even for short titles,
    // while longer titles can grow past it.
    Box(
        modifier = modifier.defaultMinSize(minWidth = HeaderDimens.defaultHeight),
        contentAlignment = Alignment.CenterStart,
    ) {
        Text(
            text = item.title,
            color = AppTheme.colors.text.primary,
            textAlign = item.textAlign,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = AppTheme.typography.title.medium.regular,
        )
    }
}
