/*
 * Response subtype holding an optional sponsorship location action and its status text; both stay
 * null until its JSON mapper finds the matching keys.
 */
package vallarel.sdk.data.rest.response

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import vallarel.sdk.data.rest.model.SponsorshipLocationAction

@JsonObject
class ResponseSponsorshipLocationAction : Response() {
    @JsonField(name = arrayOf("location"))
    var location: SponsorshipLocationAction? = null

    /** The status of this sponsorship location action. */
    @JsonField(name = arrayOf("status"))
    var status: String? = null
}
