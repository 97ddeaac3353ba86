/*
 * Draws the storefront block for a cart package: an optional progress bar with a tooltip, an
 * optional recommendation card and an optional enabled button. Taps on the progress bar are routed
 * through showMessage, which queues a StorefrontSnackbarVisuals on a shared SnackbarHostState. The
 * SnackbarHost then renders that entry as an arrow-and-bubble Tooltip instead of a standard
 * snackbar. The host state and coroutine scope are both created here, so the bar, the host and the
 * tooltip share one queue.
 */
package dalvavo

import addtocart2.AddToCartProxy
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.GenericShape
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.unit.Dp
import app.addtocart.AddToCartSideEffect
import torrano.TorraNoProxy
import gr.vallarel.ui.cart.CartRecommendation
import gr.vallarel.ui.cart.presentation.CartItemPackage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import vallarel.sdk.action.Action
import vallarel.sdk.domain.entities.cart.CartRecommendationItem
import vallarel.sdk.domain.entities.common.ThemedButtonState
import vallarel.sdk.domain.entities.common.GarneBex
import vallarel.sdk.domain.entities.config.Currency
import theme.VallarelThemeTokens
import ui.themedbutton.UiThemedButton

@Composable
fun CartPackageStorefrontContainerScreen(
    item: CartItemPackage,
    currency: Currency,
    addToCartProxy: AddToCartProxy,
    torraNoProxy: TorraNoProxy,
    recommendationItem: CartRecommendationItem?,
    onAddToCartSideEffect: (AddToCartSideEffect) -> Unit,
    onAction: (Action) -> Unit,
) {
    // Snackbar coroutines run in this composition-bound scope, so they are cancelled when the
    // screen leaves composition.
    val scope = rememberCoroutineScope()
    // Remembered so the visible tooltip survives recomposition; a new state on each pass would
    // drop it.
    val snackbarHostState = remember { SnackbarHostState() }
    Column(
        modifier = Modifier.padding(
            horizontal = VallarelThemeTokens.spacing.contentPadding,
            vertical = VallarelThemeTokens.spacing.section,
        ),
    ) {
        val progressBarInfo = item.cartPackage.cartPackageProgressBarInfo
        // The tooltip host is placed only when a progress bar exists, since nothing else in this
        // screen posts messages to it.
        progressBarInfo?.let { pb ->
            showProgressBar(pb) { text, offset ->
                snackbarHostState.showMessage(scope, text, offset)
            }

            SnackbarHost(
                hostState = snackbarHostState,
                modifier = Modifier
                    .padding(top = VallarelThemeTokens.spacing.small)
                    .fillMaxWidth(),
            ) {
                // Renders the current entry as a custom tooltip instead of the default snackbar
                // layout.
                snackbarHostState.renderTooltipContent()
            }
        }

        recommendationItem?.let { recommendation ->
            Box(modifier = Modifier
                .padding(top = VallarelThemeTokens.spacing.section)
            ) {
                CartRecommendation(
                    currency = currency,
                    item = recommendation,
                    addToCartProxy = addToCartProxy,
                    torraNoProxy = torraNoProxy,
                    onAddToCartSideEffect = onAddToCartSideEffect,
                    onCardClick = onAction,
                )
            }
        }

        val button = item.cartPackage.seeStorefrontProducts
        // The button is drawn only when it is present and enabled; any other state hides it
        // entirely.
        if (button != null && button.state is ThemedButtonState.Enabled) {
            progressBarInfo?.let {
                // Adds section spacing above the button only when the progress bar is shown above
                // it.
                Spacer(modifier = Modifier.padding(top = VallarelThemeTokens.spacing.section))
            }

            // The type was already checked on the if condition, so this cast cannot fail; it gives
            // access to the action.
            val state = button.state as ThemedButtonState.Enabled

            UiThemedButton(
                button = button,
                onClick = { onAction(state.action) },
                modifier = Modifier.fillMaxWidth(),
            )
        }
    }
}

private fun SnackbarHostState.showMessage(
    scope: CoroutineScope,
    message: GarneBex,
    offset: Dp,
) {
    // Reads the text of the tooltip now showing, or null if nothing is shown or the entry is
    // another kind of snackbar.
    val currentTooltipText =
        (currentSnackbarData?.visuals as? StorefrontSnackbarVisuals)?.text?.text
    // The same tooltip is already showing
    if (message.text == currentTooltipText) return

    // showSnackbar waits while an entry is visible, so the current one is dismissed first to let
    // the new tooltip appear right away.
    currentSnackbarData?.dismiss()

    // showSnackbar suspends until the entry is dismissed or times out, so it needs a coroutine.
    scope.launch {
        showSnackbar(
            StorefrontSnackbarVisuals(
                text = message,
                anchorOffset = offset,
            )
        )
    }
}

@Composable
private fun SnackbarHostState.renderTooltipContent() {
    (this.currentSnackbarData?.visuals as? StorefrontSnackbarVisuals)?.let { tooltipVisuals ->
        Tooltip(
            text = tooltipVisuals.text.text.value,
            anchorOffset = tooltipVisuals.anchorOffset +
                    ProgressBarSpacing.halfCheckpointSize / 2,
        )
    }
}

@Composable
private fun Tooltip(text: String, anchorOffset: Dp) {
    // The arrow sits in its own full-width row above the bubble, so only its horizontal offset
    // changes.
    Column(modifier = Modifier.fillMaxWidth()) {
        // Arrow positioned horizontally at the anchor offset
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .offset(x = anchorOffset),
        ) {
            Box(
                modifier = Modifier
                    .size(ProgressBarSpacing.halfCheckpointSize, ProgressBarSpacing.tooltipArrowHeight)
                    .clip(tooltipShape)
                    .background(VallarelThemeTokens.colors.surface.inverse.primary),
            )
        }
        Box(
            modifier = Modifier
                .clip(VallarelThemeTokens.shapes.small)
                .background(VallarelThemeTokens.colors.surface.inverse.primary)
                .padding(VallarelThemeTokens.spacing.contentPadding)
                .fillMaxWidth(),
            contentAlignment = Alignment.CenterStart,
        ) {
            Text(
                text = text,
                color = VallarelThemeTokens.colors.text.inverse.primary,
                style = VallarelThemeTokens.typography.body.small.regular,
            )
        }
    }
}

/**
 * Built once and shared, because the arrow shape does not depend on state.
 */
private val tooltipShape = GenericShape { size, _ ->
    drawTooltipArrow(size)
}

// Triangle pointing up, spanning the full size
private fun Path.drawTooltipArrow(
    size: Size,
) {
    // For a 12×6 arrow the points are (6,0), (12,6) and (0,6); filling the open path joins the
    // last point back to the first.
    moveTo(size.width / 2, 0f)
    lineTo(size.width, size.height)
    lineTo(0f, size.height)
}
