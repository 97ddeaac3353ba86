/*
 * Wraps a non-empty list of shipping selections and parcels it as a count followed by each
 * selection's own record.
 */
package vallarel.sdk.domain.entities.cart

import android.os.Parcel
import android.os.Parcelable

data class PlusShippingSection(
    val selections: List<PlusShippingSectionSelection>,
) : Parcelable {
    init {
        // This check runs for parcel input too, so a count of 0 makes createFromParcel throw.
        require(selections.isNotEmpty()) { "selections must not be empty" }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(selections.size)
        selections.forEach { item ->
            item.writeToParcel(dest, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<PlusShippingSection> {
            override fun createFromParcel(parcel: Parcel): PlusShippingSection {
                // A count of 3 gives an ArrayList pre-sized to 3 and three createFromParcel calls,
                // which consume the selection records in the order they were written.
                val selectionsCount = parcel.readInt()
                val selections = ArrayList<PlusShippingSectionSelection>(selectionsCount)
                repeat(selectionsCount) {
                    selections.add(PlusShippingSectionSelection.CREATOR.createFromParcel(parcel))
                }

                return PlusShippingSection(selections)
            }

            override fun newArray(size: Int): Array<PlusShippingSection?> = arrayOfNulls(size)
        }
    }
}
