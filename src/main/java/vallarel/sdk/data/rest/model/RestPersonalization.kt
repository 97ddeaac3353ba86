/*
 * Holds a location and a payment method from the API and builds the domain Personalization from
 * them.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import vallarel.sdk.domain.entities.personalization.Personalization
import vallarel.sdk.domain.entities.personalization.PaymentMethod as PersonalizationPaymentMethod

@JsonObject
data class RestPersonalization(
    @JsonField(name = ["location"])
    var location: Location? = null,
    @JsonField(name = ["payment_method"])
    var paymentMethod: PaymentMethod? = null
) {
    /**
     * Always returns an object. A missing location becomes null, and a missing payment method
     * becomes an empty map wrapped in PersonalizationPaymentMethod.
     */
    fun toPersonalization(): Personalization {
        return Personalization(
            location?.toDomainLocation(),
            PersonalizationPaymentMethod(paymentMethod?.toMap() ?: hashMapOf())
        )
    }
}
