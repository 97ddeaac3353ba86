/*
 * Pairs cart-level loyalty info with one redemption variant and carries both through an Android
 * Parcel. The cart info is written inline through its own writeToParcel and CREATOR. The
 * redemption goes through writeParcelable, so the reader can recover which concrete variant was
 * stored. Reading must follow the same order: cart info first, then the redemption.
 */
package vallarel.sdk.domain.entities.loyalty

import android.os.Parcel
import android.os.Parcelable

import vallarel.sdk.domain.entities.RootObject

class LoyaltyRedemptionBundle(
    val cartInfo: LoyaltyRedemptionCartInfo,
    val redemptionInfo: LoyaltyRedemption
): RootObject {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        cartInfo.writeToParcel(parcel, flags)
        parcel.writeParcelable(redemptionInfo, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<LoyaltyRedemptionBundle> {

        override fun createFromParcel(parcel: Parcel): LoyaltyRedemptionBundle {
            val cartInfo = LoyaltyRedemptionCartInfo.CREATOR.createFromParcel(parcel)
            // The class loader of this class is needed to load whichever concrete redemption class
            // name was written, and the result is forced non-null to match the constructor.
            val loyaltyRedemption = parcel.readParcelable<LoyaltyRedemption>(
                LoyaltyRedemptionBundle::class.java.classLoader
            )
            return LoyaltyRedemptionBundle(cartInfo, loyaltyRedemption!!)
        }

        override fun newArray(size: Int): Array<LoyaltyRedemptionBundle?> {
            return arrayOfNulls(size)
        }

    }
}
