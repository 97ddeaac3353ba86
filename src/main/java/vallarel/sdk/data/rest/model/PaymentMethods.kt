/*
 * Maps the JSON flags for which payment methods are available, plus an installments string, and
 * turns them into the domain PaymentMethods entity.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

@JsonObject
class PaymentMethods(
    @JsonField(name = ["credit_card"]) var creditCard: Boolean? = false,
    @JsonField var paypal: Boolean? = false,
    @JsonField var bank: Boolean? = false,
    @JsonField(name = ["spot_cash"]) var spotCash: Boolean? = false,
    @JsonField var installments: String? = ""
) : RootObject() {

    /**
     * Null fields, for example from JSON nulls, become false or an empty string, so the entity
     * always has non-null values.
     */
    fun toEntity() = vallarel.sdk.domain.entities.shop.PaymentMethods(
        creditCard ?: false,
        paypal ?: false,
        bank ?: false,
        spotCash ?: false,
        installments ?: ""
    )
}
