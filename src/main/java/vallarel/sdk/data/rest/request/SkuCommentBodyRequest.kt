/*
 * Comment payload holding the comment text and an optional parent comment id, sent as parent_id.
 * Extending RootObject lets the RootObject mapper add inherited fields to the same JSON object.
 */
package vallarel.sdk.data.rest.request

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import vallarel.sdk.data.rest.model.RootObject

@JsonObject
class SkuCommentBodyRequest(
    @JsonField(name = ["body"])
    var body: String = "",

    @JsonField(name = ["parent_id"])
    var parentCommentId: Int? = null
) : RootObject()
