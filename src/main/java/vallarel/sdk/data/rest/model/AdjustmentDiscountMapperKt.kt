/*
 * Converts an optional REST adjustment into a domain AdjustmentDiscount and fills each missing
 * field with a neutral default, so the result is always a complete object.
 */
package vallarel.sdk.data.rest.model

import app.cart.checkout.PriceChangeDirection
import vallarel.sdk.domain.entities.cart.AdjustmentDiscount

fun AdjustmentsDiscount?.toAdjustmentDiscount(): AdjustmentDiscount =
    when (this) {
        null -> AdjustmentDiscount(
            amount = 0.0,
            description = "",
            label = "",
            sign = PriceChangeDirection.NEUTRAL
        )
        else -> AdjustmentDiscount(
            amount = this.amount ?: 0.0,
            description = this.description ?: "",
            label = this.label ?: "",
            sign = parseAdjustmentSign(this.sign),
        )
    }

/**
 * Only the exact lowercase strings "minus" and "plus" are recognised, so other case, other text or
 * null all give NEUTRAL; for example, "Minus" gives NEUTRAL.
 */
fun parseAdjustmentSign(sign: String?): PriceChangeDirection =
    when (sign) {
        "minus" -> PriceChangeDirection.MINUS
        "plus" -> PriceChangeDirection.PLUS
        else -> PriceChangeDirection.NEUTRAL
    }
