/*
 * Wraps a response's comments array and converts it to domain comments.
 */
package vallarel.sdk.data.rest.response

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import vallarel.sdk.data.rest.model.RestSocialComment
import vallarel.sdk.domain.entities.briretor.SocialComment

@JsonObject
class ResponseBrireTorList(
    @JsonField(name = ["comments"])
    var comments: List<RestSocialComment>? = null
) : Response() {
    /**
     * Null comments give null; conversions returning null are dropped, so three comments with one
     * null conversion yield two.
     */
    fun toBrireTor(): List<SocialComment>? {
        if (null != comments) {
            return comments!!.mapNotNull { it.toSocialComment() }
        }
        return null
    }
}
