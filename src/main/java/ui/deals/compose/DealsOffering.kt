/*
 * Draws a deal banner as one rounded row. On the left is an icon on the prominent colour. An
 * arrow-shaped strip in the same colour leads into a column with the content text and a countdown
 * or label. At the end comes either a tappable action or static action text with an icon. Every
 * colour and image is picked for the current system dark mode. A tap passes the item's action, if
 * any, to onAction.
 */
package ui.deals.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.TextStyle
import buttons.ActionTextButton
import coil3.compose.AsyncImage
import androidx.compose.ui.text.style.TextAlign
import animation2.toComposeColor as themedColor
import coreui.tools.parseHexColor
import counter.Counter
import garnebex.UiGarneBex
import coreui.tools.debugPlaceholder
import deals.offering.ui.DealsOfferingUiItem
import shapes.ArrowShape
import vallarel.sdk.action.Action
import theme.AppTheme

@Composable
fun DealsOffering(
    uiItem: DealsOfferingUiItem,
    modifier: Modifier = Modifier,
    onAction: (Action) -> Unit = {}
) {
    // Dark mode is read once and passed to each colour and image lookup, so all parts follow the
    // same theme.
    val darkMode = isSystemInDarkTheme()
    // IntrinsicSize.Max makes the row as tall as its tallest child, so the fillMaxHeight box and
    // spacer stretch to that height, not to all the space on offer.
    Row(
        modifier = modifier
            .height(IntrinsicSize.Max)
            .clip(AppTheme.shapes.card)
            .background(themedColor(uiItem.contentBackground, darkMode)),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Box(
            modifier = Modifier
                .fillMaxHeight()
                .background(themedColor(uiItem.prominentBackground, darkMode)),
            contentAlignment = Alignment.Center
        ) {
            // There is no end padding, so the icon sits right against the arrow strip that
            // follows.
            AsyncImage(
                model = uiItem.prominentIcon.getImage(darkMode).url,
                contentDescription = null,
                modifier = Modifier
                    .padding(
                        start = AppTheme.spacing.medium,
                        top = AppTheme.spacing.medium,
                        bottom = AppTheme.spacing.medium
                    )
                    .size(Dimens.getSpacingLarge()),
                placeholder = debugPlaceholder()
            )
        }
        // The strip is 16 dp wide and filled in the prominent colour through ArrowShape, so the
        // left area seems to point into the content.
        Spacer(
            Modifier
                .fillMaxHeight()
                .width(Dimens.getDefaultPaddingStart())
                .background(themedColor(uiItem.prominentBackground, darkMode), ArrowShape)
        )
        Column(
            modifier = Modifier
                .padding(horizontal = AppTheme.spacing.large)
                .padding(vertical = AppTheme.spacing.small)
        ) {
            UiGarneBex(uiItem.contentText, AppTheme.typography.headline.medium.bold)
            // The counter (label and time left) is shown while it has a time, its label alone otherwise.
            if (uiItem.counterUiItem.timerText.isNotEmpty()) {
                Counter(
                    counterUiItem = uiItem.counterUiItem,
                    textStyle = AppTheme.typography.body.small.regular.copy(color = themedColor(uiItem.counterUiItem.textColor, darkMode)),
                    spacing = AppTheme.spacing.xxSmall,
                    maxLines = 1,
                    textAlign = TextAlign.Start
                )
            } else {
                Text(
                    text = uiItem.counterUiItem.label,
                    color = themedColor(uiItem.counterUiItem.textColor, darkMode),
                    style = AppTheme.typography.body.small.regular
                )
            }
        }
        // hasAction wins over hasActionText. When both are false, the end of the row stays empty.
        if (uiItem.hasAction) {
            // The text and colour are null when actionText is null.
            ActionTextButton(
                text = uiItem.actionText?.text,
                textColor = uiItem.actionText?.resolve(darkMode)?.value?.parseHexColor(),
                onClick = { invokeAction(uiItem, onAction) }
            )
        } else if (uiItem.hasActionText) {
            // actionText can still be null here, and then only the icon is shown. The icon's model
            // is null when actionIcon is null.
            uiItem.actionText?.let { UiGarneBex(it, AppTheme.typography.caption.large.regular) }
            AsyncImage(
                model = uiItem.actionIcon?.getImage(darkMode)?.url,
                contentDescription = null,
                modifier = Modifier.size(Dimens.getDefaultPaddingEnd()),
                placeholder = debugPlaceholder()
            )
        }
    }
}

private fun invokeAction(
    uiItem: DealsOfferingUiItem,
    onAction: (Action) -> Unit
) {
    // With no action, the tap does nothing.
    uiItem.action?.let { action ->
        onAction(action)
    }
}
