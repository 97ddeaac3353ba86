/*
 * Cart-level loyalty display data: an optional icon plus message and action strings, sent through
 * a Parcel as fields in a fixed order. writeToParcel and createFromParcel must stay in step. Each
 * reads or writes a presence int, then the icon if present, then message, then action.
 */
package vallarel.sdk.domain.entities.loyalty

import android.os.Parcel
import android.os.Parcelable

import vallarel.sdk.domain.entities.RootObject
import vallarel.sdk.domain.entities.media.UrlImage

class LoyaltyRedemptionCartInfo (
    val icon: UrlImage?,
    val message: String,
    val action: String
): RootObject {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A 0 marks a missing icon and a 1 marks one that follows inline, so the reader knows
        // whether to call UrlImage.CREATOR before reading the strings.
        if (icon == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            icon.writeToParcel(parcel, flags)
        }
        parcel.writeString(message)
        parcel.writeString(action)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<LoyaltyRedemptionCartInfo> {
        override fun createFromParcel(parcel: Parcel): LoyaltyRedemptionCartInfo {
            // Arguments are evaluated left to right, so the reads run in write order, and a null
            // string throws at the double-bang.
            return LoyaltyRedemptionCartInfo(
                if (parcel.readInt() == 0) null else UrlImage.CREATOR.createFromParcel(parcel),
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<LoyaltyRedemptionCartInfo?> {
            return arrayOfNulls(size)
        }
    }
}
