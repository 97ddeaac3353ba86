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
import vallarel.sdk.domain.entities.common.ProgressiveText

@Composable
fun UiCartMessage(
    uiItem: CartMessageUiItem,
    onAction: (Action) -> Unit,
    modifier: Modifier = Modifier
) {
    Surface(
        modifier = modifier,
        color = uiItem.backgroundColor.select(isSystemInDarkTheme()).hex.parseHexColor(),
        shape = AppTheme.shapes.surface,
    ) {
        Row(
            modifier = Modifier.padding(AppTheme.spacing.containerPadding),
            horizontalArrangement = Arrangement.spacedBy(AppTheme.spacing.containerPadding),
            verticalAlignment = Alignment.Top,
        ) {
            // The when must cover every graphic subtype, so adding one forces a size choice here.
            uiItem.graphic?.let { graphic ->
                val size = when (graphic) {
                    is CartMessageGraphic.Icon -> CartMessageDimens.IconSize
                    is CartMessageGraphic.Image -> CartMessageDimens.ImageSize
                }
                AsyncImage(
                    model = graphic.resource.resolve(isSystemInDarkTheme()).url,
                    contentDescription = null,
                    modifier = Modifier
                        .padding(top = AppTheme.spacing.itemSpacing)
                        .size(DpSize(size, size)),
                    placeholder = debugPlaceholder()
                )
            }
            Column(
                verticalArrangement = Arrangement.spacedBy(AppTheme.spacing.itemSpacing),
                horizontalAlignment = Alignment.Start,
            ) {
                // Each text is drawn in order with the same style and shares the single action
                // callback; an empty list leaves an empty column.
                uiItem.texts.forEach { text ->
                    ProgressiveText(
                        text = text,
                        color = AppTheme.colors.content.text.regular,
                        typography = AppTheme.typography.body.small.normal,
                        onAction = onAction,
                    )
                }
            }
        }
    }
}
