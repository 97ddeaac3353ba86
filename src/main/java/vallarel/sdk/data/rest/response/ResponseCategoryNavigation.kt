/*
 * Response body for the category tree, which can be turned into a CategoryNavigation on demand.
 */
package vallarel.sdk.data.rest.response

import categorynavigation.CategoryNavigation
import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import vallarel.sdk.data.rest.model.RestCategoryNavigationTree

@JsonObject
data class ResponseCategoryNavigation(
    @JsonField(name = ["category_tree"])
    var categoryNavigationTree: RestCategoryNavigationTree? = null
) : Response() {
    /**
     * Returns null when no tree was parsed or when toNavigationTree yields null. Otherwise it
     * wraps the converted tree in a new CategoryNavigation on each call.
     */
    fun getCategoryNavigation(): CategoryNavigation? =
        categoryNavigationTree?.toNavigationTree()?.let { CategoryNavigation(it) }
}
