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
import androidx.compose.ui.res.vectorResource
import app.common.R
import app.constants.LoyaltyRedemptionState
import app.loyalty.model.LowBalanceScreenState
import app.constants.SliderScreenState
import app.theme.AppTheme
import app.ui.bottomsheet.GenericBottomSheet
import app.ui.button.UiThemedButton
import app.ui.image.drawablePainter
import composables.CustomSlider
import garnebex.UiGarneBex
import coil3.compose.AsyncImage
import androidx.compose.ui.graphics.Color
import vallarel.sdk.domain.entities.common.GarneBex
import vallarel.sdk.domain.entities.common.ThemedUrlImage

@Composable
private fun HexagonWithCoins(coinsText: String, themedUrlImage: ThemedUrlImage) {

    Box(
        modifier = Modifier.padding(AppTheme.spacing.medium),
        contentAlignment = Alignment.Center,
    ) {
        // The dark-theme check picks the image variant, and the placeholder shows until the remote
        // image loads.
        AsyncImage(
            model = themedUrlImage.getImage(isDarkTheme = isSystemInDarkTheme()).getUrl(),
            contentDescription = null,
            modifier = Modifier.height(LoyaltyRedemptionDimens.imageHeight),
            placeholder = drawablePainter(R.drawable.loyalty_redemption_background),
        )
        // Drawn after the image inside the same box, so the coin count appears on top of the
        // hexagon artwork.
        Text(
            text = coinsText,
            modifier = Modifier.align(Alignment.Center),
            color = if (isSystemInDarkTheme()) Color.White else Color.Black,
            style = AppTheme.typography.body.large.bold.secondary,
        )
    }
}

@Composable
private fun LoyaltyRedemptionHeader(text: GarneBex, onInfoClick: () -> Unit) {
    Box(
        modifier = Modifier.fillMaxWidth(),
    ) {
        UiGarneBex(
            garneBex = text,
            modifier = Modifier.align(Alignment.Center),
            textStyle = AppTheme.typography.heading.medium.regular.secondary,
        )
        // Aligned to the end of a full-width box, so the button sits over the right edge of the
        // centered header text.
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

@Composable
private fun LoyaltyRedemptionLowBalanceScreen(
    text: GarneBex,
) {
    Column(
        modifier = Modifier.fillMaxWidth(),
    ) {
        UiGarneBex(
            garneBex = text,
            textStyle = AppTheme.typography.body.small.semiBold.primary,
            modifier = Modifier
                .padding(horizontal = AppTheme.spacing.medium),
        )
        // Keeps space under the message so it does not sit flush against the bottom of the sheet.
        Spacer(modifier = Modifier.height(AppTheme.spacing.large))
    }
}

@Composable
fun LoyaltyRedemptionScreen(
    state: LoyaltyRedemptionState,
    onSliderValueChange: (Float) -> Unit,
    onRedeemClick: () -> Unit,
    onDismissClick: () -> Unit,
) {

    GenericBottomSheet(
        header = { LoyaltyRedemptionHeader(state.getHeader(), { onDismissClick() }) },
        content = {
            when (state) {
                is LowBalanceScreenState -> {
                    LoyaltyRedemptionLowBalanceScreen(
                        text = state.getMessage(),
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

@Composable
private fun LoyaltyRedemptionSliderScreen(
    state: SliderScreenState,
    onSliderValueChange: (Float) -> Unit,
    onRedeemClick: () -> Unit,
) {
    // Scrollable so the slider, button and optional footer stay reachable when the sheet is
    // shorter than its content.
    Column(
        modifier = Modifier.fillMaxWidth().verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.spacedBy(AppTheme.spacing.small),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {

        HexagonWithCoins(coinsText = state.getCoins(), themedUrlImage = state.getIcon())
        Column(
            modifier = Modifier.padding(horizontal = AppTheme.spacing.large),
            verticalArrangement = Arrangement.spacedBy(AppTheme.spacing.large),
        ) {
            // The range shown is normalized, but value still comes straight from the state and is
            // not clamped here to that range.
            CustomSlider(
                value = state.getSelectedAmount(),
                onValueChange = {
                    onSliderValueChange(it)
                },
                valueRange = normalizeSliderRange(state.getSlider().getRange()),
                steps = state.getSlider().getSteps(),
                thumbPainter = rememberVectorPainter(ImageVector.vectorResource(R.drawable.ic_thumb_loyalty_redemption)),
                activeTrackColor = AppTheme.colors.accent.main.strong,
                inactiveTrackColor = AppTheme.colors.accent.main.subtle,
                trackHeight = LoyaltyRedemptionDimens.sliderTrackHeight,
            )
            UiThemedButton(
                themedButton = state.getSubmitButton(),
                onClick = { onRedeemClick() },
                modifier = Modifier.height(LoyaltyRedemptionDimens.buttonHeight).fillMaxWidth(),
            )
        }
        // The footer is optional; when it is null nothing is added below the button.
        state.getFooter()?.let { text ->
            UiGarneBex(
                garneBex = text,
                modifier = Modifier.padding(bottom = AppTheme.spacing.large),
                textStyle = AppTheme.typography.body.small.semiBold.primary,
            )
        }
    }
}

// A range with equal ends starts at zero instead, so the slider still has room to move.
private fun normalizeSliderRange(sliderRange: ClosedFloatingPointRange<Float>): ClosedFloatingPointRange<Float> {
    // Example: a range of 50F..50F becomes 0F..50F; any other range, including an empty one,
    // passes through unchanged.
    return when (sliderRange.start == sliderRange.endInclusive) {
        true -> 0F..sliderRange.endInclusive
        false -> sliderRange.start..sliderRange.endInclusive
    }
}
