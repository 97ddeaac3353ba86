/*
 * Turns a REST info entry into delivery info, and a private lookup resolves its type string to an
 * alert type.
 */
package vallarel.sdk.data.rest.model

import app.cart.checkout.CartAlertType
import vallarel.sdk.domain.entities.cart.CartDeliveryInfo

fun CartInfoType.toCartDeliveryInfo(): CartDeliveryInfo? {
    // Only empty text is rejected, so whitespace-only text still produces delivery info.
    val text = info?.takeUnless { it.isEmpty() } ?: return null
    return CartDeliveryInfo(
        info = text,
        type = toDeliveryReason(),
    )
}

private fun CartInfoType.toDeliveryReason(): CartAlertType {
    // Matching is exact and case-sensitive, and null or unrecognized values become UNKNOWN.
    return when (infoType) {
        "DEFAULT" -> CartAlertType.DEFAULT
        "SHIPMENT_DELAY" -> CartAlertType.SHIPMENT_DELAY
        "PRODUCT_AVAILABILITY" -> CartAlertType.PRODUCT_AVAILABILITY
        else -> CartAlertType.UNKNOWN
    }
}
