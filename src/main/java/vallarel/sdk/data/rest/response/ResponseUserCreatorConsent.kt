/*
 * Response body holding an optional creator_consent object, with a helper that turns it into the
 * domain CreatorConsent.
 */
package vallarel.sdk.data.rest.response

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import vallarel.sdk.data.rest.model.RestUserCreatorConsent
import vallarel.sdk.domain.entities.user.CreatorConsent

@JsonObject
class ResponseUserCreatorConsent : Response() {

    @JsonField(name = ["creator_consent"])
    var creatorConsent: RestUserCreatorConsent? = null

    /**
     * Returns null when the key was absent or never parsed.
     */
    fun toCreatorConsent(): CreatorConsent?{
        return creatorConsent?.toCreatorConsent()
    }

}
