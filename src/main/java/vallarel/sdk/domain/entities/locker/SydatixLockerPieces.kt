/*
 * Wraps a list of LockerPickupOrDelivery entries and parcels it as an element count followed by
 * each entry's own encoding. The creator reads the count and then that many entries. SydatixLocker
 * embeds this encoding directly after its uid.
 */
package vallarel.sdk.domain.entities.locker

import android.os.Parcel
import android.os.Parcelable
import vallarel.sdk.domain.entities.RootObject

data class SydatixLockerPieces(
    val pickupOrDelivery: List<LockerPickupOrDelivery> = emptyList()
) : RootObject {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(pickupOrDelivery.size)
        pickupOrDelivery.map { it.writeToParcel(dest, flags) }
    }

    class SydatixLockerPiecesCreator : Parcelable.Creator<SydatixLockerPieces> {

        override fun createFromParcel(input: Parcel): SydatixLockerPieces {
            val pickupOrDelivery = ArrayList<LockerPickupOrDelivery>().apply {
                // A count of 0 yields an empty list, and a negative count makes the range empty,
                // which also yields an empty list.
                val size = input.readInt()
                for (i in 0 until size)
                    add(LockerPickupOrDelivery.CREATOR.createFromParcel(input))
            }
            return SydatixLockerPieces(pickupOrDelivery = pickupOrDelivery)
        }

        override fun newArray(size: Int): Array<SydatixLockerPieces?> = arrayOfNulls(size)
    }

    companion object {

        private val EMPTY = SydatixLockerPieces()

        @JvmField
        val CREATOR = SydatixLockerPieces.SydatixLockerPiecesCreator()

        fun getEmpty() = EMPTY
    }
}
