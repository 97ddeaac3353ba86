/*
 * Carries a delimiter, an index and a list of strings, and writes them to an Android Parcel and
 * reads them back in the fixed order delimiter, index, values.
 */
package gr.vallarel.ui.common.sizes.presentation

import android.os.Parcel
import android.os.Parcelable

import vallarel.sdk.domain.entities.RootObject

data class DominantDisplayItem (
    val delimiter: String,
    val index: Int,
    val values: List<String>
): RootObject {
    /**
     * createStringArrayList reads the list that writeStringList wrote, and the !! throws if a null
     * list is read.
     */
    constructor(parcel: Parcel) : this(
        delimiter = parcel.readString()!!,
        index = parcel.readInt(),
        values = parcel.createStringArrayList()!!
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with (parcel) {
            writeString(delimiter)
            writeInt(index)
            writeStringList(values)
        }
    }

    companion object CREATOR : Parcelable.Creator<DominantDisplayItem> {
        override fun createFromParcel(parcel: Parcel): DominantDisplayItem {
            return DominantDisplayItem(parcel)
        }

        override fun newArray(size: Int): Array<DominantDisplayItem?> {
            return arrayOfNulls(size)
        }
    }
}
