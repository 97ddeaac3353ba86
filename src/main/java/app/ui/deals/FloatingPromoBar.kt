/*
 * Renders a promo as a single clickable row: an optional image, up to two lines of text, and a
 * trailing slot. Background color and images use their night or day variants according to the
 * system dark theme. Clicking the row passes the promo's action to onAction when one exists. The
 * trailing slot shows the promo icon when its URL resolves, and otherwise a close button that
 * passes dismissAction to onDismiss.
 */
package app.ui.deals

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextOverflow
import coil3.compose.AsyncImage
import vallarel.sdk.action.Action
import vallarel.sdk.domain.entities.common.FloatingPromoBar
import theme.AppTheme
import garnebex.UiGarneBex
import coreui.tools.parseHexColor
import coreui.tools.debugPlaceholder as placeholderPainter

/**
 * Shows a [FloatingPromoBar] as a colored bar with its text, an optional leading image and,
 * at the end, either the promo's icon or a close button.
 *
 * @param promoBar [FloatingPromoBar] the promo to be displayed
 * @param onDismiss [(Action) -> Unit] fires when the close button is clicked
 * @param onAction [(Action) -> Unit] fires when the floating promo bar is clicked
 */
@Composable
fun UiFloatingPromoBar(
    promoBar: FloatingPromoBar,
    onDismiss: (Action) -> Unit,
    onAction: (Action) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Read once and reused for the background, both images and the close icon tint, so all of them
    // switch together.
    val isNightMode = isSystemInDarkTheme()
    // Null when the promo has no icon or the selected variant has no URL, and this alone decides
    // the trailing slot.
    val iconUrl = promoBar.icon?.getImage(isNightMode)?.url
    // Because background comes before padding, the color fills the whole bar. Because clickable
    // comes after padding, only the area inside the padding responds to clicks.
    Row(
        modifier = modifier
            .background(
                color = promoBar.backgroundColor.select(isNightMode).value.parseHexColor(),
                shape = AppTheme.shapes.shape
            )
            .padding(
                start = AppTheme.spacing.spacingSmall,
                top = AppTheme.spacing.spacingMedium,
                end = AppTheme.spacing.spacingLarge,
                bottom = AppTheme.spacing.spacingMedium
            )
            .clickable(
                enabled = promoBar.action != null,
                onClick = remember(onAction, promoBar) {
                    {
                        // The row is disabled when action is null, and this null check keeps the
                        // remembered lambda from passing a null. Keying on onAction and promoBar
                        // rebuilds the lambda when either changes.
                        promoBar.action?.let(onAction)
                    }
                }
            ),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The spacer sits inside the let, so a promo without an image leaves no leading gap.
        promoBar.image?.let { image ->
            AsyncImage(
                model = image.getImage(isNightMode).url,
                contentDescription = null,
                modifier = Modifier
                    .size(PromoBarDimens.imageSize)
                    .clip(AppTheme.shapes.iconShape),
                placeholder = placeholderPainter(),
            )
            Spacer(modifier = Modifier.width(AppTheme.spacing.spacingMedium))
        }

        // The weight gives the text all width left over after the image and trailing slot, keeping
        // the trailing slot at the end.
        UiGarneBex(
            text = promoBar.text,
            color = AppTheme.colors.content.neutral.primary,
            style = AppTheme.typography.body.medium.regular,
            modifier = Modifier.weight(1f),
            overflow = TextOverflow.Ellipsis,
            maxLines = 2,
        )
        Spacer(modifier = Modifier.width(AppTheme.spacing.spacingMedium))
        if (iconUrl != null) {
            // The icon has no click handler of its own, so a tap on it goes to the row, and no
            // close button is shown in this case.
            AsyncImage(
                model = iconUrl,
                contentDescription = null,
                modifier = Modifier.size(PromoBarDimens.actionSize),
                placeholder = placeholderPainter(),
            )
        } else {
            // When dismissAction is null, the button is still shown but a click calls nothing.
            IconButton(
                modifier = Modifier.size(PromoBarDimens.actionSize),
                onClick = remember(onDismiss, promoBar) { { promoBar.dismissAction?.let(onDismiss) } },
            ) {
                // The tint is fixed to white or black by the theme mode rather than taken from
                // AppTheme colors.
                Icon(
                    imageVector = Icons.Default.Close,
                    contentDescription = null,
                    tint = if (isNightMode) Color.White else Color.Black
                )
            }
        }
    }
}
