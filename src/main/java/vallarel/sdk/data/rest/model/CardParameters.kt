/*
 * Holds card payment settings read from and written to JSON; each JsonField name is the key its
 * mapper matches, so renaming a property leaves the JSON keys unchanged.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

@JsonObject
class CardParameters {
    @JsonField(name = ["allowedAuthMethods"])
    var authMethods: List<String?>? = null

    @JsonField(name = ["allowedCardNetworks"])
    var cardNetworks: List<String?>? = null

    @JsonField(name = ["billingAddressRequired"])
    var billingAddressRequired = false

    @JsonField(name = ["billingAddressParameters"])
    var billingAddressParameters: BillingAddressParameters? = null
}
