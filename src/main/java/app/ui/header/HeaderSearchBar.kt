/*
 * Draws header search bars as read-only fields that can be clicked. SearchBar and
 * NavigationSearchBar each show their item's value, or its placeholder when there is no value, in
 * the item's color. On click, each sends DynamicHeaderAction.SearchPressed with the item's context
 * to onAction. Both hand the drawing to the private SearchBarField: a rounded, bordered Surface
 * holding the text and a trailing search icon. No text is edited here; any real input happens
 * behind the action handler.
 */
package app.ui.header

import groceries.header.mvi.DynamicHeaderAction
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import coil.compose.AsyncImage
import com.niobiumlabs.android.apps.vallarel.R
import headeritems.NavigationSearchItem
import groceries.header.model.SearchBarItem
import coreui.tools.debugPlaceholder as loadingPainter
import theme.AppTheme

/**
 * The caller's modifier sizes the outer Box, and the medium spacing is applied to the field inside
 * it, so the gap stays within whatever bounds the caller sets.
 */
@Composable
fun SearchBar(
    uiItem: SearchBarItem,
    onAction: (DynamicHeaderAction) -> Unit,
    modifier: Modifier = Modifier,
) {
    Box(
        modifier = modifier
    ) {
        SearchBarField(
            modifier = Modifier.padding(AppTheme.spacing.medium),
            value = uiItem.value() ?: uiItem.placeholder(),
            color = uiItem.color(),
            onClick = {
                onAction(
                    DynamicHeaderAction.SearchPressed(
                        uiItem.context(),
                    )
                )
            },
        )
    }
}

@Composable
private fun SearchBarField(
    value: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    placeholder: String? = null,
    color: Color = AppTheme.colors.content.neutral.primary,
) {
    val containerColor = AppTheme.colors.background.surface.subtle
    val shape = AppTheme.shapes.rounded

    // Passing onClick to Surface makes the whole rounded area one click target. The border uses
    // the same rounded shape so it follows the corners.
    Surface(
        onClick = onClick,
        modifier = modifier
            .height(SearchBarDimens.height)
            .border(
                AppTheme.shapes.borders.thin,
                AppTheme.colors.border.neutral.muted,
                AppTheme.shapes.rounded
            ),
        shape = shape,
        color = containerColor,
    ) {
        Row(
            modifier = Modifier.padding(horizontal = SearchBarDimens.horizontalPadding),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // With weight(1f), this inner row takes all width left after the icon, so long text
            // can never push the search icon out of the bar.
            Row(modifier = Modifier.weight(1f), verticalAlignment = Alignment.CenterVertically) {
                // Optional leading image, loaded from the given address
                placeholder?.let {
                    AsyncImage(
                        model = it,
                        contentDescription = null,
                        modifier = Modifier
                            .width(SearchBarDimens.imageWidth)
                            .padding(end = AppTheme.spacing.small),
                        placeholder = loadingPainter(),
                    )
                }
                // One line with an ellipsis cuts long values instead of wrapping them, which keeps
                // the content within the bar's fixed height.
                Text(
                    text = value,
                    modifier = Modifier.weight(1f),
                    color = color,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = AppTheme.typography.body
                        .medium
                        .regular
                )
            }

            // The icon is tinted with the same color as the text, so both change together with the
            // item's color.
            Icon(
                painter = painterResource(id = R.drawable.ic_search),
                contentDescription = null,
                modifier = Modifier.padding(start = AppTheme.spacing.small),
                tint = color,
            )
        }
    }
}

/**
 * Maps value, color and click the same way as SearchBar, but wraps the field in SearchBarContainer
 * rather than a Box, and the field does not get SearchBar's medium padding.
 */
@Composable
fun NavigationSearchBar(
    uiItem: NavigationSearchItem,
    onAction: (DynamicHeaderAction) -> Unit,
    modifier: Modifier = Modifier
) {
    SearchBarContainer(modifier = modifier) {
        SearchBarField(
            value = uiItem.value() ?: uiItem.placeholder(),
            color = uiItem.color(),
            onClick = {
                onAction(
                    DynamicHeaderAction.SearchPressed(
                        uiItem.context(),
                    )
                )
            }
        )
    }
}
