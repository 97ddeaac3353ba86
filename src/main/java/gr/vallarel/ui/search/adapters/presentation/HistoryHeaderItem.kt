/*
 * Parcelable singleton for the search history header, which carries no data of its own.
 */
package gr.vallarel.ui.search.adapters.presentation

import android.os.Parcel
import android.os.Parcelable

object HistoryHeaderItem : SearchItem() {

    class HistoryHeaderItemCreator : Parcelable.Creator<HistoryHeaderItem> {
        override fun createFromParcel(source: Parcel): HistoryHeaderItem {
            // Discards the marker int written by writeToParcel so reads stay aligned with writes,
            // then returns the one shared instance.
            source.readInt()
            return HistoryHeaderItem
        }

        override fun newArray(size: Int): Array<HistoryHeaderItem?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * JvmField exposes CREATOR as a static field, which is where Android's Parcelable lookup
     * expects it.
     */
    @JvmField
    val CREATOR: Parcelable.Creator<HistoryHeaderItem> = HistoryHeaderItemCreator()

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(1)
    }
}
