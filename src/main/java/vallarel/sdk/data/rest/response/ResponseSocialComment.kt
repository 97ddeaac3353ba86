/*
 * Wraps a single comment from a response and converts it to a domain comment.
 */
package vallarel.sdk.data.rest.response

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import vallarel.sdk.data.rest.model.RestSocialComment
import vallarel.sdk.domain.entities.briretor.SocialComment

@JsonObject
class ResponseSocialComment(
    @JsonField(name = ["comment"])
    var comment: RestSocialComment? = null
) : Response() {
    /**
     * Returns null when no comment was parsed, else whatever its conversion returns.
     */
    fun toSocialComment(): SocialComment? {
        return comment?.toSocialComment()
    }
}
