/*
 * Maps REST product cart info to its domain form and derives an availability state from the
 * current and maximum quantities.
 */
package vallarel.sdk.data.rest.model

import app.pricing.AvailabilityState
import vallarel.sdk.domain.entities.cart.CartLineQuantity
import vallarel.sdk.domain.entities.product.ProductCartInfo

fun CartInfo?.toProductCartInfo(): ProductCartInfo? {
    if (this == null) return null

    return ProductCartInfo(
        quantity = CartLineQuantity(
            current = currentQuantity,
            maximum = maxQuantity,
        ),
        stock = stock,
        availabilityState = if (currentQuantity >= 0 && maxQuantity > 0) {
            // With a positive maximum, reaching it marks the merchant limit: current 3 with
            // maximum 3 gives MAX_QUANTITY_OF_MERCHANT, while current 2 gives AVAILABLE.
            if (currentQuantity >= maxQuantity) {
                AvailabilityState.MAX_QUANTITY_OF_MERCHANT
            } else {
                AvailabilityState.AVAILABLE
            }
        } else {
            // A negative current quantity or a non-positive maximum leaves availability unknown.
            AvailabilityState.UNKNOWN_STATE
        },
    )
}
