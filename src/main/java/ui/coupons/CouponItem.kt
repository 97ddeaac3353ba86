/*
 * Draws one cart coupon as a fixed-width card with a coloured discount box, a dashed divider, and
 * a details column holding an optional icon, a check badge when selected, the code caption, the
 * description, the expiration and the footer text. The card's clip and border use a
 * NotchedBubbleShape whose notch position comes from layout. The row stores its own root x in one
 * float state, the divider stores its centre relative to that in a second, and the shape is
 * rebuilt from the second whenever it changes. Colours are picked for the system dark theme from
 * the coupon's hex values, falling back to theme tokens.
 */
package ui.coupons

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInRoot
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import coil3.compose.AsyncImage
import composables.DashedDivider
import com.niobiumlabs.android.apps.vallarel.R
import vallarel.sdk.action.Action
import vallarel.sdk.domain.entities.cart.CartCoupon
import vallarel.sdk.domain.entities.cart.CartCouponState
import garnebex.UiGarneBex
import theme.VallarelThemeTokens
import tools.parseHexColor as hexToColor
import coreui.tools.debugPlaceholder as placeholderPainter

/**
 * Taps reach onClick only when the coupon state is Enabled and carries an action, while link taps
 * in the footer go to onAction with their Action.
 */
@Composable
fun CouponItem(modifier: Modifier = Modifier, coupon:CartCoupon, onClick: () -> Unit, onAction: (Action) -> Unit) {
    val darkTheme = isSystemInDarkTheme()

    // x position of the whole card in the root
    val iconWidth = remember { mutableFloatStateOf(0.0f) }

    // x position of the divider's centre, relative to the card
    var offsetPadding = remember { mutableFloatStateOf(0.0f) }

    // getOffsetValue reads the state during composition, so a new divider position triggers
    // recomposition and the changed remember key builds a fresh shape; before the first layout
    // report the shape is built with arrowOffset 0.
    val padding = remember(getOffsetValue(offsetPadding)) {
       derivedStateOf { createPaddingValues(offsetPadding)  }
    }

    val image:String? = coupon.iconWithBackground?.icon?.getImage(darkTheme)?.url


    // This colour is drawn only behind the coupon icon, so it has no effect when there is no image
    // URL.
    val bgColor = coupon.iconWithBackground?.backgroundColor?.select(darkTheme)?.value?.let { hexToColor(it) }
        ?: VallarelThemeTokens.colors.background.surface.secondary

    // Any state other than Enabled dims the discount box and the upper text block to half opacity;
    // the footer sits outside that block and stays fully opaque.
    val alpha = if (coupon.state is CartCouponState.Enabled) 1f else .5f

    val borderColor = if (coupon.isSelected) VallarelThemeTokens.colors.border.accent.primary else VallarelThemeTokens.colors.border.neutral.primary

    // Despite its name this holds a border width, stronger when selected, and it also sets the
    // divider's thickness and width so the divider matches the outline.
    val borderRadius = if (coupon.isSelected) VallarelThemeTokens.shapes.borderWidth.strong else VallarelThemeTokens.shapes.borderWidth.thin

    // This is the card's fill colour, taken from the coupon's own background colour.
    val bottomTextColor = coupon.backgroundColor?.select(darkTheme)?.value?.let { hexToColor(it) }
            ?: VallarelThemeTokens.colors.background.surface.primary

    // Without discountColors the discount box takes the card fill, so only its clipped shape and
    // text set it apart.
    val iconColor = coupon.discountColors?.select(darkTheme)?.value?.let { hexToColor(it) } ?: bottomTextColor

    // Non-null only for an Enabled state that has an action.
    val action = (coupon.state as? CartCouponState.Enabled)?.action

    // Clip, border and background come before padding, so the notched shape covers the full card.
    // IntrinsicSize.Min height lets the fillMaxHeight children stretch to the tallest content
    // instead of the parent's height.
    Row(
        modifier = modifier
            .width(CartCouponDimens.sheetWidth)
            .height(IntrinsicSize.Min)
            .clip(padding.value)
            .border(borderRadius, borderColor, padding.value)
            .background(bottomTextColor)
            .clickable(enabled = coupon.state is CartCouponState.Enabled) {
                // An Enabled coupon with a null action is still clickable (ripple shown) but calls
                // nothing.
                if (action != null) onClick()
            }
            .onGloballyPositioned { coordinates ->
                setWidthValue(iconWidth, coordinates.positionInRoot().x)
            }
            .padding(
                horizontal = VallarelThemeTokens.spacing.medium,
                vertical = VallarelThemeTokens.spacing.medium
            ),
        horizontalArrangement = Arrangement.spacedBy(VallarelThemeTokens.spacing.medium),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The box takes at least the minimum width and grows with longer discount text.
        Box(
            modifier = Modifier
                .widthIn(min = CartCouponDimens.discountMinWidth)
                .fillMaxHeight()
                .clip(VallarelThemeTokens.shapes.large)
                .background(iconColor)
                .alpha(alpha),
            contentAlignment = Alignment.Center
        ) {
            UiGarneBex(
                text = coupon.discount,
                color = VallarelThemeTokens.colors.text.neutral.strong,
                style = VallarelThemeTokens.typography.headline.small.bold,
                modifier = Modifier.padding(
                    horizontal = VallarelThemeTokens.spacing.medium,
                    vertical = VallarelThemeTokens.spacing.small
                )
            )
        }

        // The divider centre is stored relative to the card: with the card at root x 16 and a
        // 2-wide divider at root x 120, the offset is 120 + 1 - 16 = 105. This value uses whatever
        // card x is stored at that moment.
        DashedDivider(
            thickness = borderRadius,
            modifier = Modifier
                .width(borderRadius)
                .fillMaxHeight()
                .onGloballyPositioned { coordinates ->
                    // the card's notch is centred on the divider
                    setOffsetValue(
                        offsetPadding,
                        coordinates.positionInRoot().x + coordinates.size.width / 2f - getWidthValue(iconWidth)
                    )
                },
            color = borderColor
        )

        Column(
            modifier = Modifier.padding(VallarelThemeTokens.spacing.small),
            verticalArrangement = Arrangement.spacedBy(VallarelThemeTokens.spacing.xSmall)
        ) {
            Column(
                modifier = Modifier.alpha(alpha),
                verticalArrangement = Arrangement.spacedBy(VallarelThemeTokens.spacing.xSmall)
            ) {
                // The icon (top-start) and the check badge (top-end) share one full-width box, so
                // they sit on the same line at opposite ends.
                Box(Modifier.fillMaxWidth().padding(top = VallarelThemeTokens.spacing.medium)) {
                    image?.let { url ->
                        Box(
                            modifier = Modifier
                                .align(Alignment.TopStart)
                                .height(CartCouponDimens.iconContainerHeight)
                                .width(CartCouponDimens.iconContainerWidth)
                                .background(bgColor, VallarelThemeTokens.shapes.medium),
                            contentAlignment = Alignment.Center
                        ) {
                            AsyncImage(
                                model = url,
                                contentDescription = null,
                                modifier = Modifier
                                    .height(CartCouponDimens.imageHeight)
                                    .width(CartCouponDimens.imageWidth),
                                placeholder = placeholderPainter()
                            )
                        }
                    }

                    // The badge colours invert with the theme: a white circle with a black check
                    // in dark theme, and the reverse in light theme.
                    if (coupon.isSelected) {
                        Box(
                            modifier = Modifier
                                .align(Alignment.TopEnd)
                                .size(CartCouponDimens.checkContainerSize)
                                .background(if (darkTheme) Color.White else Color.Black, CircleShape),
                            contentAlignment = Alignment.Center
                        ) {
                            Image(
                                painterResource(R.drawable.ic_check),
                                contentDescription = null,
                                modifier = Modifier.size(CartCouponDimens.checkIconSize),
                                colorFilter = ColorFilter.tint(if (darkTheme) Color.Black else Color.White)
                            )
                        }
                    }
                }

                // The code caption is always shown, ellipsized after three lines.
                coupon.codeCaption.let { title ->
                    UiGarneBex(
                        text = title,
                        color = VallarelThemeTokens.colors.text.accent.primary,
                        style = VallarelThemeTokens.typography.label.small.regular,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 3
                    )
                }

                // Description and expiration are each one ellipsized line, and each is omitted
                // when null.
                Column {
                    coupon.description?.let { description ->
                        UiGarneBex(
                            text = description,
                            color = VallarelThemeTokens.colors.text.neutral.subtle,
                            style = VallarelThemeTokens.typography.body.small.regular,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1
                        )
                    }
                    coupon.expiration?.let { expiration ->
                        UiGarneBex(
                            text = expiration,
                            color = VallarelThemeTokens.colors.text.neutral.subtle,
                            style = VallarelThemeTokens.typography.body.small.regular,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1
                        )
                    }
                }
            }

            // The footer is shown only when present, and any link in it is forwarded to onAction
            // as an Action.
            coupon.footerCaption?.let { footerCaption ->
                UiGarneBex(
                    text = footerCaption,
                    color = VallarelThemeTokens.colors.text.neutral.strong,
                    style = VallarelThemeTokens.typography.caption.small.medium,
                    onLinkClick = { onAction(it) }
                )
            }
        }
    }
}

/**
 * Writes the card's root x, called from the row's onGloballyPositioned on each layout pass.
 */
private fun setWidthValue(widt: MutableFloatState, value: Float) {
    widt.floatValue = value
}

/**
 * Returns the stored card root x that the divider subtracts from its own position.
 */
private fun getWidthValue(widt: MutableFloatState): Float {
    return widt.floatValue
}

/**
 * Reading offs inside the derivedStateOf block makes the derived shape recompute whenever the
 * divider offset changes.
 */
private fun createPaddingValues(offs: MutableFloatState): NotchedBubbleShape {
    return NotchedBubbleShape(arrowOffset = getOffsetValue(offs))

}

/**
 * Called in composition as the remember key and inside the derived state, so both react to offset
 * changes.
 */
private fun getOffsetValue(offs: MutableFloatState) : Float {
    return offs.floatValue
}

/**
 * Called from the divider's layout callback, so writing a new value here schedules the shape
 * rebuild.
 */
private fun setOffsetValue(offs: MutableFloatState, value: Float) {
    offs.floatValue = value
}
