/*
 * Holds the "none" and "mixed" texts read from JSON and copies them into the domain
 * SupportedCountryUnavailableMessage, passing mixed first and none second, either possibly null.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

import vallarel.sdk.domain.entities.cart.SupportedCountryUnavailableMessage

@JsonObject
class EcommerceCartCountryUnavailableMessage : RootObject() {
    @field:JsonField(name = ["none"]) var noneMessage: String? = null
    @field:JsonField(name = ["mixed"]) var mixedMessage: String? = null

    fun toSupportedCountryUnavailableMessage(): SupportedCountryUnavailableMessage =
        SupportedCountryUnavailableMessage(
            mixedMessage,
            noneMessage
        )
}
