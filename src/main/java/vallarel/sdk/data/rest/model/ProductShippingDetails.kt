/*
 * Plain holder for a shipping summary, filled and written only through its LoganSquare mapper;
 * absent JSON keys leave fields null.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

@JsonObject
class ProductShippingDetails constructor() : RootObject() {
    @JsonField(name = arrayOf("weight")) var weight: String? = null
    @JsonField(name = arrayOf("shop_name")) var shopName: String? = null
    /**
     * Costs and weight stay as text, exactly as read.
     */
    @JsonField(name = arrayOf("products_cost")) var productsCost: String? = null
    @JsonField(name = arrayOf("shipping_cost")) var shippingCost: String? = null
    @JsonField(name = arrayOf("shipping_cost_after_discount")) var shippingCostAfterDiscount: String? = null
    @JsonField(name = arrayOf("num_of_items")) var numOfItems: Int? = null
}
