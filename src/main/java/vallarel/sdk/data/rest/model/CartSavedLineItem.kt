/*
 * Holds a saved cart line item, with each property bound by LoganSquare to a JSON key. The name
 * array sets that key, and name and size, which have no array, use their property names. Keys that
 * are not listed here are handled by BaseObject's mapper.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

@JsonObject
class CartSavedLineItem: BaseObject() {

    /**
     * Non-null with a default of 0, so a missing sku_id key leaves 0, and the value is always
     * serialized.
     */
    @JsonField(name = ["sku_id"])
    var skuId: Long = 0
    @JsonField
    var name: String? = null
    /**
     * Nullable, so both a missing key and a JSON null leave null, and a null value is left out
     * when writing.
     */
    @JsonField(name = ["product_id"])
    var productId: Long? = null
    @JsonField(name = ["size_select_label"])
    var sizeSelectLabel: String? = null
    @JsonField(name = ["display_size"])
    var displaySize: String? = null
    @JsonField
    var size: String? = null
    @JsonField(name = ["sku_image"])
    var skuImage: String? = null
    /**
     * Missing keys leave false, and false is still written out.
     */
    @JsonField(name = ["marketplace"])
    var isMarketplace: Boolean = false
    @JsonField(name = ["availability_error"])
    var availabilityError: String? = null
    @JsonField(name = ["available"])
    var isAvailable: Boolean = false
    @JsonField(name = ["assortments"])
    var assortments: List<RestAssortment>? = null
    @JsonField(name = ["assortments_prompt"])
    var assortmentsPrompt: String? = null
    @JsonField(name = ["assortments_group"])
    var assortmentsGroup: String? = null
    @JsonField(name = ["mobile_app_censored"])
    var isMobileAppCensored: Boolean = false
    @JsonField(name = ["unit_price"])
    var unitPrice: Double? = null
    @JsonField(name = ["formatted_unit_price"])
    var formattedUnitPrice: String? = null
}
