/*
 * Holds a returned line item for JSON binding. It extends RootObject, so its mapper sends unknown
 * keys to the RootObject mapper. Optional text, images and productId start null, while
 * marketplace, quantity, name and skuId start with fixed defaults.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import vallarel.sdk.data.rest.model.RootObject

@JsonObject
class ReturnedLineItem : RootObject() {
    @JsonField(name = ["return_reason"])
    var returnReason: String? = null

    @JsonField(name = ["shop_name"])
    var shopName: String? = null

    @JsonField(name = ["size_select_label"])
    var sizeSelectLabel: String? = null

    @JsonField(name = ["sku_image"])
    var skuImage: String? = null

    @JsonField(name = ["user_comments"])
    var userComments: String? = null

    @JsonField(name = ["compensation_type"])
    var compensationType: String? = null

    @JsonField(name = ["display_size"])
    var displaySize: String? = null

    @JsonField
    var images: List<String?>? = null

    @JsonField
    var marketplace: Boolean = false

    @JsonField(name = ["product_id"])
    var productId: Long? = null

    @JsonField
    var quantity: Int = 0

    @JsonField(name = ["rejection_reason"])
    var rejectionReason: String? = null

    @JsonField
    var name: String = ""

    /**
     * Starts at -1, but a JSON null for sku_id is read as 0, so -1 remains only when the key is
     * absent.
     */
    @JsonField(name = ["sku_id"])
    var skuId: Long = -1
}
