/*
 * Request body recording whether consent was given and for which type; consent starts as false and
 * type as an empty string.
 */
package vallarel.sdk.data.rest.request

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

@JsonObject
class CartConsentRequest {
    @JsonField(name = ["consent_given"])
    var consentGiven: Boolean = false

    @JsonField(name = ["type"])
    var type: String = ""
}
