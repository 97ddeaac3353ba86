/*
 * Request body that wraps PersonalizationOptions under the "personalization" key.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import vallarel.sdk.domain.entities.personalization.Personalization

@JsonObject
data class PersonalizationRequest(
        @JsonField(name = ["personalization"])
        var personalizationOptions: PersonalizationOptions? = null) {

    companion object {
        /**
         * The options come from PersonalizationOptions.create, so the payment method is reduced to
         * a single "type" entry or null.
         */
        fun from(personalization: Personalization): PersonalizationRequest {
            return PersonalizationRequest(PersonalizationOptions.create(personalization))
        }
    }
}
