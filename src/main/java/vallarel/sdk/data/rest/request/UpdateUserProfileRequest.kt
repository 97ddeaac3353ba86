/*
 * Holds the profile fields to update. Each one is nullable, and the mapper writes only those that
 * are set, so unset fields are left out of the request body.
 */
package vallarel.sdk.data.rest.request

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

@JsonObject
class UpdateUserProfileRequest(
        @JsonField(name = ["username"])
        var username: String? = null,
        @JsonField(name = ["avatar"])
        var avatar: String? = null,
        @JsonField(name = ["short_bio"])
        var shortBio: String? = null,
        @JsonField(name = ["social_links"])
        var socialLinks: SocialLinkRequest? = null
)
