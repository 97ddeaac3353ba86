/*
 * Billing address options, mapped to JSON keys that match the property names exactly.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

@JsonObject
class BillingAddressParameters {

    @JsonField(name = ["format"])
    var format: String? = null

    @JsonField(name = ["phoneNumberRequired"])
    var phoneNumberRequired: Boolean = false
}
