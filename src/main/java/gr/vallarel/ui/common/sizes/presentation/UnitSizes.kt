/*
 * Groups size entries under an id, with an optional suggestion, as a unit display entry. It is
 * parcelled as the id, the count, each SizeDisplayItem inline, then a 1/0 marker and the
 * suggestion if there is one.
 */
package gr.vallarel.ui.common.sizes.presentation

import android.os.Parcel
import android.os.Parcelable

data class UnitSizes(
    val id: Int,
    val values: List<SizeDisplayItem>,
    val suggestionSizeItem: SuggestionSizeItem? = null
): UnitDisplayItem() {
    constructor(parcel: Parcel) : this(
        id = parcel.readInt(),
        values = parcel.readInt().let { count ->
            ArrayList<SizeDisplayItem>(count).apply {
                for (i in 0 until count) {
                    // Items are rebuilt by calling the SizeDisplayItem Parcel constructor
                    // directly, which matches writeToParcel below writing each item inline without
                    // a class name.
                    add(SizeDisplayItem(parcel))
                }
            }
        },
        suggestionSizeItem = parcel.readInt().let {
            // A marker of 0 gives null, so an entry with no suggestion ends with a single trailing
            // 0.
            when (it != 0) {
                true -> SuggestionSizeItem(parcel)
                else -> null
            }
        }
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with (parcel) {
            writeInt(id)
            writeInt(values.size)
            values.forEach {
                it.writeToParcel(parcel, flags)
            }
            suggestionSizeItem?.let {
                writeInt(1)
                it.writeToParcel(parcel, flags)
            } ?: run { writeInt(0) }
        }
    }

    companion object CREATOR : Parcelable.Creator<UnitSizes> {

        override fun createFromParcel(parcel: Parcel): UnitSizes {
            return UnitSizes(parcel)
        }

        override fun newArray(size: Int): Array<UnitSizes?> {
            return arrayOfNulls(size)
        }
    }
}
