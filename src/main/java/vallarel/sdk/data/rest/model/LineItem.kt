/*
 * Holds one line item as LoganSquare reads it from JSON. Numbers and flags default to 0 or false,
 * and skuId defaults to -1, which a parse leaves in place when sku_id is absent. The nullable
 * strings default to "" but become null when the JSON value is null.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

@JsonObject
class LineItem : RootObject() {
    @JsonField
    var quantity: Int = 0

    @JsonField(name = ["unit_price"])
    var unitPrice: Double = 0.0

    @JsonField(name = ["marketplace"])
    var marketplace: Boolean = false

    @JsonField(name = ["product_id"])
    var productId: Long = 0

    @JvmField
    @JsonField(name = ["assortments"])
    var assortments: MutableList<RestAssortment>? = null

    @JvmField
    @JsonField(name = ["assortments_prompt"])
    var assortmentsPrompt: String? = null

    @JvmField
    @JsonField(name = ["assortments_group"])
    var assortmentsGroup: String? = null

    @JsonField(name = ["mobile_app_censored"])
    var mobileAppCensored: Boolean = false

    @JsonField(name = ["message"])
    var message: LineItemMessage? = null

    @JsonField(name = ["sku_id"])
    var skuId: Long = -1

    @JsonField(name = ["product_name"])
    var productName: String? = ""

    @JsonField(name = ["sku_image"])
    var skuImage: String? = ""

    @JsonField(name = ["display_size"])
    var displaySize: String? = ""

    @JsonField(name = ["size_select_label"])
    var sizeSelectLabel: String? = ""
}
