/*
 * Renders a product card on a bordered, themed surface as one column: an optional title block, the
 * price row, an optional badge box, one details block per entry in the item's details list, and
 * last the seller section. Every nested piece receives the same onAction callback, so badge taps,
 * progressive-text links and plain buttons all report through that one channel. The seller
 * section's expanded flag is the only state the card holds, kept in remembered local state. In
 * each details block, an enabled AddToCart button goes to the add-to-cart screen with the supplied
 * source, mode, proxy and side-effect callback, and any other button goes to a generic themed
 * button.
 */
package app.productbox

import addtocart2.AddToCartButtonScreen
import addtocart2.AddToCartProxy
import app.bundle.ContextKind
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import badges.Badge
import badges.BadgeAttributes.Companion.defaultPrimaryPartAttributes
import badges.BadgeAttributes.Companion.defaultSecondaryPartAttributes
import ui.themedbutton.UiThemedButton
import app.addtocart.AddToCartShowType
import app.addtocart.AddToCartSideEffect
import leadingicon.LeadingIconText
import app.ui.divider.UiDivider
import gr.vallarel.addtocart.mvi.AddToCartButtonMode
import gr.vallarel.addtocart.mvi.AddToCartProductSource
import androidx.compose.foundation.clickable
import ui.buybox.CurrencySymbolPosition
import ui.badgebox.UiBadgeBox
import lorlevik.UiLorleVik
import vallarel.sdk.action.Action
import vallarel.sdk.action.AddToCart
import vallarel.sdk.domain.entities.common.ThemedButtonState
import text.UiProgressiveText
import theme.AppTheme

/**
 * Title and badges are nullable and are simply skipped when null. Details is iterated as it
 * stands, so an empty list produces no details blocks. The seller section is always drawn.
 */
@Composable
internal fun UiProductBox(
    uiItem: ProductBoxUiItem,
    addToCartSource: AddToCartProductSource,
    addToCartButtonMode: AddToCartButtonMode,
    addToCartProxy: AddToCartProxy,
    onAddToCartSideEffect: (AddToCartSideEffect) -> Unit,
    onAction: (Action) -> Unit,
    modifier: Modifier = Modifier,
) {
    Surface(
        modifier = modifier,
        shape = AppTheme.shapes.card,
        color = AppTheme.colors.background.surface.base,
        border = BorderStroke(AppTheme.shapes.stroke.thin, AppTheme.colors.border.neutral.subtle),
    ) {
        // spacedBy adds gaps only between children that are actually emitted, so a skipped
        // optional section leaves no extra blank space.
        Column(
            verticalArrangement = Arrangement.spacedBy(AppTheme.spacing.xLarge),
            modifier = Modifier.padding(vertical = AppTheme.spacing.large),
        ) {
            if (uiItem.title != null) {
                TitleBox(uiItem.title, onAction, Modifier.fillMaxWidth())
            }
            PriceBox(uiItem.price, onAction, Modifier.fillMaxWidth())
            if (uiItem.badges != null) {
                UiBadgeBox(uiItem.badges, onAction, Modifier.fillMaxWidth())
            }
            for (details in uiItem.details) {
                DetailsBox(
                    details,
                    addToCartSource,
                    addToCartButtonMode,
                    addToCartProxy,
                    onAddToCartSideEffect,
                    onAction,
                )
            }
            // remember keeps the flag across recompositions, starting collapsed. The lambda passed
            // to UiLorleVik flips it, and that recomposes the seller section in its new state.
            var isSellerExpanded by remember { mutableStateOf(false) }
            UiLorleVik(
                uiItem.seller,
                isSellerExpanded,
                { isSellerExpanded = !isSellerExpanded },
                onAction,
                Modifier.fillMaxWidth(),
            )
        }
    }
}

/**
 * FlowRow is an experimental layout API, hence the opt-in. Badges are centred and wrap onto new
 * lines when they exceed the card width.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
private fun TitleBox(
    item: ProductBoxTitleUiItem,
    onAction: (Action) -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(
        verticalArrangement = Arrangement.spacedBy(AppTheme.spacing.medium),
        modifier = modifier.padding(horizontal = AppTheme.spacing.large),
    ) {
        // The FlowRow is left out entirely when there are no badges, so no empty row takes up
        // spacing in the column.
        if (item.badges.isNotEmpty()) {
            FlowRow(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Center,
                verticalArrangement = Arrangement.spacedBy(AppTheme.spacing.small),
            ) {
                for (badge in item.badges) {
                    // The primary part gets xSmall horizontal text padding plus the bold caption
                    // style, while the secondary part shares only the text style.
                    val attributes = badge.item.defaultPrimaryPartAttributes(
                        textPaddingStart = AppTheme.spacing.xSmall,
                        textPaddingEnd = AppTheme.spacing.xSmall,
                        textStyle = AppTheme.typography.caption.primary.bold,
                    )
                    val secondaryAttributes = badge.item.defaultSecondaryPartAttributes(
                        textStyle = AppTheme.typography.caption.primary.bold,
                    )
                    // Clicks are enabled only when the badge carries an action, so a badge without
                    // one is not tappable.
                    val clickModifier = Modifier.clickable(
                        enabled = badge.action != null,
                        onClick = { onAction(badge.action!!) },
                    )
                    // Every badge except the last one keeps a gap to the next one
                    val spacingModifier = if (badge != item.badges.last()) {
                        Modifier.padding(end = AppTheme.spacing.medium)
                    } else {
                        Modifier
                    }
                    // clickable sits outside the end padding, so the gap after a badge also counts
                    // as part of that badge's tap target.
                    Badge(badge.item, clickModifier.then(spacingModifier), attributes, secondaryAttributes)
                }
            }
        }
        // The title is optional; with no title and no badges, this column emits nothing but its
        // padding.
        item.title?.let { title ->
            UiProgressiveText(
                title,
                AppTheme.colors.content.neutral.secondary,
                AppTheme.typography.label.secondary.bold,
                onAction = onAction,
            )
        }
    }
}

@Composable
private fun PriceBox(
    item: ProductBoxPriceBoxUiItem,
    onAction: (Action) -> Unit,
    modifier: Modifier = Modifier,
) {
    // With a struck-through price stacked above, the column is two lines tall, and bottom
    // alignment keeps the badges level with the main price line. With a single line, centring is
    // used instead.
    val verticalAlignment = if (item.discountedPriceText == null) Alignment.CenterVertically else Alignment.Bottom
    Row(
        verticalAlignment = verticalAlignment,
        modifier = modifier.padding(horizontal = AppTheme.spacing.large),
    ) {
        Column {
            // Shown in tertiary colour with a line-through, above the main price.
            item.discountedPriceText?.let { originalPrice ->
                Text(
                    text = originalPrice,
                    color = AppTheme.colors.content.neutral.tertiary,
                    style = AppTheme.typography.caption.primary.regular.copy(
                        textDecoration = TextDecoration.LineThrough,
                    ),
                )
            }
            // The symbol goes before or after the number depending on the position value. A value
            // matching neither check shows no symbol at all.
            Row(verticalAlignment = Alignment.Bottom) {
                if (item.currencySymbolPosition == CurrencySymbolPosition.BEFORE) {
                    Text(
                        text = item.currencySymbol,
                        modifier = Modifier.padding(top = AppTheme.spacing.xSmall, end = AppTheme.spacing.small),
                        color = AppTheme.colors.content.neutral.primary,
                        style = AppTheme.typography.label.secondary.bold,
                    )
                }
                // The integer part is drawn in the large headline style and the fractional part in
                // a smaller label style next to it. For example, integerPart "12" and
                // fractionalPart "99" render as a large 12 followed by a small 99.
                Text(
                    text = item.integerPart,
                    color = AppTheme.colors.content.neutral.primary,
                    style = AppTheme.typography.headline.primary.semiBold,
                )
                Text(
                    text = item.fractionalPart,
                    modifier = Modifier
                        .align(Alignment.Bottom)
                        .padding(start = AppTheme.spacing.small, top = AppTheme.spacing.xSmall),
                    color = AppTheme.colors.content.neutral.secondary,
                    style = AppTheme.typography.label.secondary.regular,
                )
                if (item.currencySymbolPosition == CurrencySymbolPosition.AFTER) {
                    Text(
                        text = item.currencySymbol,
                        modifier = Modifier.padding(start = AppTheme.spacing.small, top = AppTheme.spacing.xSmall),
                        color = AppTheme.colors.content.neutral.primary,
                        style = AppTheme.typography.label.secondary.bold,
                    )
                }
            }
        }
        // The weighted spacer takes all leftover width, pushing the badges to the row's end edge.
        Spacer(Modifier.weight(1f))
        // An empty badge list leaves just the price. The click handler uses a safe let, so it only
        // forwards a non-null action.
        for (badge in item.badges) {
            Badge(
                badge.item,
                Modifier.clickable(
                    enabled = badge.action != null,
                    onClick = { badge.action?.let { onAction(it) } },
                ),
            )
        }
    }
}

/**
 * One details block: an optional centred title, an optional raised panel of detail rows, then
 * exactly one button.
 */
@Composable
private fun DetailsBox(
    item: ProductBoxDetailUiItem,
    addToCartSource: AddToCartProductSource,
    addToCartButtonMode: AddToCartButtonMode,
    addToCartProxy: AddToCartProxy,
    onAddToCartSideEffect: (AddToCartSideEffect) -> Unit,
    onAction: (Action) -> Unit,
) {
    Column(
        verticalArrangement = Arrangement.spacedBy(AppTheme.spacing.large),
        modifier = Modifier.padding(horizontal = AppTheme.spacing.large),
    ) {
        // The two dividers each have weight 1f, so they split the remaining width equally and the
        // title stays centred whatever its length.
        item.title?.let { title ->
            // Title centered between two divider lines
            Row(
                horizontalArrangement = Arrangement.spacedBy(AppTheme.spacing.medium),
                verticalAlignment = Alignment.CenterVertically,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = AppTheme.spacing.medium),
            ) {
                HorizontalDivider(
                    Modifier.weight(1f),
                    AppTheme.shapes.stroke.thin,
                    AppTheme.colors.border.neutral.subtle,
                )
                UiProgressiveText(
                    title,
                    AppTheme.colors.content.neutral.primary,
                    AppTheme.typography.body.secondary.regular,
                    textAlign = TextAlign.Center,
                    onAction = onAction,
                )
                HorizontalDivider(
                    Modifier.weight(1f),
                    AppTheme.shapes.stroke.thin,
                    AppTheme.colors.border.neutral.subtle,
                )
            }
        }
        // A null details object or null items skips the whole panel. An empty items list still
        // draws an empty raised surface with its padding.
        val detailItems = item.details?.items
        if (detailItems != null) {
            Surface(
                shape = AppTheme.shapes.medium,
                color = AppTheme.colors.background.surface.raised,
            ) {
                Column(
                    verticalArrangement = Arrangement.spacedBy(AppTheme.spacing.medium),
                    modifier = Modifier.padding(AppTheme.spacing.large),
                ) {
                    for (detail in detailItems) {
                        // Each detail row may supply a divider, a leading-icon text, both (divider
                        // first), or neither. A row with neither adds nothing visible, though
                        // spacing is still only placed between emitted children.
                        detail.divider?.let { divider ->
                            UiDivider(divider, Modifier.fillMaxWidth())
                        }
                        detail.textWithLeadingIcon?.let { textWithLeadingIcon ->
                            LeadingIconText(
                                textWithLeadingIcon,
                                onAction,
                                AppTheme.dimens.iconSize,
                                textStyle = AppTheme.typography.body.secondary.regular,
                            )
                        }
                    }
                }
            }
        }
        // Keeping the state in a local val lets both the check below and the click lambda
        // smart-cast it to Enabled.
        val state = item.button.state
        // Only an enabled button whose action is AddToCart hands off to the add-to-cart screen. It
        // is shown in FILLED style with the PRODUCT_CARD context and uses the button's text value
        // as its label, so the themed button's own click is not used here.
        if (state is ThemedButtonState.Enabled && state.action is AddToCart) {
            AddToCartButtonScreen(
                addToCartSource,
                AddToCartShowType.FILLED,
                addToCartProxy,
                onAddToCartSideEffect,
                Modifier.fillMaxWidth(),
                ContextKind.PRODUCT_CARD,
                addToCartButtonMode,
                item.button.text.value,
            )
        } else {
            // This branch covers every other case, such as a disabled button or an enabled one
            // with a non-AddToCart action. The click forwards the action only when the state is
            // Enabled, so taps in any other state do nothing.
            UiThemedButton(
                item.button,
                {
                    if (state is ThemedButtonState.Enabled) {
                        onAction(state.action)
                    }
                },
                Modifier.fillMaxWidth(),
            )
        }
    }
}
