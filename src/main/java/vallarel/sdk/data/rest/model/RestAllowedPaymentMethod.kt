/*
 * This is the wire model of one allowed payment method: card parameters, a tokenization
 * specification and a type string, all optional.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

@JsonObject
class RestAllowedPaymentMethod {
    @JsonField(name = ["parameters"])
    var parameters: CardParameters? = null
    @JsonField(name = ["tokenizationSpecification"])
    var tokenizationSpecification: TokenizationSpecification? = null
    @JsonField(name = ["type"])
    var type: String? = null
}
