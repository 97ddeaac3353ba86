/*
 * Comment body for a listing: title and body default to empty strings and parentCommentId to null,
 * plus any fields RootObject adds.
 */
package vallarel.sdk.data.rest.request

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

import vallarel.sdk.data.rest.model.RootObject

@JsonObject
class ListingCommentBodyRequest(
    @JsonField(name = ["title"])
    var title: String = "",
    @JsonField(name = ["body"])
    var body: String = "",
    @JsonField(name = ["parent_id"])
    var parentCommentId: Long? = null
) : RootObject()
