/*
 * Maps the REST shipping explanation summary into domain types. Missing text becomes empty strings
 * and a missing package list becomes an empty list.
 */
package vallarel.sdk.data.rest.model

import vallarel.sdk.domain.entities.cart.ShippingExplanationInfo

/**
 * A null receiver gives null. Packages that map to null are dropped.
 */
fun ShippingExplanationSummary?.toShippingExplanationSummary() = this?.let {
    vallarel.sdk.domain.entities.cart.ShippingExplanationSummary(
        shippingExplanationInfo = it.toShippingExplanationInfo(),
        productsShippingDetails = it.packages?.mapNotNull { packageDetails ->
            packageDetails.toProductShippingDetails()
        } ?: emptyList(),
    )
}

/**
 * A missing or non-numeric helpCenterArticleId, such as "abc", becomes 0L.
 */
fun ShippingExplanationSummary.toShippingExplanationInfo() =
    ShippingExplanationInfo(
        description = title.orEmpty(),
        totalShippingCost = totalShippingCost.orEmpty(),
        totalShippingCostAfterDiscount = totalShippingCostAfterDiscount.orEmpty(),
        helpCenterLabel = helpCenterLabel.orEmpty(),
        helpCenterArticleId = helpCenterArticleId?.toLongOrNull() ?: 0L,
    )
