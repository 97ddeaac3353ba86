/*
 * Adds one category comment to the base Response fields. It starts as an empty CategoryComment and
 * is never null.
 */
package vallarel.sdk.data.rest.response

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import vallarel.sdk.data.rest.model.CategoryComment

@JsonObject
internal class ResponseListingCommentDetail : Response() {
    @JsonField(name = ["category_comment"])
    var categoryComment: CategoryComment = CategoryComment()
}
