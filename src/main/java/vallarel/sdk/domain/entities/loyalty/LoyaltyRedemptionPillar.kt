package vallarel.sdk.domain.entities.loyalty

import android.os.Parcel
import android.os.Parcelable
import vallarel.sdk.domain.entities.RootObject

/**
 * Represents a pillar of a loyalty redemption
 *
 * @property position position of the pillar
 * @property id id of the pillar
 * @property available if the pillar is available
 * @property message informative message for the pillar
 */
class LoyaltyRedemptionPillar(
    val position: Int,
    private val id: String,
    val available: Boolean,
    val message: String
) : RootObject {

    override fun describeContents() = 0

    /**
     * Fields are written as position, id, available, message, and createFromParcel reads them back
     * in exactly this order.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(position)
        out.writeString(id)
        // A Boolean is stored as an int, 1 or 0; reading treats any nonzero value as true.
        out.writeInt(if (available) 1 else 0)
        out.writeString(message)
    }

    class ParcelCreator : Parcelable.Creator<LoyaltyRedemptionPillar> {

        override fun createFromParcel(parcel: Parcel) =
            LoyaltyRedemptionPillar(
                position = parcel.readInt(),
                id = parcel.readString()!!,
                available = parcel.readInt() != 0,
                message = parcel.readString()!!
            )

        override fun newArray(size: Int) = arrayOfNulls<LoyaltyRedemptionPillar>(size)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<LoyaltyRedemptionPillar> = ParcelCreator()
    }
}
