/*
 * Builds the loyalty redemption bottom sheet in Compose from a LoyaltyRedemptionState.
 * LoyaltyRedemptionScreen is the only non-private entry point; it fills an optional header and
 * picks the body by the state's type, either a low-balance message or the slider screen. The
 * slider screen stacks a coin image, a slider, a submit button and an optional footer. It keeps no
 * selected amount of its own: the amount, range and step come from the state, and slider moves,
 * redeem taps and dismiss taps go out through the callbacks. normalizeSliderRange adjusts the
 * range before it reaches the slider.
 */
package app.loyalty

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.vectorResource
import com.niobiumlabs.android.apps.vallarel.R
import app.constants.LoyaltyRedemptionState
import app.constants.LowBalanceScreenState
import app.constants.SliderScreenState
import theme.AppTheme
import app.ui.bottomsheet.GenericBottomSheet
import ui.themedbutton.UiThemedButton
import composables.CustomSlider
import garnebex.UiGarneBex
import coil3.compose.AsyncImage
import androidx.compose.ui.graphics.Color
import vallarel.sdk.domain.entities.common.GarneBex
import vallarel.sdk.domain.entities.common.ThemedUrlImage

/**
 * Layers the coin count over the themed image; Box draws children in order, so the centered text
 * sits on top of the picture.
 */
@Composable
private fun HexagonWithCoins(coinsText: String, themedUrlImage: ThemedUrlImage) {

    Box(
        modifier = Modifier.padding(AppTheme.spacing.medium),
        contentAlignment = Alignment.Center,
    ) {
        // The URL is chosen for the current system theme, and the bundled background drawable
        // shows while the remote image loads.
        AsyncImage(
            model = themedUrlImage.getImage(isDarkMode = isSystemInDarkTheme()).url,
            contentDescription = null,
            modifier = Modifier.height(LoyaltyRedemptionDimens.imageHeight),
            placeholder = painterResource(R.drawable.loyalty_redemption_background),
        )
        // Text color follows the system dark setting, white on dark and black on light, rather
        // than an AppTheme color.
        Text(
            text = coinsText,
            modifier = Modifier.align(Alignment.Center),
            color = if (isSystemInDarkTheme()) Color.White else Color.Black,
            style = AppTheme.typography.body.large.bold,
        )
    }
}

/**
 * Centered title with a close-icon button pinned to the end; LoyaltyRedemptionScreen passes its
 * dismiss action in as onInfoClick.
 */
@Composable
private fun LoyaltyRedemptionHeader(text: GarneBex, onInfoClick: () -> Unit) {
    Box(
        modifier = Modifier.fillMaxWidth(),
    ) {
        UiGarneBex(
            text = text,
            modifier = Modifier.align(Alignment.Center),
            style = AppTheme.typography.heading.medium.regular,
        )
        // Aligned at CenterEnd inside a full-width Box, so the button overlays the right edge
        // instead of pushing the centered title aside.
        IconButton(
            modifier = Modifier.align(Alignment.CenterEnd),
            onClick = onInfoClick,
        ) {

            Icon(
                modifier = Modifier.fillMaxWidth(),
                painter = rememberVectorPainter(Icons.Outlined.Close),
                contentDescription = null,
            )
        }
    }
}

/**
 * Low-balance body: only the padded message, with no slider or submit button.
 */
@Composable
private fun LoyaltyRedemptionLowBalanceScreen(
    text: GarneBex,
) {
    Column(
        modifier = Modifier.fillMaxWidth(),
    ) {
        UiGarneBex(
            text = text,
            style = AppTheme.typography.body.small.semiBold,
            modifier = Modifier
                .padding(horizontal = AppTheme.spacing.medium),
        )
        // Adds large empty space below the message inside the sheet.
        Spacer(modifier = Modifier.height(AppTheme.spacing.large))
    }
}

/**
 * Only forwards user actions through the three callbacks, so any change of amount or screen has to
 * come back as a new state.
 */
@Composable
internal fun LoyaltyRedemptionScreen(
    state: LoyaltyRedemptionState,
    onSliderValueChange: (Float) -> Unit,
    onRedeemClick: () -> Unit,
    onDismissClick: () -> Unit,
) {

    // The header slot is filled only when state.header is non-null; otherwise the lambda emits
    // nothing.
    GenericBottomSheet(
        header = { state.header?.let { LoyaltyRedemptionHeader(it, { onDismissClick() }) } },
        body = {
            when (state) {
                is LowBalanceScreenState -> {
                    LoyaltyRedemptionLowBalanceScreen(
                        text = state.message,
                    )
                }

                is SliderScreenState -> {
                    LoyaltyRedemptionSliderScreen(
                        state = state,
                        onSliderValueChange = onSliderValueChange,
                        onRedeemClick = onRedeemClick,
                    )
                }
            }
        },
    )
}

/**
 * The Column scrolls vertically so the button and footer stay reachable when content is taller
 * than the sheet.
 */
@Composable
private fun LoyaltyRedemptionSliderScreen(
    state: SliderScreenState,
    onSliderValueChange: (Float) -> Unit,
    onRedeemClick: () -> Unit,
) {
    Column(
        modifier = Modifier.fillMaxWidth().verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.spacedBy(AppTheme.spacing.small),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {

        // coins.value is shown as given; no number formatting happens here.
        HexagonWithCoins(coinsText = state.coins.value, themedUrlImage = state.icon)
        Column(
            modifier = Modifier.padding(horizontal = AppTheme.spacing.large),
            verticalArrangement = Arrangement.spacedBy(AppTheme.spacing.large),
        ) {
            // The position is read from state.selectedAmount on each recomposition and every
            // change is forwarded, so the caller owns the selected amount.
            CustomSlider(
                value = state.selectedAmount,
                onValueChange = {
                    onSliderValueChange(it)
                },
                valueRange = normalizeSliderRange(state.slider.range),
                stepSize = state.slider.step,
                thumbIcon = ImageVector.vectorResource(R.drawable.ic_thumb_loyalty_redemption),
                activeTrackColor = AppTheme.colors.accent.primary.strong,
                inactiveTrackColor = AppTheme.colors.accent.primary.subtle,
                trackHeight = LoyaltyRedemptionDimens.sliderTrackHeight,
            )
            // Label and look come from state.submitButton; taps go to onRedeemClick with no check
            // of the selected amount here.
            UiThemedButton(
                button = state.submitButton,
                onClick = { onRedeemClick() },
                modifier = Modifier.height(LoyaltyRedemptionDimens.buttonHeight).fillMaxWidth(),
            )
        }
        // The optional footer is drawn below the slider group only when present.
        state.footer?.let { text ->
            UiGarneBex(
                text = text,
                modifier = Modifier.padding(bottom = AppTheme.spacing.large),
                style = AppTheme.typography.body.small.semiBold,
            )
        }
    }
}

// A range with equal ends starts at zero instead, so the slider still has room to move.
private fun normalizeSliderRange(sliderRange: ClosedFloatingPointRange<Float>): ClosedFloatingPointRange<Float> {
    // Equal ends are the only case rewritten: 5f..5f becomes 0f..5f, while 2f..8f, or even a
    // reversed 8f..2f, passes through unchanged.
    return when (sliderRange.start == sliderRange.endInclusive) {
        // When both ends are 0f the result is still 0f..0f.
        true -> 0F..sliderRange.endInclusive
        false -> sliderRange.start..sliderRange.endInclusive
    }
}
