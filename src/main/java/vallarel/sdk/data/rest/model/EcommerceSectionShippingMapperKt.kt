/*
 * Maps a REST shipping section to the domain one by picking one of three cost kinds, and blank
 * formatted labels become null.
 */
package vallarel.sdk.data.rest.model

import app.domain.util.orNullIfBlank
import vallarel.sdk.domain.entities.cart.DiscountedShippingCost
import vallarel.sdk.domain.entities.cart.FreeShipping
import vallarel.sdk.domain.entities.cart.ShippingCost

fun EcommerceSectionShipping.toEcommerceSectionShipping(): vallarel.sdk.domain.entities.sku.EcommerceSectionShipping =
    vallarel.sdk.domain.entities.sku.EcommerceSectionShipping(
        label = label ?: "",
        shippingCost = when {
            // isFree true wins regardless of the values. Next, a positive negativeValue gives a
            // discounted cost: 5.0 and 2.0 become price 5.0 and discount 2.0. Otherwise
            // positiveValue, or 0.0, is the plain cost.
            isFree == true -> FreeShipping()
            (negativeValue ?: 0.0) > 0.0 -> DiscountedShippingCost(
                price = negativeValue ?: 0.0,
                discount = positiveValue ?: 0.0,
                priceLabel = formattedNegativeValue?.orNullIfBlank()?.value,
                discountLabel = formattedPositiveValue?.orNullIfBlank()?.value
            )
            else -> ShippingCost(cost = positiveValue ?: 0.0, description = formattedPositiveValue?.orNullIfBlank()?.value)
        },
        icon = icon?.toThemedUrlImage()
   )
