/*
 * Holds the product id, sizes, SKU context and cart info of a product, as mapped to and from JSON
 * by RestProductInfo$$JsonObjectMapper.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

@JsonObject
class RestProductInfo(
    @JsonField(name = ["product_id"])
    var productId: Long? = null,

    @JsonField(name = ["sizes"])
    var sizes: List<ProductSize>? = null,

    @JsonField(name = ["sku_context"])
    var skuContext: RestSkuContext? = null,

    @JsonField(name = ["cart_info"])
    var cartInfo: CartInfo? = null
)
