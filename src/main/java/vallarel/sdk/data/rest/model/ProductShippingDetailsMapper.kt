/*
 * Maps nullable shipping details to the domain form, returning null for null input. A missing
 * count becomes 0 and each missing text becomes an empty string.
 */
package vallarel.sdk.data.rest.model

fun ProductShippingDetails?.toProductShippingDetails(): vallarel.sdk.domain.entities.cart.ProductShippingDetails? {
    return this?.run {
        vallarel.sdk.domain.entities.cart.ProductShippingDetails(
            itemsCount = numOfItems ?: 0,
            weight = weight ?: "",
            shopName = shopName ?: "",
            productsCost = productsCost ?: "",
            shippingCost = shippingCost ?: "",
            shippingCostAfterDiscount = shippingCostAfterDiscount ?: "",
        )
    }
}
