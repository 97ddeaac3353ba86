/*
 * Composable that turns an AddToCartState into one of four layouts and reports every tap to
 * onAction as an AddToCartAction. EmptyCartState shows a spinner sized by the extraLarge spacing
 * token. ShowingAddToCartWithIncDecActions shows a decrease button, the quantity caption and an
 * increase button. ShowingAddToCartWithQuantityOnLeft shows the quantity number before a captioned
 * button, and any other state shows the captioned button alone. The composable keeps no state of
 * its own; it only sends ClickedOnButton, ClickedOnDecrease or ClickedOnIncrease.
 */
package addtocart.screens

import addtocart.AddToCartStepperButton
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.style.TextAlign
import app.addtocart.AddToCartState
import app.addtocart.EmptyCartState
import app.addtocart.ShowingAddToCartWithIncDecActions
import app.addtocart.ShowingAddToCartWithQuantityOnLeft
import app.addtocart.ShowingIdleFilledAddToCart
import app.addtocart.ShowingIdleOnlyBorderAddToCart
import app.addtocart.ShowingIdleOnlyBorderWithIncreaseOnTheLeftAddToCart
import com.niobiumlabs.android.apps.vallarel.R
import gr.vallarel.addtocart.mvi.AddToCartAction
import gr.vallarel.addtocart.mvi.ClickedOnButton
import gr.vallarel.addtocart.mvi.ClickedOnDecrease
import gr.vallarel.addtocart.mvi.ClickedOnIncrease
import gr.vallarel.designsystem.components.buttons.ButtonFilledPrimary
import gr.vallarel.designsystem.components.buttons.ButtonState
import screens2.LoadingScreen
import theme.ThemeTokens

/**
 * The full-width add-to-cart button: a spinner until the button's first state arrives, the captioned
 * button while the item is not in the cart, a stepper (decrease, quantity, increase) once it is, and the
 * quantity beside the button where the state puts it on the left. Taps become the button's actions.
 */
@Composable
fun FullAddToCartButton(
    modifier: Modifier = Modifier,
    caption: String,
    state: AddToCartState,
    onAction: (AddToCartAction) -> Unit,
) {
    when (state) {
        is EmptyCartState -> Box(modifier, contentAlignment = Alignment.Center) {
            LoadingScreen(modifier = Modifier.size(ThemeTokens.spacing.extraLarge))
        }

        is ShowingAddToCartWithIncDecActions -> Row(
            modifier = modifier,
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            AddToCartStepperButton(
                imageVector = ImageVector.vectorResource(R.drawable.ic_cart_minus),
                onClick = { onAction(ClickedOnDecrease) },
                isDisabled = state.isDisabled,
            )
            // weight(1f) gives the caption all the width between the two stepper buttons, which
            // keeps those buttons at the row's edges.
            Text(text = state.quantityCaption, modifier = Modifier.weight(1f), textAlign = TextAlign.Center)
            // Increase is blocked by either flag, so disableIncAction can stop it on its own. For
            // example, with disableIncAction true and isDisabled false, decrease still works but
            // increase does not.
            AddToCartStepperButton(
                imageVector = ImageVector.vectorResource(R.drawable.ic_cart_plus),
                onClick = { onAction(ClickedOnIncrease) },
                isDisabled = state.disableIncAction || state.isDisabled,
            )
        }

        is ShowingAddToCartWithQuantityOnLeft -> Row(modifier = modifier, verticalAlignment = Alignment.CenterVertically) {
            // This shows the raw quantity number, unlike the stepper's ready-made quantityCaption.
            Text(text = state.quantity.toString(), modifier = Modifier.padding(end = ThemeTokens.spacing.medium))
            CaptionButton(caption, state.isDisabled, onAction, Modifier.weight(1f))
        }

        else -> CaptionButton(caption, state.isDisabledButton(), onAction, modifier)
    }
}

@Composable
private fun CaptionButton(caption: String, isDisabled: Boolean, onAction: (AddToCartAction) -> Unit, modifier: Modifier) {
    ButtonFilledPrimary(
        text = caption,
        onClick = { onAction(ClickedOnButton) },
        modifier = modifier,
        state = if (isDisabled) ButtonState.Disabled else ButtonState.Default,
    )
}

/**
 * Only the three idle states carry an isDisabled flag for the plain button. Any other state that
 * reaches the composable's else branch gets an enabled button.
 */
private fun AddToCartState.isDisabledButton(): Boolean = when (this) {
    is ShowingIdleFilledAddToCart -> isDisabled
    is ShowingIdleOnlyBorderAddToCart -> isDisabled
    is ShowingIdleOnlyBorderWithIncreaseOnTheLeftAddToCart -> isDisabled
    else -> false
}
