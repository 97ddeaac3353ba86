/*
 * Turns a parsed address record into the domain DeliveryAddress, but only when its label passes
 * the non-blank check.
 */
package vallarel.sdk.data.rest.model

import app.domain.util.NonBlankChecks
import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import vallarel.sdk.domain.entities.cart.DeliveryAddress
import app.domain.util.orNullIfBlank

@JsonObject
class RestLocationInfoAddress(
        @JsonField(name = ["address_id"]) var id: String? = null,
        @JsonField(name = ["label"]) var label: String? = null,
        @JsonField(name = ["zip"]) var zip: String? = null,
        @JsonField(name = ["error_message"]) var errorMessage: String? = null
) : RootObject() {
    fun toDeliveryAddress(): DeliveryAddress? {
        // If the label fails this check, the method returns null. If it passes, a null id or zip
        // becomes an empty string, and the error message goes through orNullIfBlank, so it may end
        // up null.
        if (NonBlankChecks.isNonBlank(label)) {
            return DeliveryAddress(
                    id ?: "",
                    label!!,
                    zip ?: "",
                    errorMessage.orNullIfBlank()?.value
            )
        }

        return null
    }
}
