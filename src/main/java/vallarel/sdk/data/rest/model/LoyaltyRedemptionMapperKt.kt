/*
 * Builds the domain loyalty redemption from the REST info. It picks a low-balance variant when an
 * alert is present and a slider variant otherwise, and returns null when a required part is
 * missing or is not a GarneBex.
 */
package vallarel.sdk.data.rest.model

import vallarel.sdk.domain.entities.common.GarneBex
import vallarel.sdk.domain.entities.loyalty.LoyaltyRedemption
import vallarel.sdk.domain.entities.loyalty.LoyaltyRedemptionInfoLowBalance
import vallarel.sdk.domain.entities.loyalty.Slider

internal fun LoyaltyRedemptionInfo.toLoyaltyRedemption(): LoyaltyRedemption? {
    // A non-null lowBalanceAlert decides the result: only header and alert are used, and both must
    // map to GarneBex.
    lowBalanceAlert?.let {
        return LoyaltyRedemptionInfoLowBalance(
            header = header?.toProgressiveText() as? GarneBex ?: return null,
            lowBalanceAlert = it.toProgressiveText() as? GarneBex ?: return null,
        )
    }
    val currencyToCoinsRate = currencyToCoinsRate ?: return null
    val button = submitButton?.toThemedButton() ?: return null
    val title = header?.toProgressiveText() as? GarneBex ?: return null
    // The footer is optional, so a missing or non-GarneBex footer gives null instead of aborting.
    val text = footerText?.toProgressiveText() as? GarneBex
    val image = graphic?.toThemedUrlImage() ?: return null
    // The first and last range values become an inclusive range, so 10, 20, 50 gives 10..50. An
    // empty range returns null from the whole function.
    val slider = Slider.create(
        start = sliderStart,
        step = sliderStep,
        range = sliderRange?.let { if (it.isEmpty()) return null else it.first()..it.last() },
    ) ?: return null
    // The full name is needed because the receiver type here has the same simple name.
    return vallarel.sdk.domain.entities.loyalty.LoyaltyRedemptionInfo(
        header = title,
        footer = text,
        currencyToCoinsRate = currencyToCoinsRate,
        slider = slider,
        redeemButton = button,
        icon = image,
    )
}
