/*
 * Renders a cart's buying-options block: an optional heading above a row of equally wide cards,
 * one per option, each showing a rich-text title and description. UiCartBuyingOptions places the
 * block on a CartItemSurface and hands each card to CartBuyingOption, binding that card's list
 * index into selectOption and forwarding every text link to the shared onAction. Each card takes
 * its border from BuyingOptionState, and only cards not in the Disabled state accept taps. No
 * selection is stored here, so after selectOption the caller must supply a new
 * CartBuyingOptionsUiItem for the borders to change. A private two-option sample state built from
 * formatted GarneBex text sits at the top.
 */
package app.cart.buyingoptions

import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import app.cart.ui.CartItemSurface
import app.domain.util.rangeOf
import badges.Badge
import badges.toBadgeUiItem
import vallarel.sdk.action.Action
import vallarel.sdk.domain.entities.common.ForegroundColor
import vallarel.sdk.domain.entities.common.HexColor
import vallarel.sdk.domain.entities.common.Icon
import vallarel.sdk.domain.entities.common.JustText
import vallarel.sdk.domain.entities.common.NonBlankString
import vallarel.sdk.domain.entities.common.ThemedBadge
import vallarel.sdk.domain.entities.common.ThemedHexColor
import vallarel.sdk.domain.entities.common.GarneBex
import vallarel.sdk.domain.entities.common.ThemedUrlImage
import vallarel.sdk.domain.entities.common.Typography
import vallarel.sdk.domain.entities.common.TypographyToken
import vallarel.sdk.domain.entities.media.UrlImage
import garnebex.UiGarneBex
import theme.VallarelThemeTokens

// Sample state with two buying options
private val sampleState = CartBuyingOptionsUiItem(
    items = listOf(
        CartBuyingOptionUiItem(
            title = JustText(
                NonBlankString("Αρχική επιλογή"),
            ),
            description = GarneBex(
                NonBlankString("364,80 € | 4 "),
                color = ThemedHexColor(
                    light = HexColor.parse("#363636")!!,
                    dark = HexColor.parse("#ededed")!!
                )
            ).apply {
                // In "364,80 € | 4 " the price occupies indices 0 to 7, the pipe separator sits at
                // index 9, and position 13 equals the string length, so the icon goes after the
                // trailing space.
                addFormattings(
                    Typography(
                        range = rangeOf(0, 8),
                        token = TypographyToken.parseOrNull("Control/Medium/2")!!,
                    ),
                    ForegroundColor(
                        range = rangeOf(9, 10),
                        color = ThemedHexColor(
                            light = HexColor.parse("#dcdcdc")!!,
                            dark = HexColor.parse("#3d3d3d")!!
                        )
                    ),
                    Icon(
                        position = 13,
                        icon = ThemedUrlImage(
                            light = UrlImage(
                                "example.com"
                            ),
                            dark = UrlImage(
                                "example.com"
                            )
                        ),
                        action = null
                    ),
                )
            },
            state = BuyingOptionState.Enabled(true),
            badge = null
        ),
        CartBuyingOptionUiItem(
            title = JustText(
                NonBlankString("Εναλλακτική επιλογή"),
            ),
            description = GarneBex(
                NonBlankString("359,70 € | 3 "),
                color = ThemedHexColor(
                    light = HexColor.parse("#363636")!!,
                    dark = HexColor.parse("#ededed")!!
                )
            ).apply {
                // Same formattings and indices as the first option, because the description string
                // has the same layout; this option differs only in being unselected and carrying a
                // badge.
                addFormattings(
                    Typography(
                        range = rangeOf(0, 8),
                        token = TypographyToken.parseOrNull("Control/Medium/2")!!,
                    ),
                    ForegroundColor(
                        range = rangeOf(9, 10),
                        color = ThemedHexColor(
                            light = HexColor.parse("#dcdcdc")!!,
                            dark = HexColor.parse("#3d3d3d")!!
                        )
                    ),
                    Icon(
                        position = 13,
                        icon = ThemedUrlImage(
                            light = UrlImage(
                                "example.com"
                            ),
                            dark = UrlImage(
                                "example.com"
                            )
                        ),
                        action = null
                    ),
                )
            },
            state = BuyingOptionState.Enabled(false),
            badge = ThemedBadge.create(
                "Φθηνότερο!",
                "#101010",
                "#FFF1CC",
                "#FFFFFF",
                "#483E23",
                iconUrl = null,
                iconUrlDark = null,
            )?.toBadgeUiItem()
        )
    ),

    title = JustText(
        NonBlankString("Επιλογές αγοράς"),
    ),
)

/**
 * Draws one option card; the Box lets the optional badge be layered over the bordered Column.
 */
@Composable
private fun CartBuyingOption(
    item: CartBuyingOptionUiItem,
    onClick: () -> Unit,
    onAction: (Action) -> Unit,
    modifier: Modifier = Modifier,
) {

    // Border color and width depend on the option's state
    val (color, borderWidth) = when (item.state) {
        is BuyingOptionState.Enabled -> if (item.state.selected) {
            // A selected option gets the accent colour with the strong border width.
            VallarelThemeTokens.colors.border.accent.primary to VallarelThemeTokens.shapes.borderWidth.strong
        } else {
            // An enabled but unselected option gets the neutral colour with the thin width.
            VallarelThemeTokens.colors.border.neutral.primary to VallarelThemeTokens.shapes.borderWidth.thin
        }

        BuyingOptionState.Disabled -> {
            // A disabled option uses the disabled neutral colour at the thin width.
            VallarelThemeTokens.colors.border.neutral.disabled to VallarelThemeTokens.shapes.borderWidth.thin
        }
    }

    // This is true for Enabled(false) as well as Enabled(true), so it only controls whether the
    // card is tappable; tapping the already selected card still calls onClick.
    val isSelected = item.state is BuyingOptionState.Enabled
    Box(
        modifier = modifier
    ) {
        // Modifier order matters: the outer vertical padding comes before border, so the border
        // sits spacing.medium below the Box top and leaves room for the badge; clickable after
        // border makes the tap area the bordered region; the inner padding after clickable insets
        // the text inside that region.
        Column(
            Modifier
                .clip(VallarelThemeTokens.shapes.surface)
                .padding(vertical = VallarelThemeTokens.spacing.medium)
                .border(borderWidth, color, VallarelThemeTokens.shapes.surface)
                .clickable(enabled = isSelected, onClick = onClick)
                .padding(
                    horizontal = VallarelThemeTokens.spacing.medium,
                    vertical = VallarelThemeTokens.spacing.small
                )
                .fillMaxWidth()
        ) {
            // The title uses medium weight, and links in it go to onAction rather than selecting
            // the option.
            UiGarneBex(
                text = item.title,
                color = VallarelThemeTokens.colors.content.neutral.primary,
                style = VallarelThemeTokens.typography.body.medium.medium,
                onLinkClick = onAction
            )
            Spacer(Modifier.height(VallarelThemeTokens.spacing.xSmall))
            // The description keeps its own formattings, such as typography ranges, colours and
            // inline icons, from the item.
            UiGarneBex(
                text = item.description,
                color = VallarelThemeTokens.colors.content.neutral.primary,
                style = VallarelThemeTokens.typography.body.medium.regular,
                onLinkClick = onAction
            )
        }
        // The badge is drawn after the Column, so within the Box it sits on top of the card's top
        // edge; when badge is null, nothing is drawn.
        item.badge?.let {
            Badge(it, Modifier.align(Alignment.TopCenter))
        }
    }
}

/**
 * Public entry point; selectOption receives the position of the tapped option in uiItems.items.
 */
@Composable
fun UiCartBuyingOptions(
    uiItems: CartBuyingOptionsUiItem,
    selectOption: (Int) -> Unit,
    onAction: (Action) -> Unit,
    modifier: Modifier = Modifier,
) {
    CartItemSurface(
        modifier,
        PaddingValues(
            horizontal = VallarelThemeTokens.spacing.medium,
            vertical = VallarelThemeTokens.spacing.large
        )
    ) {
        Column {
            // The heading is optional; when it is null, the row of cards starts directly at the
            // surface's padding.
            uiItems.title?.let {
                UiGarneBex(
                    text = it,
                    color = VallarelThemeTokens.colors.content.neutral.primary,
                    style = VallarelThemeTokens.typography.headline.medium.bold,
                    modifier = Modifier.padding(top = VallarelThemeTokens.spacing.medium),
                    onLinkClick = { action -> onAction(action) }
                )
            }
            // All options share one row with xSmall gaps, so many options make each card narrow
            // rather than wrapping.
            Row(
                horizontalArrangement = Arrangement.spacedBy(VallarelThemeTokens.spacing.xSmall)
            ) {
                // weight(1f) gives every card an equal share: with two options, each gets half of
                // the row width minus one xSmall gap. The index is captured per card, so tapping
                // the second card calls selectOption(1).
                uiItems.items.forEachIndexed { index, item ->
                    CartBuyingOption(
                        item,
                        { selectOption(index) },
                        onAction,
                        Modifier.weight(1f),
                    )
                }
            }
        }
    }
}
