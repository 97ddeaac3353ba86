/*
 * Carries an object's id, minimum price, latest price, change rate, a price-alert flag and a list
 * of int ids, and copies them into and out of an Android Parcel. writeToParcel and
 * SnapshotCreator.createFromParcel must handle the same fields in the same order, because a Parcel
 * is read back in the order it was written.
 */
package vallarel.sdk.domain.entities.user

import android.os.Parcel
import android.os.Parcelable
import vallarel.sdk.domain.entities.BaseObject

/**
 * Snapshot relative info like price drop rate and relative to a watch or price alert.
 *
 */
class Snapshot(
    private val objectId: Long = -1,
    private val priceMin: Double = 0.0,
    private val latestPrice: Double = 0.0,
    private val changeRate: Double = 0.0,
    private val fromPriceAlert: Boolean = false,
    private val ids: MutableList<Int> = mutableListOf(),
) : BaseObject {

    /**
     * The default of -1 applies when no id is passed to the constructor.
     */
    override val id: Long get() = objectId

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(objectId)
        dest.writeDouble(priceMin)
        dest.writeDouble(latestPrice)
        dest.writeDouble(changeRate)
        // The flag is stored as 1 or 0, and the reader treats any nonzero int as true.
        dest.writeInt(if (fromPriceAlert) 1 else 0)
        // The count comes before the elements so the reader knows how many ints follow; for
        // example, [4, 9] is written as 2, 4, 9.
        dest.writeInt(ids.size)
        for (i in ids) dest.writeInt(i)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Snapshot> = SnapshotCreator()
    }

    class SnapshotCreator : Parcelable.Creator<Snapshot> {
        override fun createFromParcel(parcel: Parcel): Snapshot {
            val objectId = parcel.readLong()
            val priceMin = parcel.readDouble()
            val latestPrice = parcel.readDouble()
            val changeRate = parcel.readDouble()
            val fromPriceAlert = parcel.readInt() != 0
            val idsSize = parcel.readInt()
            // Sets the list's capacity to the count it read, so adding elements does not make it
            // grow.
            val ids = ArrayList<Int>(idsSize)
            for (i in 0 until idsSize) {
                ids.add(parcel.readInt())
            }
            return Snapshot(objectId, priceMin, latestPrice, changeRate, fromPriceAlert, ids)
        }

        override fun newArray(size: Int): Array<Snapshot?> {
            return arrayOfNulls(size)
        }
    }
}
