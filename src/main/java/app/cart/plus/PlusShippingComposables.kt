/*
 * Renders a cart section of shipping options as a vertical list of tappable cards.
 * PlusShippingSection builds one spacedBy arrangement and hands it to each PlusShippingItem, which
 * uses it for the gap between its card and the footer lines below. Each card takes its background,
 * border and ribbon colors from the option for the current light or dark mode, and passes the
 * option's action to onAction when tapped.
 */
package app.cart.plus

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import tools.parseHexColor
import vallarel.sdk.action.Action
import vallarel.sdk.domain.entities.cart.PlusShippingSection
import vallarel.sdk.domain.entities.cart.PlusShippingSectionSelection
import vallarel.sdk.domain.entities.common.ProgressiveText
import theme.VallarelThemeTokens
import garnebex.UiGarneBex

/**
 * Emits its children straight into the caller's Column, so the label row and the footerValue text
 * become separate entries spaced by the item's arrangement, not one grouped block; nothing is
 * emitted when all three texts are null.
 */
@Composable
private fun PlusShippingFooter(
    footerDescription: ProgressiveText?,
    footerText: ProgressiveText?,
    footerValue: ProgressiveText?,
    onAction: (Action) -> Unit,
) {
    // The row appears if either label is present; footerText takes weight(1f) so it fills the
    // leftover width and pushes footerDescription to the end edge, while with footerText null the
    // description sits at the start.
    if (footerDescription != null || footerText != null) {
        Row(
            verticalAlignment = Alignment.CenterVertically,
        ) {
            footerText?.let {
                UiGarneBex(
                    text = it,
                    style = VallarelThemeTokens.typography.footerSecondary,
                    color = VallarelThemeTokens.colors.footerPrimary,
                    modifier = Modifier.weight(1f),
                )
            }

            footerDescription?.let {
                UiGarneBex(
                    text = it,
                    color = VallarelThemeTokens.colors.footerPrimary,
                    style = VallarelThemeTokens.typography.footerPrimary,
                )
            }
        }
    }

    // Only this text gets onAction as its link handler, so link taps inside footerText or
    // footerDescription are not forwarded.
    footerValue?.let {
        UiGarneBex(
            text = it,
            style = VallarelThemeTokens.typography.footerSecondary,
            color = VallarelThemeTokens.colors.footerPrimary,
            onLinkClick = onAction,
        )
    }
}

/**
 * Draws one option as a bordered card followed by its footer; onAction receives both the card's
 * own action and footer link taps.
 */
@Composable
fun PlusShippingItem(
    option: PlusShippingSectionSelection,
    onAction: (Action) -> Unit,
    modifier: Modifier = Modifier,
    arrangement: Arrangement.Vertical,
) {
    val isDark = isSystemInDarkTheme()
    // Selection changes only the border width, taken from a theme token, and never the border
    // color.
    val neutralBorderSize = if (option.selected) {
        VallarelThemeTokens.shapes.borderSelected
    } else {
        VallarelThemeTokens.shapes.borderDefault
    }
    // Option colors fall back to theme defaults when missing for the current mode.
    val backgroundColor = option.backgroundColor
        ?.select(isDark)
        ?.value
        ?.let { parseHexColor(it) }
        ?: VallarelThemeTokens.colors.neutralBackground
    val neutralBorderColor = option.borderColor
        ?.select(isDark)
        ?.value
        ?.let { parseHexColor(it) }
        ?: VallarelThemeTokens.colors.neutralBackground
    val ribbonBackgroundColor = option.ribbonBackground
        ?.select(isDark)
        ?.value
        ?.let { parseHexColor(it) }
        ?: VallarelThemeTokens.colors.ribbonBackground

    Column(
        modifier = modifier,
        verticalArrangement = arrangement,
    ) {
        val radius = VallarelThemeTokens.shapes.card

        // Background and border share the card radius so fill and outline follow the same corners;
        // clickable is enabled only when the option carries an action, so cards without one ignore
        // taps.
        Column(
            modifier = Modifier
                .background(backgroundColor, radius)
                .border(neutralBorderSize, neutralBorderColor, radius)
                .clickable(option.action != null) {
                    // The let guards the nullable property, so a null action sends nothing even if
                    // the handler runs.
                    option.action?.let {
                        onAction(it)
                    }
                },
        ) {
            // heightIn keeps the row at least 88dp tall from ShippingDimens.thumbnailSize even for
            // one short line, and the description's weight(1f) keeps the price column at the end
            // edge.
            Row(
                modifier = Modifier
                    .heightIn(min = ShippingDimens.thumbnailSize)
                    .padding(
                        horizontal = VallarelThemeTokens.spacing.medium,
                        vertical = VallarelThemeTokens.spacing.small,
                    ),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                UiGarneBex(
                    text = option.description,
                    color = VallarelThemeTokens.colors.description,
                    style = VallarelThemeTokens.typography.description,
                    modifier = Modifier.weight(1f),
                )

                Column(
                    horizontalAlignment = Alignment.End,
                ) {
                    UiGarneBex(
                        text = option.price,
                        color = VallarelThemeTokens.colors.description,
                        style = VallarelThemeTokens.typography.description,
                    )

                    option.priceCaption?.let {
                        UiGarneBex(
                            text = it,
                            style = VallarelThemeTokens.typography.priceCaption,
                            color = VallarelThemeTokens.colors.priceCaption,
                        )
                    }
                }
            }

            // The ribbon is a full-width strip placed after the row inside the bordered card, so
            // it sits at the card's bottom, with square top corners and bottom corners rounded by
            // the 24dp smallIconSize.
            option.ribbonText?.let {
                Box(
                    contentAlignment = Alignment.TopStart,
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(
                            ribbonBackgroundColor,
                            RoundedCornerShape(
                                topEnd = 0.dp,
                                topStart = 0.dp,
                                bottomStart = ShippingDimens.smallIconSize,
                                bottomEnd = ShippingDimens.smallIconSize,
                            ),
                        )
                        .padding(
                            vertical = VallarelThemeTokens.spacing.xSmall,
                            horizontal = VallarelThemeTokens.spacing.medium,
                        ),
                ) {
                    UiGarneBex(
                        text = it,
                        style = VallarelThemeTokens.typography.description,
                        color = VallarelThemeTokens.colors.ribbonText,
                    )
                }
            }
        }

        // The footer sits outside the bordered card, so it takes no background, border or click
        // handling from the option.
        PlusShippingFooter(
            footerDescription = option.footerDescription,
            footerText = option.footerText,
            footerValue = option.footerValue,
            onAction = onAction,
        )
    }
}

@Composable
fun PlusShippingSection(
    subscriptionChoices: PlusShippingSection,
    onAction: (Action) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Items reuse the section's spacing for their own content.
    val arrangement = Arrangement.spacedBy(VallarelThemeTokens.spacing.small)
    Column(
        modifier = modifier,
        verticalArrangement = arrangement,
    ) {
        // Every selection is drawn in list order with the same onAction; an empty selections list
        // leaves an empty Column.
        subscriptionChoices.selections.forEach {
            PlusShippingItem(
                option = it,
                onAction = onAction,
                modifier = Modifier,
                arrangement = arrangement,
            )
        }
    }
}
