/*
 * Describes a recommended SKU shown in the cart, which can be turned into a Sku and is parcelled
 * field by field. writeToParcel and createFromParcel must keep the same field order. productId is
 * written behind a presence flag, while campaignTracking and item go through writeParcelable.
 */
package vallarel.sdk.domain.entities.cart

import android.os.Parcel
import android.os.Parcelable
import vallarel.sdk.domain.entities.common.NonBlankString
import vallarel.sdk.domain.entities.impressions.CampaignTracking
import vallarel.sdk.domain.entities.media.UrlImage
import vallarel.sdk.domain.entities.sku.AbstractSku
import vallarel.sdk.domain.entities.sku.Sku
import vallarel.sdk.router.GoToSku

data class CartRecommendationItem(
    val skuId: Long,
    val productId: Long?,
    val name: NonBlankString,
    val campaignTracking: CampaignTracking?,
    val skuImage: UrlImage,
    private val needsCartDetails: Boolean,
    val routeKey: GoToSku = GoToSku(
        skuId
    ),
    val item: CartItem
) : Parcelable {

    /**
     * The Sku has no first product. Its characteristics always hold both ecommerce flags, and
     * NEEDS_CART_DETAILS is added only when needsCartDetails is true.
     */
    fun toSku(): Sku = Sku(
        baseObjectId = skuId,
        firstProduct = null,
        name = name.value,
        campaignTracking = campaignTracking,
        characteristics = mutableListOf(
            AbstractSku.AbstractSkuAttribute.IS_ECOMMERCE_ENABLED,
            AbstractSku.AbstractSkuAttribute.IS_ECOMMERCE_AVAILABLE
        ).apply {
            if (needsCartDetails) {
                add(AbstractSku.AbstractSkuAttribute.NEEDS_CART_DETAILS)
            }
        }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(skuId)
        // A 1/0 flag comes before the optional productId. For example, productId 42 writes 1 then
        // 42, while null writes only 0. createFromParcel reads the long only after a nonzero flag.
        parcel.writeInt(productId?.let { 1 } ?: 0)
        productId?.let {
            parcel.writeLong(it)
        }
        name.writeToParcel(parcel, flags)
        parcel.writeParcelable(campaignTracking, flags)
        skuImage.writeToParcel(parcel, flags)
        parcel.writeInt(if (needsCartDetails) 1 else 0)
        routeKey.writeToParcel(parcel, flags)
        // createFromParcel applies !! to this value, so a parcel carrying null here fails to
        // deserialize.
        parcel.writeParcelable(item, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CartRecommendationItem> {
        override fun createFromParcel(parcel: Parcel): CartRecommendationItem {
            // Reads fields in exactly the order they were written, and uses this class's class
            // loader for the nested parcelables.
            return CartRecommendationItem(
                skuId = parcel.readLong(),
                productId = if (parcel.readInt() == 0) null else parcel.readLong(),
                name = NonBlankString.CREATOR.createFromParcel(parcel),
                campaignTracking = parcel.readParcelable(
                    CartRecommendationItem::class.java.classLoader
                ),
                skuImage = UrlImage.CREATOR.createFromParcel(parcel),
                needsCartDetails = parcel.readInt() != 0,
                routeKey = GoToSku.CREATOR.createFromParcel(parcel),
                item = parcel.readParcelable<CartItem>(CartRecommendationItem::class.java.classLoader)!!
            )
        }

        override fun newArray(size: Int): Array<CartRecommendationItem?> {
            return arrayOfNulls(size)
        }
    }

}
