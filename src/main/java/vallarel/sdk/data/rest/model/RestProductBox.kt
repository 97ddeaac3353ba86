/*
 * Holds the parsed product box payload and turns it into the domain ProductBox, which needs a
 * product id, a price box, the seller info and the info-box details and treats every other part as
 * optional.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import mapping.mapOrNull
import vallarel.sdk.domain.entities.product.ProductBox

@JsonObject
class RestProductBox(

    @JsonField(name = ["product_info"])
    internal var productInfo: RestProductInfo? = null,

    @JsonField(name = ["top_box"])
    internal var topBox: RestProductBoxTopBox? = null,

    @JsonField(name = ["price_info"])
    internal var priceInfo: RestProductBoxPriceInfo? = null,

    @JsonField(name = ["badge_box"])
    internal var badgeBox: RestProductBoxBadgeBox? = null,

    @JsonField(name = ["info_box"])
    internal var infoBox: List<RestProductBoxInfoBox?>? = null,

    @JsonField(name = ["seller_info"])
    internal var sellerInfo: RestProductBoxSellerInfo? = null
) {

    fun toProductBox(): ProductBox? {
        // Each of these four steps returns null for the whole box if its part is missing or does
        // not convert. For example, a payload with product_info and price_info but no seller_info
        // gives null.
        val id = productInfo?.productId ?: return null
        val price = priceInfo?.toProductBoxPriceBox() ?: return null
        val sizePrice = sellerInfo?.toProductBoxLorleVik() ?: return null
        // The details also return null when mapOrNull itself gives null, not only when info_box is
        // absent.
        val details = infoBox?.mapOrNull { it?.toProductBoxDetailsBox() }
                ?: return null

        // Sizes fall back to an empty list, while the remaining parts simply stay null when
        // absent.
        val sizes = productInfo?.sizes?.mapOrNull { it?.toSize() } ?: emptyList()
        val sku = productInfo?.skuContext?.toSkuContext()
        val cartInfo = productInfo?.cartInfo?.toProductCartInfo()

        val title = topBox?.toProductBoxTitleBox()
        val badgeBox = badgeBox?.toProductBoxBadgeBox()

        return ProductBox(id, sizes, sku, cartInfo, price, sizePrice, title, badgeBox, details)
    }
}
