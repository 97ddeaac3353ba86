/*
 * Renders the shop details in the size picker as one row with two columns. The left column stacks
 * an optional title and subtitle. The right column is weighted to fill the remaining width and is
 * end-aligned; it stacks an optional trailing text and an optional badge with a prefix and suffix.
 * Each element is drawn only when its model field is non-null, so a missing field leaves no empty
 * slot. Badge actions go to onAction, and BadgeIcon turns the extended badge into a badge sized to
 * the small body font.
 */
package sizepicker

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import badges.Badge
import badges.BadgeAttributes
import badges.BadgeWithPrefixSuffix
import badges.toBadgeUiItem
import sku.sizes.addtocart.uimodel.BuyBoxUiItem
import vallarel.sdk.action.Action
import vallarel.sdk.domain.entities.cart.ExtendedBadge
import theme.AppTheme
import garnebex.UiGarneBex

/**
 * Composable representing the shop information that is displayed in the size picker
 */
@Composable
fun UiSizePickerShopInfo(
    model: BuyBoxUiItem,
    modifier: Modifier = Modifier,
    horizontalSpacing: Dp = AppTheme.spacing.small,
    onAction: (Action) -> Unit
) {
    Row(
        modifier = modifier
    ) {
        // This column has no weight, so it takes only its content width and leaves the rest of the
        // row to the right column; horizontalSpacing sets the vertical gap between its stacked
        // texts.
        Column(
            verticalArrangement = Arrangement.spacedBy(horizontalSpacing)
        ) {
            model.title?.let {
                UiGarneBex.ProgressiveText(
                    text = it,
                    textColor = AppTheme.colors.text.base,
                    style = AppTheme.typography.body.regular.medium,
                )
            }
            model.subtitle?.let {
                UiGarneBex.ProgressiveText(
                    text = it,
                    textColor = AppTheme.colors.text.base,
                    style = AppTheme.typography.body.regular.medium,
                )
            }
        }
        // weight(1f) makes this column fill whatever width the left column leaves, and
        // Alignment.End pushes its items to the trailing edge.
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.spacedBy(horizontalSpacing),
            horizontalAlignment = Alignment.End
        ) {
            model.trailingText?.let {
                UiGarneBex.ProgressiveText(
                    text = it,
                    textColor = AppTheme.colors.text.base,
                    style = AppTheme.typography.heading.small.bold,
                )
            }
            // The prefix and suffix come from the same extended badge that BadgeIcon draws.
            model.badge?.let {
                BadgeWithPrefixSuffix(
                    badge = { BadgeIcon(it) },
                    prefix = it.prefix,
                    suffix = it.suffix,
                    onAction = onAction
                )
            }
        }
    }
}

/**
 * When toBadgeUiItem returns null, the let yields null and no badge is emitted. The icon size
 * converts the small body font size to dp with the current density, so the icon scales with the
 * text.
 */
@Composable
private fun BadgeIcon(
    extendedBadge: ExtendedBadge
) = extendedBadge.badge.toBadgeUiItem()?.let { item ->
    Badge(
        uiItem = item,
        attributes = BadgeAttributes.badgeAttributes(
            iconSize = with(LocalDensity.current) { AppTheme.typography.body.regular.small.fontSize.toDp() },
            textStyle = AppTheme.typography.body.regular.small
        )
    )
}
