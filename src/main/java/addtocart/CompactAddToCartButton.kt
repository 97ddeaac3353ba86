/*
 * Draws a compact add-to-cart control whose content and width follow the AddToCartState it is
 * given. A showing state gets a wide quantity stepper, EmptyCartState gets a small loading
 * indicator, and any other state gets an idle button, while the box width animates between the two
 * sizes as the state changes. Taps are not handled here: they become AddToCartAction values passed
 * to onAction, so the caller owns the cart logic and feeds back a new state.
 * LightCompactAddToCartButton is the public entry and wraps the private composable in an AppTheme
 * built from lightTheme() colours.
 */
package addtocart

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import app.addtocart.AddToCartState
import app.addtocart.EmptyCartState
import app.addtocart.ShowingCompactAddToCart
import gr.vallarel.addtocart.mvi.AddToCartAction
import gr.vallarel.addtocart.mvi.ClickedOnButton
import gr.vallarel.addtocart.mvi.ClickedOnDecrease
import gr.vallarel.addtocart.mvi.ClickedOnIncrease
import screens2.LoadingScreen
import app.color.scale.ThemeDefaults.lightTheme
import com.niobiumlabs.android.apps.vallarel.R
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import theme.AppTheme
import theme.AppThemeTokens
import theme.ThemeTokens

/**
 * Private and reached through LightCompactAddToCartButton. The height stays BUTTON_SIZE while the
 * width animates, for example from 40.dp to 171.dp when the state becomes ShowingCompactAddToCart.
 */
@Composable
private fun CompactAddToCartButton(
    state: AddToCartState,
    onAction: (AddToCartAction) -> Unit,
    modifier: Modifier = Modifier
) {
    val compactButtonWidth by animateDpAsState(
        if (state is ShowingCompactAddToCart) CompactAddToCartSizes.IMAGE_SIZE else CompactAddToCartSizes.BUTTON_SIZE
    )

    // The caller's modifier is chained after the clip, size and background, so it is applied on
    // top of them rather than replacing the fixed height or the animated width.
    Box(
        modifier = Modifier
            .clip(AppThemeTokens.shapes.rounded)
            .height(CompactAddToCartSizes.BUTTON_SIZE)
            .width(compactButtonWidth)
            .background(ThemeTokens.colors.surface.inverse.primary.copy(alpha = 0.7f))
            .then(modifier),
        contentAlignment = Alignment.Center
    ) {
        when (state) {
            is ShowingCompactAddToCart -> {
                val stepperModifier = Modifier.padding(AppThemeTokens.spacing.medium)
                val quantity = state.quantityCaption
                val isMaxQuantityReached = state.disableIncAction
                val isLoading = state.isLoading
                // This is remembered inside this branch, so it survives recompositions of the
                // stepper but resets to false when the state leaves ShowingCompactAddToCart and
                // later comes back. It records whether the last tap was decrease (true) or
                // increase (false).
                var toExpand = remember { mutableStateOf(false) }
                Row(
                    modifier = stepperModifier,
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Decrease is disabled only while loading, while increase below is also
                    // disabled by disableIncAction.
                    AddToCartStepperButton(
                        imageVector = ImageVector.vectorResource(R.drawable.ic_cart_minus),
                        onClick = {
                            toExpand.value = true
                            onAction(ClickedOnDecrease)
                        },
                        isDisabled = isLoading
                    )
                    // The transition is keyed on isLoading rather than on the quantity text, so it
                    // plays when loading starts or stops, and the content lambda ignores that key
                    // and always shows the current quantity. After a decrease, direction is -1, so
                    // the new text enters from above and the old text leaves downward. After an
                    // increase, direction is 1, so the new text enters from below and the old text
                    // leaves upward.
                    AnimatedContent(
                        targetState = isLoading,
                        modifier = Modifier.weight(1f),
                        transitionSpec = {
                            // the quantity slides in the direction of the last change
                            val direction = if (toExpand.value) -1 else 1
                            (slideInVertically { it * direction } + fadeIn()) togetherWith
                                (slideOutVertically { -it * direction } + fadeOut())
                        },
                        contentAlignment = Alignment.Center
                    ) { _ ->
                        Text(text = quantity)
                    }
                    AddToCartStepperButton(
                        imageVector = ImageVector.vectorResource(R.drawable.ic_cart_plus),
                        onClick = {
                            toExpand.value = false
                            onAction(ClickedOnIncrease)
                        },
                        isDisabled = isMaxQuantityReached || isLoading
                    )
                }
            }

            is EmptyCartState -> LoadingScreen(
                color = ThemeTokens.colors.content.brand.primary,
                modifier = Modifier
                    .size(CompactAddToCartSizes.BUTTON_SIZE)
                    .padding(AppThemeTokens.spacing.small)
            )

            else -> CompactAddToCartIdle(onClick = { onAction(ClickedOnButton) })
        }
    }
}

@Composable
fun LightCompactAddToCartButton(
    state: AddToCartState,
    onAction: (AddToCartAction) -> Unit,
    modifier: Modifier = Modifier
) {
    AppTheme(colors = lightTheme()) {
        CompactAddToCartButton(state = state, onAction = onAction, modifier = modifier)
    }
}
