/*
 * Maps order details to the domain type, giving null when the source is null or its code is blank.
 */
package vallarel.sdk.data.rest.model

internal fun OrderDetails?.toOrderDetails(): vallarel.sdk.domain.entities.marketplace.OrderDetails? {
    return if (this == null || code.isBlank()) {
        null
    } else {
        vallarel.sdk.domain.entities.marketplace.OrderDetails(
            baseObjectId = objectId,
            code = code
        )
    }
}
