/*
 * Request model for one bundle item added to a cart. LoganSquare maps each property to the
 * snake_case JSON name in its annotation, and the defaults stay in place for any key missing from
 * the input.
 */
package vallarel.sdk.data.rest.request

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

@JsonObject
class SkuBundleItemAddToCart(
    @JsonField(name = ["id"])
    var id: Long = -1,

    @JsonField(name = ["product_id"])
    var productId: Long? = null,

    @JsonField(name = ["source"])
    var source: String = "",

    @JsonField(name = ["size"])
    var size: String? = null,

    @JsonField(name = ["quantity"])
    var quantity: Int? = null,

    @JsonField(name = ["sku_context"])
    var skuContext: HashMap<String, Any?>? = null
)
