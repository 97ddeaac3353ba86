package app.bargain.model

import vallarel.sdk.domain.entities.bargain.BargainInfo
import vallarel.sdk.domain.entities.common.NonBlankString

/**
 * What the offer sheet shows and checks: the offer's title, the optional text below it, the
 * field's label (the currency symbol) and the range an offer must fall in.
 */
data class BargainItem(
    val offerLabel: String,
    val description: String?,
    val fieldLabel: String,
    val minPrice: Float,
    val maxPrice: Float,
)

/** Why an offer was not sent: too low, too high, not a number, or refused by the server. */
sealed interface BargainError {
    data object TooLow : BargainError

    data object TooHigh : BargainError

    data object Invalid : BargainError

    data class Rejected(val message: String?) : BargainError
}

/**
 * The price is the discount amount over its percentage; the lowest offer is the price less that
 * discount (an amount of 40 at 40% gives offers from 60 to 100).
 */
fun BargainInfo.toBargainItem(currencySymbol: NonBlankString): BargainItem {
    val maxPrice = if (discountPercent > 0f) discountAmount * 100f / discountPercent else discountAmount
    return BargainItem(
        offerLabel = title,
        description = subtitle,
        fieldLabel = currencySymbol.value,
        minPrice = maxPrice - discountAmount,
        maxPrice = maxPrice,
    )
}
