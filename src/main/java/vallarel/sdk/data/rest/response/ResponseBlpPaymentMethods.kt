/*
 * Holds payment_methods as text pairs whose values may be null; the map is null when the key is
 * missing or its value is not an object.
 */
package vallarel.sdk.data.rest.response

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

/**
 * Response for the PaymentMethods.
 */
@JsonObject
class ResponseBlpPaymentMethods : Response() {

    @JsonField(name = arrayOf("payment_methods"))
    var paymentMethods: Map<String, String?>? = null
}
