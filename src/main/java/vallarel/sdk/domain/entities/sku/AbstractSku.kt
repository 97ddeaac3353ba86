package vallarel.sdk.domain.entities.sku

import android.os.Parcelable
import vallarel.sdk.domain.entities.RootObject
import vallarel.sdk.action.Action
import vallarel.sdk.domain.entities.category.Category
import vallarel.sdk.domain.entities.common.WebUrl
import vallarel.sdk.domain.entities.media.SkuImages
import vallarel.sdk.domain.entities.media.Video
import vallarel.sdk.domain.entities.section.Price
import vallarel.sdk.domain.entities.section.item.RatingScore

/**
 * The fields every sku shows, whatever its concrete type ([Sku] is the full one).
 */
interface AbstractSku : RootObject {
    var baseObjectId: Long
    val id: Long
        get() = baseObjectId
    val category: Category
    val name: String
    val nameSource: SkuSource
    val minPrice: Price
    val priceDropPercentage: Double
    val specsList: List<SpecItem>
    val review: RatingScore?
    val commentCount: Int
    val shopCount: Int
    val skuImages: SkuImages
    val videos: List<Video>
    var favorite: Favorite?
    val webUri: WebUrl?
    val firstProduct: FirstProduct?
    val ecommercePriceMin: Price
    val ecommerceInfoSection: EcommerceInfoSection?
    val blp: Blp
    val componentCount: Int
    var skuType: SkuType
    val skuContext: SkuContext?
    val characteristics: List<AbstractSkuAttribute>
    val reportAction: Action?
    var isFavorited: Boolean

    /** The id under the accessor name some callers use. */
    fun getId3(): Long = baseObjectId

    /** Whether the server marked this sku with [attribute]. */
    fun hasFeature(attribute: AbstractSkuAttribute): Boolean = attribute in characteristics

    /** Whether no id has been set, which is marked by an id of -1. */
    val isUnset: Boolean
        get() = baseObjectId == -1L

    /** Whether more than one shop sells this sku. */
    val isMultiShop: Boolean
        get() = shopCount > 1

    /** No shop sells this sku, or it is a future product. */
    val isUnavailable: Boolean
        get() = shopCount == 0 || hasFeature(AbstractSkuAttribute.IS_FUTURE_PRODUCT)

    /** Where the shown name comes from. */
    enum class SkuSource { DISPLAY_NAME, MANUFACTURER_NAME, EMPTY }

    /** The name source as the server reports it. */
    enum class SkuNameType { DISPLAY_NAME, MANUFACTURER_NAME, EMPTY }

    /** Flags the server sets on a sku. */
    enum class AbstractSkuAttribute {
        HAS_STICKY_OFFERING,
        IS_FAVORABLE,
        HAS_PRICE_NOTIFICATIONS_ENABLED,
        IS_SYNCABLE,
        IS_REVIEWABLE,
        IS_FUTURE_PRODUCT,
        IS_ECOMMERCE_ENABLED,
        IS_ECOMMERCE_AVAILABLE,
        IS_COMPARABLE,
        IS_MARKETPLACE_PRODUCT,
        HAS_PRICE_HISTORY,
        HAS_SIZE_GUIDE,
        IS_IMAGE_DRIVEN,
        NEEDS_CART_DETAILS
    }
}
