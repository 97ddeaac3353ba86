/*
 * Adds a category comment list to the base Response fields. The list stays null unless the JSON
 * holds an array for it.
 */
package vallarel.sdk.data.rest.response

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import vallarel.sdk.data.rest.model.CategoryComment

@JsonObject
internal class ResponseListingComments : Response() {
    @JsonField(name = ["category_comments"])
    var categoryComments: List<CategoryComment>? = null
}
