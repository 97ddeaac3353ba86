/*
 * Holds a titled list of grocery category items on top of the common response fields. The list may
 * contain null entries from parsing.
 */
package vallarel.sdk.data.rest.response

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

@JsonObject
class GroceriesCategoriesResponse : Response() {

    @JsonField(name = ["title"])
    var title: String? = null

    @JsonField(name = ["items"])
    var items: List<RestGroceriesCategoryItem?>? = null
}
