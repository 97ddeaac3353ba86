/*
 * Bundles four strings with a list of SydatixLocker entries and parcels them in a fixed order:
 * carrierName, spId, name, openData, then the locker count and each locker's encoding. The creator
 * mirrors that order, so adding or reordering a field means changing both sides together.
 */
package vallarel.sdk.domain.entities.locker

import android.os.Parcel
import android.os.Parcelable
import vallarel.sdk.domain.entities.RootObject

data class SydatixUnlockData(
    val carrierName: String,
    val spId: String,
    val name: String,
    val openData: String,
    val sydatixLockers: List<SydatixLocker>
) : RootObject {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(carrierName)
        dest.writeString(spId)
        dest.writeString(name)
        dest.writeString(openData)
        dest.writeInt(sydatixLockers.size)
        sydatixLockers.map { it.writeToParcel(dest, flags) }
    }

    class SydatixUnlockDataCreator : Parcelable.Creator<SydatixUnlockData> {

        override fun createFromParcel(input: Parcel): SydatixUnlockData {

            // Each string read uses !!, so a null string at any of the first four positions throws
            // NullPointerException instead of producing an object.
            return SydatixUnlockData(
                carrierName = input.readString()!!,
                spId = input.readString()!!,
                name = input.readString()!!,
                openData = input.readString()!!,
                sydatixLockers = ArrayList<SydatixLocker>().apply {
                    // Reads the count written after openData, and each SydatixLocker then consumes
                    // its uid and pieces in turn.
                    val size = input.readInt()
                    for (i in 0 until size)
                        add(SydatixLocker.CREATOR.createFromParcel(input))
                }
            )
        }

        override fun newArray(size: Int): Array<SydatixUnlockData?> = arrayOfNulls(size)
    }

    companion object {

        /**
         * All fields empty, so an empty SydatixLocker list and blank strings stand for no unlock
         * data.
         */
        private val EMPTY = SydatixUnlockData("", "", "", "", emptyList())

        @JvmField
        val CREATOR = SydatixUnlockData.SydatixUnlockDataCreator()

        fun getEmpty() = EMPTY
    }
}
