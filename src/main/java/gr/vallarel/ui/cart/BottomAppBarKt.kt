/*
 * Draws the cart's bottom bar from a CartBottomAppBarState. The bar stacks a total row, optional
 * consent rows, an optional message, and a row holding a back action and the checkout button.
 * UiCartBottomAppBar places these in a padded column over a vertical gradient and reports the
 * bar's measured size through onSizeChanged. Taps only flow back out through callbacks, so what is
 * shown changes only when the caller supplies a new state. The checkout button animates its width
 * and opacity once, when it first enters composition.
 */
package gr.vallarel.ui.cart

import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.clickable
import androidx.compose.material3.Button
import androidx.compose.material3.Checkbox
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.dropShadow
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import app.bottomappbar.UiBottomAppBar
import com.niobiumlabs.android.apps.vallarel.R
import gr.vallarel.ui.cart.presentation.CartConsentUIItem
import text.UiProgressiveText
import theme.VallarelThemeTokens
import bottomappbar.UiBottomAppBarBackAction as CheckoutLeadingContent
import bottomappbar.bottomAppBarActionShadow as buttonShadow
import vallarel.sdk.domain.entities.common.JustText
import vallarel.sdk.domain.entities.common.NonBlankString
import vallarel.sdk.domain.entities.common.ProgressiveText

/**
 * Everything shown is read from state. onConsentAction defaults to a no-op, so callers with no
 * consent rows may leave it out.
 */
@Composable
fun UiCartBottomAppBar(
    state: CartBottomAppBarState,
    onCheckoutClick: () -> Unit,
    onConsentAction: (Int, Boolean) -> Unit = { _, _ -> },
    onSizeChanged: (IntSize) -> Unit,
) {
    // The gradient runs top to bottom, from the base surface at 97% opacity to the muted surface.
    // onPositioned passes the bar's size on to onSizeChanged.
    UiBottomAppBar(
        Brush.verticalGradient(
            listOf(
                VallarelThemeTokens.colors.background.surface.base.copy(alpha = 0.97f),
                VallarelThemeTokens.colors.background.surface.muted,
            ),
        ),
        onPositioned = onSizeChanged,
        content = {
            Column(
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .padding(
                            start = VallarelThemeTokens.spacing.large,
                            top = VallarelThemeTokens.spacing.medium,
                            end = VallarelThemeTokens.spacing.large,
                            bottom = VallarelThemeTokens.spacing.small,
                        ),
                verticalArrangement = Arrangement.spacedBy(VallarelThemeTokens.spacing.medium),
                horizontalAlignment = Alignment.Start,
            ) {
                UiCartBottomAppBarTotalRow(state.numberOfItems, state.totalPrice)
                // spacedBy puts gaps only between children that are present, so skipping an empty
                // consent list (or a null message below) leaves no extra gap.
                if (state.consentItems.isNotEmpty()) {
                    CartConsentList(state.consentItems, onConsentAction, Modifier.fillMaxWidth())
                }
                if (state.message != null) {
                    UiProgressiveText(
                        state.message,
                        VallarelThemeTokens.colors.content.accent.primary,
                        VallarelThemeTokens.typography.label.small.regular,
                        Modifier.align(Alignment.CenterHorizontally),
                    )
                }
                // The action row is the last child, so it sits at the bottom of the column under
                // any consent rows and message.
                UiCartBottomAppBarActions(onCheckoutClick, state)
            }
        },
    )
}

@Composable
private fun UiCartBottomAppBarActions(
    onCheckoutClick: () -> Unit,
    state: CartBottomAppBarState,
) {
    Row {
        // The back action keeps its own size at the start of the row. The checkout button then
        // fills whatever width is left.
        CheckoutLeadingContent()
        Spacer(modifier = Modifier.width(VallarelThemeTokens.spacing.extraLarge))
        UiCartBottomAppBarCheckoutButton(onCheckoutClick, state)
    }
}

@Composable
private fun RowScope.UiCartBottomAppBarCheckoutButton(
    onCheckoutClick: () -> Unit,
    state: CartBottomAppBarState,
) {
    // the button starts collapsed and transparent, then expands to the full width and fades in
    val isButtonVisible = remember { mutableStateOf(false) }
    // Keyed on Unit, this effect runs once each time the button enters composition. The first
    // frame is therefore composed with the flag false, which gives both animations a start value
    // to move from. Because the flag is remembered, later recompositions do not replay the
    // animation.
    LaunchedEffect(Unit) {
        isButtonVisible.value = true
    }
    val hapticFeedback = LocalHapticFeedback.current
    // weight(1f) takes the row width left after the back action and the spacer. maxWidth inside is
    // that width, and it is the width the button expands to.
    BoxWithConstraints(
        modifier = Modifier.weight(1f),
        contentAlignment = Alignment.CenterStart,
    ) {
        // Opacity goes from 0f to 1f over 240 ms once the flag turns true.
        val alphaAnimation =
            animateFloatAsState(
                if (isButtonVisible.value) {
                    1f
                } else {
                    0f
                },
                animationSpec = tween(240),
                label = "CartCheckoutButtonAlpha",
            )
        // For example, with 250 dp left in the row, the width animates from 56 dp to 250 dp over
        // 240 ms. The height stays at 56 dp, so the button grows out of a square.
        val buttonWidth =
            animateDpAsState(
                if (isButtonVisible.value) maxWidth else collapsedWidth,
                animationSpec = tween(240),
                label = "CartCheckoutButtonWidth",
            )
        // Alpha is read inside the graphicsLayer block, so its frames redraw the layer without
        // recomposing. Width is read during composition. The shadow uses the same medium shape as
        // the button.
        Button(
            modifier =
                Modifier
                    .width(buttonWidth.value)
                    .height(collapsedWidth)
                    .graphicsLayer { alpha = alphaAnimation.value }
                    .dropShadow(VallarelThemeTokens.shapes.medium, buttonShadow()),
            onClick = {
                hapticFeedback.performHapticFeedback(HapticFeedbackType.Confirm)
                onCheckoutClick()
            },
            enabled = state.isCheckoutEnabled,
            shape = VallarelThemeTokens.shapes.medium,
            colors =
                ButtonDefaults.buttonColors(
                    containerColor =
                        if (state.buttonType == CartBottomAppBarState.ButtonType.MARKETPLACE) {
                            // Only MARKETPLACE gets the brand colour; every other button type gets
                            // the accent colour.
                            VallarelThemeTokens.colors.background.brand.strong
                        } else {
                            VallarelThemeTokens.colors.background.accent.strong
                        },
                    contentColor = VallarelThemeTokens.colors.content.onAccent,
                    disabledContainerColor = VallarelThemeTokens.colors.background.surface.disabled,
                    disabledContentColor = VallarelThemeTokens.colors.content.text.disabled,
                ),
            contentPadding = PaddingValues(horizontal = VallarelThemeTokens.spacing.medium),
        ) {
            Text(
                text =
                    if (state.buttonType == CartBottomAppBarState.ButtonType.MARKETPLACE) {
                        // The label is chosen by the same MARKETPLACE test as the container
                        // colour, so colour and text always change together.
                        stringResource(R.string.cart_checkout_label)
                    } else {
                        stringResource(R.string.cart_proposal_bundle_label)
                    },
                modifier = Modifier.weight(1f),
                textAlign = TextAlign.Center,
                style = VallarelThemeTokens.typography.label.large.strong,
            )
        }
    }
}

@Composable
private fun UiCartBottomAppBarTotalRow(
    numberOfItems: Int,
    totalPrice: ProgressiveText,
) {
    // SpaceBetween pushes the label-and-count group to the start and the total price to the end of
    // the row.
    Row(
        modifier =
            Modifier
                .fillMaxWidth()
                .padding(horizontal = VallarelThemeTokens.spacing.large),
        horizontalArrangement = Arrangement.SpaceBetween,
    ) {
        Row {
            UiProgressiveText(
                JustText(NonBlankString(stringResource(R.string.cart_proposal_total_label))),
                VallarelThemeTokens.colors.content.text.strong,
                VallarelThemeTokens.typography.body.medium.regular,
            )
            Spacer(modifier = Modifier.width(VallarelThemeTokens.spacing.extraSmall))
            // numberOfItems is passed twice. The first selects the plural form and the second
            // fills the format argument, so 1 picks the singular form and prints 1.
            UiProgressiveText(
                JustText(
                    NonBlankString(
                        pluralStringResource(
                            R.plurals.cart_proposal_items_count,
                            numberOfItems,
                            numberOfItems,
                        ),
                    ),
                ),
                VallarelThemeTokens.colors.content.text.subtle,
                VallarelThemeTokens.typography.caption.medium.regular,
            )
        }
        // totalPrice is shown exactly as the caller built it. This row does no formatting or
        // summing.
        UiProgressiveText(
            totalPrice,
            VallarelThemeTokens.colors.content.text.strong,
            VallarelThemeTokens.typography.body.large.regular,
        )
    }
}

/**
 * Serves as both the collapsed width and the fixed height of the checkout button, so when
 * collapsed the button is a 56 by 56 dp square.
 */
private val collapsedWidth = 56.dp

/**
 * The cart's consent rows: a checkbox and its text each; a tap on a row reports the row's index
 * and the checked state it asks for.
 */
@Composable
private fun CartConsentList(
    items: List<CartConsentUIItem>,
    onConsentAction: (Int, Boolean) -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(modifier = modifier) {
        // The index is the row's position in items. A tap sends the opposite of item.isSelected:
        // an unchecked row at index 2 sends (2, true). Nothing here flips the value, so the
        // checkbox keeps its look until the caller passes an updated list.
        items.forEachIndexed { index, item ->
            Row(
                modifier = Modifier.fillMaxWidth().clickable { onConsentAction(index, !item.isSelected) },
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // With a null onCheckedChange the checkbox has no click handling of its own. A tap
                // anywhere on the row, box included, goes through the row's clickable and fires a
                // single callback.
                Checkbox(checked = item.isSelected, onCheckedChange = null)
                Spacer(modifier = Modifier.width(VallarelThemeTokens.spacing.small))
                // The text is item.text.value with no plural or resource lookup, so it is shown
                // exactly as the caller supplies it.
                Text(
                    text = item.text.value,
                    color = VallarelThemeTokens.colors.content.text.primary,
                    style = VallarelThemeTokens.typography.label.small.regular,
                )
            }
        }
    }
}
