/*
 * Builds fixed sample content for the loyalty redemption screen: a state where the user has enough
 * coins, with a slider and a redeem button, a state where they do not, and a close icon. Each one
 * is exposed through a composable lambda field that calls a private composable function, and only
 * the close icon lambda is public. Both states go to LoyaltyRedemptionScreen with callbacks bound
 * to this object's private handlers.
 */
package app.loyalty

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import app.R
import app.constants.NotEnoughCoinsState
import app.constants.SliderScreenState
import app.domain.util.ButtonStyle
import app.domain.util.ColorVariant
import vallarel.sdk.action.SendData
import vallarel.sdk.domain.entities.common.HexColor
import vallarel.sdk.domain.entities.common.NonBlankString
import vallarel.sdk.domain.entities.common.ThemedButtonState
import vallarel.sdk.domain.entities.common.ThemedHexColor
import vallarel.sdk.domain.entities.common.GarneBex
import vallarel.sdk.domain.entities.common.GarneBexButton
import vallarel.sdk.domain.entities.common.ThemedUrlImage
import vallarel.sdk.domain.entities.common.WebUrl
import vallarel.sdk.domain.entities.loyalty.Slider
import vallarel.sdk.domain.entities.media.UrlImage
import theme.VallarelThemeTokens

object LoyaltyRedemptionComposables {
    /**
     * These are vals, so each lambda instance is created once when the object initializes and is
     * reused on every access.
     */
    private val enoughCoinsComposable: @Composable () -> Unit = { enoughCoinsContent() }
    private val notEnoughCoinsComposable: @Composable () -> Unit = { notEnoughCoinsContent() }
    val closeIconComposable: @Composable () -> Unit = { closeIconContent() }

    private fun onSliderValueChange(value: Float) {
    }

    private fun onRedeemClick() {
    }

    private fun onCoinsValueChange(value: Float) {
    }

    private fun onInfoClick() {
    }

    private fun onHelpClick() {
    }

    private fun onDismissClick() {
    }

    /**
     * Shows the state where the user has enough coins. selectedAmount 5f at currencyToCoinsRate
     * 1000f converts as 5f.convertAmount(1000f) = 5000. The label "Redeem 5 €" has the shape
     * withAmountText builds from submitButtonBaseText plus the formatted amount.
     */
    @Composable
    private fun enoughCoinsContent() {
        // The arguments are positional, so the value-change handler, the submit action and the
        // dismiss action must stay in this order to match LoyaltyRedemptionScreen. Each `!!`
        // throws NullPointerException during composition if the factory call before it returns
        // null.
        LoyaltyRedemptionScreen(
            SliderScreenState(
                header = GarneBex(
                    text = NonBlankString("You have 4,239 coins!"),
                    color = ThemedHexColor(HexColor.fromHex("#000000")!!, HexColor.fromHex("#FFFFFF")!!),
                ),
                coins = NonBlankString("4,239"),
                footer = GarneBex(
                    text = NonBlankString("462 coins expire in 23 days"),
                    color = ThemedHexColor(
                        dayModeColor = HexColor.fromHex("#000000")!!,
                        nightModeColor = HexColor.fromHex("#FFFFFF")!!,
                    ),
                ),
                slider = Slider.create(0.1f, 0.1f, 0f..10f)!!,
                submitButton = GarneBexButton(
                    text = NonBlankString("Redeem 5 €"),
                    style = ButtonStyle.FILLED,
                    kind = ColorVariant.PLUS,
                    state = ThemedButtonState.Enabled(SendData(WebUrl.fromString("https://example.com")!!, map = hashMapOf())),
                ),
                icon = ThemedUrlImage(
                    day = UrlImage(url = "www.example.com"),
                    night = UrlImage(url = "www.example.com"),
                ),
                submitButtonBaseText = NonBlankString("Redeem"),
                currencyToCoinsRate = 1000f,
                selectedAmount = 5f,
            ),
            ::onSliderValueChange,
            { onRedeemClick() },
            { onDismissClick() },
        )
    }

    /**
     * Shows the state where the user does not have enough coins, which holds only header and body
     * text. The same three argument positions carry a coins-value handler, an info action and a
     * help action.
     */
    @Composable
    private fun notEnoughCoinsContent() {
        LoyaltyRedemptionScreen(
            NotEnoughCoinsState(
                header = GarneBex(
                    text = NonBlankString("You have 5 coins!"),
                    color = ThemedHexColor(
                        dayModeColor = HexColor.fromHex("#000000")!!,
                        nightModeColor = HexColor.fromHex("#FFFFFF")!!,
                    ),
                ),
                body = GarneBex(
                    text = NonBlankString("Your available coins are not enough for redemption. Collect coins with every euro you spend on Vallarel as a Plus member."),
                    color = ThemedHexColor(
                        dayModeColor = HexColor.fromHex("#000000")!!,
                        nightModeColor = HexColor.fromHex("#FFFFFF")!!,
                    ),
                ),
            ),
            ::onCoinsValueChange,
            { onInfoClick() },
            { onHelpClick() },
        )
    }

    @Composable
    private fun closeIconContent() {
        // A null contentDescription makes accessibility services treat the icon as decorative, and
        // its tint comes from the theme's primary icon content color.
        Icon(
            imageVector = ImageVector.vectorResource(R.drawable.ic_close_icon),
            contentDescription = null,
            tint = VallarelThemeTokens.colors.content
                .icon
                .primary,
        )
    }
}
