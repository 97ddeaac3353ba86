/*
 * Returns null when label and time are both null or empty; otherwise the missing one becomes an
 * empty string.
 */
package vallarel.sdk.data.rest.model

fun EcommerceSectionDelivery.toEcommerceSectionDelivery(): vallarel.sdk.domain.entities.sku.EcommerceSectionDelivery? =
    when {
        (label.isNullOrEmpty() && time.isNullOrEmpty()) -> null
        else -> vallarel.sdk.domain.entities.sku.EcommerceSectionDelivery(
            label = label ?: "",
            deliveryTime = time ?: ""
        )
    }
