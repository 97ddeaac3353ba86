/*
 * Builds ready-made composable lambdas that render CouponRedemptionScreen with fixed sample
 * states: an empty state and a manual-entry state, each with empty callbacks, plus a close icon.
 * The empty-state lambda is wrapped in WithDebugAsyncImageHandler by a second lambda. Both states
 * repeat the same title, label, placeholder and Apply button as separate literals rather than
 * sharing one value, so a change to one copy must also be made to the other.
 */
package ui.coupons

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import app.domain.util.ButtonStyle
import app.domain.util.ColorVariant
import app.domain.util.SizeScale
import coreui.tools.WithDebugAsyncImageHandler
import coupons.redemption.CouponRedemptionScreenState
import vallarel.sdk.domain.entities.cart.EmptyCouponRedemption
import vallarel.sdk.domain.entities.cart.ManualCouponEntry
import vallarel.sdk.domain.entities.common.JustText
import vallarel.sdk.domain.entities.common.NonBlankString
import vallarel.sdk.domain.entities.common.ThemedButtonState
import vallarel.sdk.domain.entities.common.GarneBexButton
import vallarel.sdk.domain.entities.common.ThemedUrlImage
import vallarel.sdk.domain.entities.media.UrlImage
import vallarel.sdk.router.GoToOffers
import theme.ThemeTokens

/**
 * Composable lambdas of the coupon redemption screen.
 */
object CouponRedemptionSingletons {

    /**
     * Close icon tinted with the neutral primary content color. Its null content description gives
     * it no spoken label of its own.
     */
    val icon: @Composable () -> Unit = {
        Icon(
            Icons.Default.Close,
            contentDescription = null,
            tint = ThemeTokens.colors.content.neutral.primary
        )
    }

    /**
     * In the empty state, the entry still offers manual code input, and EmptyCouponRedemption adds
     * a light and dark corner image and a no-coupons message. Each !! throws if UrlImage.from
     * returns null for its string. The Apply button's enabled state carries GoToOffers, but every
     * callback passed here is empty, so taps do nothing.
     */
    private val emptyStateComposable: @Composable () -> Unit = {
        CouponRedemptionScreen(
            state = CouponRedemptionScreenState.Empty(
                title = JustText(NonBlankString("My Coupons")),
                emptyCouponRedemption = EmptyCouponRedemption(
                    entry = ManualCouponEntry(
                        label = JustText(NonBlankString("Select a coupon to apply it to your cart")),
                        placeHolder = JustText(NonBlankString("Have a coupon code? Add it here")),
                        hint = null,
                        error = null,
                        action = GarneBexButton(
                            style = ButtonStyle.FILLED,
                            colorVariant = ColorVariant.PRIMARY,
                            state = ThemedButtonState.Enabled(GoToOffers),
                            sizeScale = SizeScale.MEDIUM,
                            text = NonBlankString("Apply")
                        )
                    ),
                    cornerImg = ThemedUrlImage(
                        light = UrlImage.from("https://shop.example/empty_light.png")!!,
                        dark = UrlImage.from("https://shop.example/empty_dark.png")!!
                    ),
                    text = JustText(NonBlankString("No coupons available"))
                )
            ),
            onSelected = {},
            onApply = {},
            onAction = {},
            onCodeChange = {},
            onCloseTap = {},
            onShowOffersTap = {}
        )
    }

    /**
     * Runs the empty-state lambda as the content of WithDebugAsyncImageHandler instead of calling
     * it directly.
     */
    private val emptyStateWrapper: @Composable () -> Unit = {
        WithDebugAsyncImageHandler(content = emptyStateComposable)
    }

    /**
     * Unlike Empty, the Manual state carries its title inside ManualCouponEntry rather than at the
     * state level. No hint or error is set.
     */
    private val manualEntry: @Composable () -> Unit = {
        CouponRedemptionScreen(
            state = CouponRedemptionScreenState.Manual(
                manualCouponEntry = ManualCouponEntry(
                    label = JustText(NonBlankString("Select a coupon to apply it to your cart")),
                    placeHolder = JustText(NonBlankString("Have a coupon code? Add it here")),
                    hint = null,
                    error = null,
                    action = GarneBexButton(
                        style = ButtonStyle.FILLED,
                        colorVariant = ColorVariant.PRIMARY,
                        state = ThemedButtonState.Enabled(GoToOffers),
                        sizeScale = SizeScale.MEDIUM,
                        text = NonBlankString("Apply")
                    ),
                    title = JustText(NonBlankString("My Coupons"))
                )
            ),
            onSelected = {},
            onApply = {},
            onAction = {},
            onCodeChange = {},
            onCloseTap = {},
            onShowOffersTap = {}
        )
    }
}
