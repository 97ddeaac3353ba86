/*
 * Converts nullable REST Blp and BlpStatusHelper models into domain Blp and BlpStatus,
 * substituting Blp.empty() or BlpStatus.EMPTY when the source is null. toBlp hands its shipping
 * and payment fields to toBlpStatus, and blank formatted prices become null before reaching the
 * price factory.
 */
package vallarel.sdk.data.rest.model

import app.domain.util.orNullIfBlank
import vallarel.sdk.domain.entities.section.Price
import vallarel.sdk.domain.entities.sku.BlpStatus

/**
 * Maps [Blp] API response model to [vallarel.sdk.domain.entities.sku.Blp]
 */
fun Blp?.toBlp() = this?.let {
    // The !! on the created final price throws a NullPointerException whenever createPrice returns
    // null for these inputs.
    vallarel.sdk.domain.entities.sku.Blp(
        shipping = shipping.toBlpStatus(),
        paymentMethod = paymentMethod.toBlpStatus(),
        loyaltyPoints = loyaltyPointsBadge?.toThemedBadge(),
        finalPrice = Price.factory.createPrice(
            value = finalPrice,
            formattedValue = formattedFinalPrice?.orNullIfBlank()
        )!!,
        dealsSection = dealsSection?.toDomain()
    )
} ?: vallarel.sdk.domain.entities.sku.Blp.empty()

/**
 * Maps [BlpStatusHelper] API response model to [BlpStatus]
 */
fun BlpStatusHelper?.toBlpStatus() = this?.let {
    // Missing label or description become empty strings, while cost is passed on from createPrice
    // without a null check.
    BlpStatus(
        cost = Price.factory.createPrice(
            value = cost,
            formattedValue = formattedCost?.orNullIfBlank()
        ),
        label = label.orEmpty(),
        description = description.orEmpty()
    )
} ?: BlpStatus.EMPTY
