/*
 * Cart line item metadata: a quantity-limit flag and SKU recommendations, added to the fields
 * inherited from Meta.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

@JsonObject
class MetaCartLineItem: Meta() {

    @JsonField(name = ["max_quantity_reached"])
    var maxQuantityReached: Boolean = false

    @JsonField(name = ["sku_recommendations"])
    var skuRecommendations: List<SkuRecommendation> = emptyList()
}
