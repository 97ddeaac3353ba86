/*
 * Holds the personalization options sent to the REST API: an optional location and a payment
 * method as a string map. create builds them from a domain Personalization.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import vallarel.sdk.domain.entities.personalization.Personalization

/**
 * With the default empty map the mapper writes "payment_method":{}, while null leaves the field
 * out.
 */
@JsonObject
data class PersonalizationOptions(
        @JsonField(name = ["location"]) var location: Location? = null,
        @JsonField(name = ["payment_method"]) var paymentMethod: Map<String, String>? = emptyMap()) {

    companion object {
        fun create(personalization: Personalization): PersonalizationOptions {
            val location = personalization.location?.toRestLocation()
            // Only the first key in the type map's iteration order is kept. For keys card then
            // cash the result is {"type":"card"}. An empty map gives null, so the field is left
            // out of the JSON.
            val pmType = personalization.paymentMethod.type.keys.firstOrNull()
            val restPaymentMethod = if (pmType != null) mapOf("type" to pmType) else null

            return PersonalizationOptions(
                    location = location,
                    paymentMethod = restPaymentMethod
            )
        }
    }
}
