/*
 * Renders one selectable subscription option as a card, with an optional ribbon along its top and
 * an optional promo badge over its top end corner. Selection is not stored here. The card reads
 * subscription.selected to pick its colors, and a tap passes that same subscription to the
 * caller's callback. The look therefore changes only when the caller recomposes with an updated
 * subscription. Content is laid out by plusSubscriptionCardContent inside the card, while the
 * badge is a sibling of the card in an outer Box so it can sit on top of it.
 */
package app.cart.plus

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextOverflow
import tools.parseHexColor
import vallarel.sdk.domain.entities.cart.PlusSubscription
import vallarel.sdk.domain.entities.common.ProgressiveText
import vallarel.sdk.domain.entities.common.PromoTag
import theme.VallarelThemeTokens
import garnebex.UiGarneBex

/**
 * The caller's modifier goes on the outer Box, so size and placement set by the caller cover both
 * the card and the badge, while the card always fills the Box width.
 */
@Composable
fun plusSubscriptionCard(
    subscription: PlusSubscription,
    onSubscriptionSelection: (PlusSubscription) -> Unit,
    modifier: Modifier = Modifier,
) {

    // The accent color is read here and passed down as a parameter, so the ribbon uses it whether
    // or not this card is selected.
    val ribbonColor = VallarelThemeTokens.colors.surface.selected.accent
    // Drives both the container and the border colors below: true gives the selected container
    // with the strong selected border, false gives the default container with the subtle border.
    val isSelected = subscription.selected

    // Box draws its children in declaration order, so the badge declared after the Card is painted
    // over it.
    Box(modifier = modifier) {
        Card(
            modifier = Modifier
                .fillMaxWidth()
                .clickable { selectSubscription(onSubscriptionSelection, subscription) },
            shape = RoundedCornerShape(VallarelThemeTokens.spacing.small),
            colors = CardDefaults.cardColors(
                containerColor = if (isSelected) VallarelThemeTokens.colors.surface.selected.container
                else VallarelThemeTokens.colors.surface.default.container
            ),
            border = BorderStroke(

                width = VallarelThemeTokens.spacing.xxxSmall,
                color =
                    if (isSelected)
                        VallarelThemeTokens.colors.border.selected.strong
                    else
                        VallarelThemeTokens.colors.border.default.subtle,
            )
        ) {
            plusSubscriptionCardContent(
                subscription = subscription,
                ribbonColor = ribbonColor
            )
        }

        // The badge overlaps the card at its top end corner
        subscription.tag?.let {
            // The badge background follows the system dark theme setting: select picks the color
            // variant for the current mode, and its hex string is parsed into a Color. Background
            // is applied before padding, so the padding lies inside the colored shape.
            promoTagBadge(
                tag = it,
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .heightIn(min = PlusSubscriptionCardDefaults.badgeMinHeight)
                    .offset(y = PlusSubscriptionCardDefaults.badgeOffset)
                    .background(
                        parseHexColor(
                            it.backgroundColor.select(
                                isSystemInDarkTheme()
                            ).hex
                        ),
                        VallarelThemeTokens.shapes.medium
                    )
                    .padding(
                        horizontal = VallarelThemeTokens.spacing.xSmall,
                        vertical = VallarelThemeTokens.spacing.xxSmall
                    )
            )
        }
    }

}


/**
 * Forwards the whole subscription unchanged; it neither flips selected nor filters repeated taps,
 * so every tap reaches the callback.
 */
private fun selectSubscription(
    onSubscriptionSelection: (PlusSubscription) -> Unit,
    subscription: PlusSubscription,
) {
    onSubscriptionSelection(subscription)
}

@Composable
private fun ColumnScope.plusSubscriptionCardContent(
    subscription: PlusSubscription,
    ribbonColor: Color,
) {


    // The ribbon's top corners use the same spacing.small radius as the card shape, so its fill
    // follows the card's rounded top while its bottom edge stays square against the content below.
    // When text is null nothing takes its place, and the content starts at the card top.
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Show text (ribbon) at the top if available
        subscription.text?.let { text ->
            plusRibbon(
                text = text,
                modifier = Modifier
                    .heightIn(min = PlusSubscriptionCardDefaults.ribbonMinHeight)
                    .fillMaxWidth()
                    .background(
                        ribbonColor,
                        RoundedCornerShape(
                            topStart = VallarelThemeTokens.spacing.small,
                            topEnd = VallarelThemeTokens.spacing.small
                        )
                    )
                    .padding(
                        horizontal = VallarelThemeTokens.spacing.medium,
                        vertical = VallarelThemeTokens.spacing.xSmall
                    )
            )
        }
        // The minimum height keeps the content area from shrinking when the texts are short, and
        // the two lines are centered vertically as a group with xxSmall spacing between them.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .heightIn(min = PlusSubscriptionCardDefaults.contentMinHeight),
            verticalArrangement = Arrangement.spacedBy(
                VallarelThemeTokens.spacing.xxSmall,
                Alignment.CenterVertically
            ),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The description is cut to one line with an ellipsis, while the value below has no
            // line limit and may wrap.
            UiGarneBex(
                text = subscription.description,
                color = VallarelThemeTokens.colors.content.neutral.main,
                style = VallarelThemeTokens.typography.title.medium.semiBold,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
            UiGarneBex(
                text = subscription.value,
                color = VallarelThemeTokens.colors.content.neutral.main,
                style = VallarelThemeTokens.typography.body.regular.medium
            )
        }
    }
}

@Composable
private fun promoTagBadge(tag: PromoTag, modifier: Modifier = Modifier) {
    Box(
        modifier = modifier
    ) {
        // The text color is fixed white in both themes, independent of whichever background the
        // tag supplies.
        UiGarneBex(
            text = tag.text,
            color = Color.White,
            style = VallarelThemeTokens.typography.caption.small.strong
        )
    }
}

@Composable
private fun plusRibbon(
    text: ProgressiveText,
    modifier: Modifier = Modifier,
) {
    Box(
        modifier = modifier
    ) {
        // The ribbon text is centered in its Box and kept to a single line with an ellipsis, so a
        // long ribbon text is truncated rather than wrapping.
        UiGarneBex(
            text = text,
            color = VallarelThemeTokens.colors.content.neutral.main,
            style = VallarelThemeTokens.typography.label.small.bold,
            modifier = Modifier.align(Alignment.Center),
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )
    }
}
