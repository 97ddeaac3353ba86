/*
 * Renders a vertical list of shop cards built from mapped cart summaries, each optionally followed
 * by a divider. The public section walks the items in order and passes one click callback down to
 * each private card. A card reports its item's action through that callback only when the action
 * is present. Each card shows a logo, title and subtitle row, faded for inactive shops, then an
 * optional description and an optional badge.
 */
package ui.home.composables

import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import app.ui.item.CartSummaryMapper
import badges.Badge
import badges.toBadgeUiItem
import imageloading.RemoteImage
import coreui.tools.debugPlaceholder
import vallarel.sdk.action.Action
import theme.ThemeTokens
import garnebex.UiGarneBex

/**
 * Section which shows a list of shop cards.
 */
@Composable
fun ShopCardSection(
    items: List<CartSummaryMapper>,
    onClickListener: (Action) -> Unit,
    modifier: Modifier = Modifier,
) {
    val padding = ThemeTokens.spacing

    Column(
        modifier = modifier
            .padding(horizontal = padding.medium),
    ) {
        // Items are drawn in list order, and an empty list yields a horizontally padded column
        // with no children.
        items.forEach { item ->
            ShopCardItem(
                item = item,
                onClickListener = onClickListener
            )

            // Each item's own flag decides its divider, so the last item also gets one whenever
            // its flag is set.
            if (item.showDivider) {
                HorizontalDivider(
                    thickness = ThemeTokens.borders.outline.width,
                    color = ThemeTokens.colors.border.neutral.subtle
                )
            }
        }
    }
}

/**
 * Forwards the item's action to the callback, and a null action results in no call at all.
 */
private fun dispatchAction(item: CartSummaryMapper, onClickListener: (Action) -> Unit) {
    item.action?.let {
        onClickListener(it)
    }
}

/**
 * Individual shop card item.
 */
@Composable
private fun ShopCardItem(
    item: CartSummaryMapper,
    onClickListener: (Action) -> Unit,
) {
    // Clickability follows the presence of an action, so items without one ignore taps and never
    // reach dispatchAction.
    val isClickable = item.action != null

    val padding = ThemeTokens.spacing

    val modifier = Modifier
        .fillMaxWidth()
        .padding(vertical = padding.small)
        .clickable(enabled = isClickable) { dispatchAction(item, onClickListener) }

    Column(modifier = modifier) {
        // Inactive shops are shown faded
        Row(
            modifier = Modifier
                .alpha(if (item.isInactive) 0.5f else 1.0f),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The logo is fitted inside a square of the card's logo size and clipped, and its
            // outline uses the same medium shape so the border follows the clip.
            RemoteImage(
                model = item.logo.url,
                contentDescription = null,
                modifier = Modifier
                    .size(ShopCardDimensions.logoSize)
                    .clip(ThemeTokens.shapes.medium)
                    .border(
                        ThemeTokens.borders.outline.width,
                        ThemeTokens.colors.border.neutral.subtle,
                        ThemeTokens.shapes.medium
                    ),
                placeholder = debugPlaceholder(),
                contentScale = ContentScale.Fit
            )

            Spacer(modifier = Modifier.width(padding.medium))

            Column(
                verticalArrangement = Arrangement.spacedBy(padding.large),
                horizontalAlignment = Alignment.Start
            ) {
                UiGarneBex(item.title, ThemeTokens.typography.heading.small.bold)
                UiGarneBex(item.subtitle, ThemeTokens.typography.body.medium.regular)
            }
        }

        Spacer(modifier = Modifier.height(padding.large))

        // The description and badge are added only when present, and the badge appears only if its
        // conversion to a UI item returns non-null.
        item.description?.let {
            UiGarneBex(
                it,
                ThemeTokens.typography.body.medium.semiBold,
                modifier = Modifier.padding(start = padding.tiny)
            )
        }

        item.badge?.toBadgeUiItem()?.let { Badge(it, modifier = Modifier.fillMaxWidth()) }
    }
}
