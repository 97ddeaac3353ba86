/*
 * Holds an optional list of shop recommendation items plus optional campaign tracking, and
 * flattens both into an Android Parcel and back. writeToParcel and ParcelCreator must handle the
 * same sequence. That sequence is a 0/1 presence int for the list, then its size and each item,
 * then a 0/1 presence int followed by the tracking body.
 */
package vallarel.sdk.domain.entities.cart

import android.os.Parcel
import android.os.Parcelable

import vallarel.sdk.domain.entities.RootObject
import vallarel.sdk.domain.entities.impressions.MultipleCampaignTracking

class CartShopRecommendations(val recommendations: List<CartShopRecommendationItem>?, val campaignTracking: MultipleCampaignTracking?) : RootObject {

    private class ParcelCreator : Parcelable.Creator<CartShopRecommendations> {
        override fun createFromParcel(parcel: Parcel): CartShopRecommendations = parcel.run {
            // A 0 flag restores null. Any other value means a size and that many items follow, so
            // an empty list (written as 1, 0) comes back empty rather than null.
            val recommendations = when (readInt()) {
                0 -> null
                else -> {
                    val count = readInt()
                    val recommendationItems = ArrayList<CartShopRecommendationItem>(count)
                    (0 until count).forEach { recommendationItems.add(CartShopRecommendationItem.CREATOR.createFromParcel(parcel)) }
                    recommendationItems
                }
            }

            val campaignTracking = when (readInt()) {
                0 -> null
                else -> MultipleCampaignTracking.CREATOR.createFromParcel(parcel)
            }

            CartShopRecommendations(recommendations, campaignTracking)
        }

        override fun newArray(size: Int): Array<CartShopRecommendations?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<CartShopRecommendations> = ParcelCreator()
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = dest.run {
        // Example: two items and no tracking are written as 1, 2, item, item, 0.
        when (recommendations) {
            null -> writeInt(0)
            else -> {
                writeInt(1)
                writeInt(recommendations.size)
                recommendations.forEach { it.writeToParcel(this, flags) }
            }
        }

        when (campaignTracking) {
            null -> writeInt(0)
            else -> {
                writeInt(1)
                campaignTracking.writeToParcel(this, flags)
            }
        }
    }
}
