/*
 * Carries the flag fields on top of Response; both timestamps stay unparsed strings and every
 * property may be null.
 */
package vallarel.sdk.data.rest.response

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

@JsonObject class ResponseSkuReviewFlag : Response() {
    /**
     * Long? keeps an absent or null id apart from 0.
     */
    @field:JsonField(name = ["flaggable_id"]) var flaggableId: Long? = null
    @field:JsonField(name = ["user_id"]) var userId: Long? = null
    @field:JsonField(name = ["flaggable_type"]) var flaggableType: String? = null
    @field:JsonField(name = ["reason"]) var reason: String? = null
    @field:JsonField(name = ["updated_at"]) var updatedAt: String? = null
    @field:JsonField(name = ["created_at"]) var createdAt: String? = null
}
