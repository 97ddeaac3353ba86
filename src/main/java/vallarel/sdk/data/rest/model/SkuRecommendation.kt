/*
 * Holds one recommendation parsed from JSON on top of BaseObject. A key missing from the JSON
 * keeps the empty-string or false default, while an explicit JSON null sets a string to null.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

@JsonObject
class SkuRecommendation(@field:JsonField(name = arrayOf("display_name")) var displayName: String? = "",
                        @field:JsonField(name = arrayOf("category_name")) var categoryName: String? = "",
                        @field:JsonField(name = arrayOf("image")) var image: String? = "",
                        @field:JsonField(name = arrayOf("navigate_to_marketplace_product")) var navigateToMarketplaceProduct: Boolean = false) : BaseObject() {

}
