/*
 * Groups a list of LockerAuth pairs with a compartment number, a piece string, an optional parcel
 * number and an optional token, and flattens them into a Parcel. The auth list goes first as a
 * count followed by each LockerAuth's own encoding. The creator rebuilds every field in exactly
 * that order.
 */
package vallarel.sdk.domain.entities.locker

import android.os.Parcel
import android.os.Parcelable
import vallarel.sdk.domain.entities.RootObject

data class LockerPickupOrDelivery(
    val auth: List<LockerAuth> = emptyList(),
    val compartmentId: Int = 0,
    val parcelId: Int? = null,
    val pieceId: String = "",
    val token: String? = null
) : RootObject {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(auth.size)
        auth.map { it.writeToParcel(dest, flags) }
        dest.writeInt(compartmentId)
        // presence flag, then the optional parcel id
        if (parcelId == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // For example, parcelId 7 writes the ints 1 then 7, while null writes only 0.
            dest.writeInt(parcelId)
        }
        dest.writeString(pieceId)
        // token may be null here, and the creator reads it without !!, unlike pieceId.
        dest.writeString(token)
    }

    class LockerPickupOrDeliveryCreator : Parcelable.Creator<LockerPickupOrDelivery> {

        override fun createFromParcel(input: Parcel): LockerPickupOrDelivery {
            val auth = ArrayList<LockerAuth>().apply {
                // The count written first decides how many LockerAuth records are read, so 0 gives
                // an empty list.
                val size = input.readInt()
                for (i in 0 until size)
                    add(LockerAuth.CREATOR.createFromParcel(input))
            }

            return LockerPickupOrDelivery(
                auth = auth,
                compartmentId = input.readInt(),
                parcelId = if (input.readInt() == 0) null else input.readInt(),
                pieceId = input.readString()!!,
                token = input.readString()
            )
        }

        override fun newArray(size: Int): Array<LockerPickupOrDelivery?> = arrayOfNulls(size)
    }

    companion object {

        private val EMPTY = LockerPickupOrDelivery()

        @JvmField
        val CREATOR = LockerPickupOrDelivery.LockerPickupOrDeliveryCreator()

        fun getEmpty() = EMPTY
    }
}
