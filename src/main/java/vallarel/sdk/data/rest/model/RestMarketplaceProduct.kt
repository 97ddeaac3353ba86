/*
 * Describes a marketplace product from the REST API. It adds price, shop, quantity and
 * availability fields, plus nested category, image, size and assortment objects, to what
 * BaseObject declares. The JSON mapper sets these mutable properties; when a key is absent, the
 * initial value shown here remains.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

@JsonObject
class RestMarketplaceProduct : BaseObject() {

    @JsonField(name = ["pricevat"])
    var priceVat: Double = 0.0

    @JsonField(name = ["formatted_pricevat"])
    var formattedPriceVat: String? = null

    @JsonField(name = ["has_shop_logo"])
    var hasShopLogo: Boolean = false

    @JsonField(name = ["ecommerce_available"])
    var ecommerceAvailable: Boolean = false

    /**
     * Nullable, unlike quantityBreakEven, so the mapper can keep an explicit JSON null apart from
     * zero.
     */
    @JsonField(name = ["max_quantity"])
    var maxQuantity: Int? = null

    @JsonField(name = ["quantity_break_even"])
    var quantityBreakEven: Int = 0

    @JsonField(name = ["category"])
    var category: Category? = null

    @JsonField(name = ["assortments_info"])
    var assortmentsInfo: AssortmentsInfo? = null

    @JsonField(name = ["name"])
    var name: String = ""

    @JsonField(name = ["shop_name"])
    var shopName: String = ""

    @JsonField(name = ["availability"])
    var availability: String = ""

    @JsonField(name = ["images"])
    var images: SkuImage = SkuImage()

    @JsonField(name = ["shop_logo"])
    var shopLogo: String = ""

    /**
     * Stays -1 only when the key is absent; a JSON null is read as 0 by getValueAsLong. skuId
     * behaves the same way.
     */
    @JsonField(name = ["shop_id"])
    var shopId: Long = -1

    @JsonField(name = ["sizes_info"])
    var sizesInfo: SizesInfo = SizesInfo()

    @JsonField(name = ["sku_id"])
    var skuId: Long = -1
}
