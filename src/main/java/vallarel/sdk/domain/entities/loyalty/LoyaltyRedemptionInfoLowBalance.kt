/*
 * The redemption variant shown when the balance is too low, holding only a header and a
 * low-balance alert. Both are GarneBex values written inline in that order and read back in the
 * same order. Neither field is nullable, so no presence markers are written.
 */
package vallarel.sdk.domain.entities.loyalty

import android.os.Parcel
import android.os.Parcelable

import vallarel.sdk.domain.entities.common.GarneBex

class LoyaltyRedemptionInfoLowBalance(
    val header: GarneBex,
    val lowBalanceAlert: GarneBex,
) :LoyaltyRedemption {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        header.writeToParcel(dest, flags)
        lowBalanceAlert.writeToParcel(dest, flags)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<LoyaltyRedemptionInfoLowBalance> {
        override fun createFromParcel(source: Parcel): LoyaltyRedemptionInfoLowBalance {
            return LoyaltyRedemptionInfoLowBalance(
                header = GarneBex.CREATOR.createFromParcel(source),
                lowBalanceAlert = GarneBex.CREATOR.createFromParcel(source)
            )
        }

        override fun newArray(size: Int): Array<LoyaltyRedemptionInfoLowBalance?> {
            return arrayOfNulls(size)
        }

    }

}
