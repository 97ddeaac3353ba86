/*
 * Draws a cart message as a themed card. A Surface takes the item's background color for the
 * current light or dark system theme. Inside it, a row shows the optional graphic first, then the
 * texts stacked in a column. Icons are drawn at the small size and images at the large one. Link
 * clicks from every text go straight to onAction.
 */
package cartmessage

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.DpSize
import coil.compose.AsyncImage
import coreui.tools.debugPlaceholder
import coreui.tools.parseHexColor
import vallarel.sdk.action.Action
import vallarel.sdk.domain.entities.cart.CartMessageGraphic
import theme.AppTheme
import garnebex.UiGarneBex

@Composable
fun UiCartMessage(
    uiItem: CartMessageUiItem,
    onAction: (Action) -> Unit,
    modifier: Modifier = Modifier
) {
    Surface(
        modifier = modifier,
        color = uiItem.backgroundColor.select(isSystemInDarkTheme()).hex.parseHexColor(),
        shape = AppTheme.shapes.card,
    ) {
        Row(
            modifier = Modifier.padding(AppTheme.spacing.medium),
            horizontalArrangement = Arrangement.spacedBy(AppTheme.spacing.medium),
            verticalAlignment = Alignment.Top,
        ) {
            // With no graphic the row holds only the text column, so no space is kept for an
            // image.
            uiItem.graphic?.let { graphic ->
                val size = when (graphic) {
                    is CartMessageGraphic.Icon -> CartMessageDimens.IconSize
                    is CartMessageGraphic.Image -> CartMessageDimens.ImageSize
                }
                // The image URL is also picked per system theme. A null contentDescription marks
                // the graphic as decorative, and the small top padding moves it down from the
                // row's top edge.
                AsyncImage(
                    model = graphic.resource.getImage(isSystemInDarkTheme()).url,
                    contentDescription = null,
                    modifier = Modifier
                        .padding(top = AppTheme.spacing.small)
                        .size(DpSize(size, size)),
                    placeholder = debugPlaceholder()
                )
            }
            Column(
                verticalArrangement = Arrangement.spacedBy(AppTheme.spacing.small),
                horizontalAlignment = Alignment.Start,
            ) {
                // Each ProgressiveText becomes its own UiGarneBex, with small spacing between
                // them; an empty list leaves the column empty.
                uiItem.texts.forEach { text ->
                    UiGarneBex(
                        text = text,
                        color = AppTheme.colors.content.neutral.primary,
                        style = AppTheme.typography.body.small.regular,
                        onLinkClick = onAction,
                    )
                }
            }
        }
    }
}
