/*
 * Response body with the category list, which starts empty and stays non-null when the categories
 * field is missing.
 */
package vallarel.sdk.data.rest.response

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import vallarel.sdk.data.rest.model.Category

@JsonObject
class ResponseCategories : Response() {
    @JsonField(name = ["categories"])
    var categories: List<Category> = arrayListOf()
}
