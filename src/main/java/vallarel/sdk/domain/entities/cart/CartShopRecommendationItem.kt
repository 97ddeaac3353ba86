/*
 * Models a recommended shop product in the cart, checks its name, product id and total cost when
 * created, and parcels every constructor field. The write order in writeToParcel must match the
 * positional arguments in createFromParcel. sizes is written behind a presence flag, and booleans
 * are written as 1/0 ints.
 */
package vallarel.sdk.domain.entities.cart

import android.os.Parcel
import android.os.Parcelable
import vallarel.sdk.domain.entities.RootObject
import vallarel.sdk.domain.entities.impressions.CampaignTracking
import vallarel.sdk.domain.entities.media.UrlImage
import vallarel.sdk.domain.entities.sizes.SizeChart
import vallarel.sdk.router.GoToSku

data class CartShopRecommendationItem(
    private val name: String,
    private val productId: Long,
    private val skuId: Long,
    private val reviewsCount: Int,
    private val reviewsScore: Double,
    private val skuImage: UrlImage,
    private val totalCost: String,
    private val sizes: SizeChart?,
    private val needsCartDetails: Boolean,
    private val campaignTracking: CampaignTracking?,
    private val isFavorite: Boolean
) : RootObject {

    /**
     * routeKey is derived from skuId at construction and is not written to the parcel. It is
     * rebuilt from the skuId read back.
     */
    private val routeKey = GoToSku(skuId)

    /**
     * These checks also run for objects built by createFromParcel. A parcel with a blank name or
     * cost, or a productId of -1, throws IllegalArgumentException.
     */
    init {
        require(name.isNotBlank())
        require(productId != -1L)
        require(totalCost.isNotBlank())
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeLong(productId)
        parcel.writeLong(skuId)
        parcel.writeInt(reviewsCount)
        parcel.writeDouble(reviewsScore)
        skuImage.writeToParcel(parcel, flags)
        parcel.writeString(totalCost)
        // Flag 0 means no size chart, and flag 1 is followed by the chart's fields, matching the
        // conditional read in createFromParcel.
        if (sizes == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            sizes.writeToParcel(parcel, flags)
        }
        parcel.writeInt(if (needsCartDetails) 1 else 0)
        parcel.writeParcelable(campaignTracking, flags)
        parcel.writeInt(if (isFavorite) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<CartShopRecommendationItem> {
        override fun createFromParcel(parcel: Parcel): CartShopRecommendationItem {
            // Positional arguments follow the write order: name, productId, skuId, reviewsCount,
            // reviewsScore, skuImage, totalCost, sizes, needsCartDetails, campaignTracking,
            // isFavorite.
            return CartShopRecommendationItem(
                parcel.readString()!!,
                parcel.readLong(),
                parcel.readLong(),
                parcel.readInt(),
                parcel.readDouble(),
                UrlImage.CREATOR.createFromParcel(parcel),
                parcel.readString()!!,
                if (parcel.readInt() == 0) null else SizeChart.CREATOR.createFromParcel(parcel),
                parcel.readInt() != 0,
                parcel.readParcelable(CartShopRecommendationItem::class.java.classLoader),
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<CartShopRecommendationItem?> {
            return arrayOfNulls(size)
        }
    }

}
