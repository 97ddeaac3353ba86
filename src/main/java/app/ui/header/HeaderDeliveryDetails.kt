/*
 * Renders a header's delivery-details strip. DeliveryDetails lays out one entry per row of the
 * DeliveryDetailsItem in a LazyRow, either centered or spread apart depending on isCentered. Each
 * entry shows an icon picked for the current light or dark system theme, beside a one-line title
 * that is ellipsized when too long. An entry is clickable only if its row carries an action. A
 * click wraps that action in DynamicHeaderAction.DeliveryDetailsPressed and passes it to onAction.
 */
package app.ui.header

import androidx.compose.foundation.clickable
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import groceries.header.mvi.DynamicHeaderAction
import app.ui.header.model.DeliveryDetailsItem
import coil.compose.AsyncImage
import coreui.tools.debugPlaceholder as placeholderPainter
import theme.AppTheme

// Icon followed by a single-line label; only clickable when enabled.
@Composable
private fun DeliveryDetailsContent(
    title: String,
    iconUrl: String,
    enabled: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // clickable is applied before padding, so the whole padded area reacts to taps, not just the
    // icon and text.
    Row(
        modifier = modifier
            .clickable(enabled = enabled, onClick = onClick)
            .padding(AppTheme.spacing.medium),
        horizontalArrangement = Arrangement.spacedBy(HeaderSpacing.smallGap),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Drawn as a 16dp square using the largeGap value; a null contentDescription keeps the
        // icon out of accessibility descriptions, leaving the title to carry the meaning.
        AsyncImage(
            model = iconUrl,
            contentDescription = null,
            modifier = Modifier.size(HeaderSpacing.largeGap),
            placeholder = placeholderPainter(),
        )
        Text(
            text = title,
            color = AppTheme.colors.text.primary,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = AppTheme.typography.body.medium.regular,
        )
    }
}

@Composable
fun DeliveryDetails(
    uiItem: DeliveryDetailsItem,
    onAction: (DynamicHeaderAction) -> Unit,
    modifier: Modifier = Modifier,
) {
    // SpaceBetween pushes entries to the row's ends with equal gaps between them; a single entry
    // stays at the start.
    val horizontalArrangement = if (uiItem.isCentered) {
        Arrangement.Center
    } else {
        Arrangement.SpaceBetween
    }
    LazyRow(
        modifier = modifier,
        horizontalArrangement = horizontalArrangement,
    ) {
        items(uiItem.rows) {
            val title = it.title
            // isSystemInDarkTheme is read during composition, so switching the system theme
            // recomposes and picks the other image's URL.
            val iconUrl = it.icon.getImage(isSystemInDarkTheme()).url
            // Both enabled and onClick test the row's action for null, so a row without an action
            // is neither clickable nor able to emit anything.
            DeliveryDetailsContent(
                title = title,
                iconUrl = iconUrl,
                enabled = it.action != null,
                onClick = {
                    it.action?.let { action ->
                        val clickAction = DynamicHeaderAction.DeliveryDetailsPressed(action)
                        onAction(
                            clickAction,
                        )
                    }
                },
            )
        }
    }
}
