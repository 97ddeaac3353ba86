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
 * The server's offer range: RestBargainInfo hands its min_offer and max_offer to BargainInfo as
 * discountAmount and discountPercent, so an offer runs from the one to the other.
 */
fun BargainInfo.toBargainItem(currencySymbol: NonBlankString): BargainItem =
    BargainItem(
        offerLabel = title,
        description = subtitle,
        fieldLabel = currencySymbol.value,
        minPrice = discountAmount,
        maxPrice = discountPercent,
    )
