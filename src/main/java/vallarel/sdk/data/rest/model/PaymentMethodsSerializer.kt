/*
 * Serializes allowed payment methods to JSON with LoganSquare, returning null instead of throwing
 * when serialization fails.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.LoganSquare

internal fun List<RestAllowedPaymentMethod>.serializePaymentMethods(): String? {
    return try {
        LoganSquare.serialize(this, RestAllowedPaymentMethod::class.java)
    } catch (e: Exception) {
        null
    }
}
