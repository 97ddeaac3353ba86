/*
 * Wraps a single title string and carries it across an Android Parcel. It implements Parcelable
 * directly, so it is not a UnitDisplayItem.
 */
package gr.vallarel.ui.common.sizes.presentation

import android.os.Parcel
import android.os.Parcelable

data class SuggestionSizeItem(
    val title: String
): Parcelable {
    /**
     * The !! throws if a null string is read.
     */
    constructor(parcel: Parcel) : this(
        title = parcel.readString()!!
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
    }

    companion object CREATOR : Parcelable.Creator<SuggestionSizeItem> {

        override fun createFromParcel(parcel: Parcel): SuggestionSizeItem {
            return SuggestionSizeItem(parcel)
        }

        override fun newArray(size: Int): Array<SuggestionSizeItem?> {
            return arrayOfNulls(size)
        }
    }
}
