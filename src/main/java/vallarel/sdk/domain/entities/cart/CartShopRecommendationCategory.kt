/*
 * Holds the action, name and optional tracking for a recommended shop category, and parcels them
 * in that order. CREATOR reads them in the same order through positional arguments, so reordering
 * either side breaks the round trip.
 */
package vallarel.sdk.domain.entities.cart

import android.os.Parcel
import android.os.Parcelable
import vallarel.sdk.action.Action
import vallarel.sdk.domain.entities.RootObject
import vallarel.sdk.domain.entities.common.NonBlankString
import vallarel.sdk.domain.entities.impressions.CampaignTracking

class CartShopRecommendationCategory(
    private val action: Action,
    private val categoryName: NonBlankString,
    private val campaignTracking: CampaignTracking?
) : RootObject {

    companion object CREATOR : Parcelable.Creator<CartShopRecommendationCategory> {
        override fun createFromParcel(parcel: Parcel): CartShopRecommendationCategory {
            // Arguments are positional: action, categoryName, campaignTracking. action gets !!, so
            // a null written for it fails on read, while a null campaignTracking is accepted.
            return CartShopRecommendationCategory(
                parcel.readParcelable<Action>(CartShopRecommendationCategory::class.java.classLoader)!!,
                NonBlankString.CREATOR.createFromParcel(parcel),
                parcel.readParcelable(CartShopRecommendationCategory::class.java.classLoader)
            )
        }

        override fun newArray(size: Int): Array<CartShopRecommendationCategory?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // writeParcelable records the class name ahead of the data, which lets readParcelable
        // rebuild the concrete Action type.
        parcel.writeParcelable(action, flags)
        categoryName.writeToParcel(parcel, flags)
        parcel.writeParcelable(campaignTracking, flags)
    }

}
