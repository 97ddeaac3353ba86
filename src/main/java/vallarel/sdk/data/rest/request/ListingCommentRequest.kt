/*
 * Top-level listing comment request, wrapping the comment body under the key comment alongside
 * RootObject's fields.
 */
package vallarel.sdk.data.rest.request

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

import vallarel.sdk.data.rest.model.RootObject

@JsonObject
class ListingCommentRequest(
    @JsonField(name = ["comment"])
    var comment: ListingCommentBodyRequest? = null
) : RootObject()
