/*
 * Holds a title and an optional info text as one list item. writeToParcel writes the title and
 * then the info, and ParcelCreator reads them back in that same order through the static CREATOR
 * field.
 */
package gr.vallarel.ui.sku.vertical.adapter.presentation

import android.os.Parcel
import android.os.Parcelable

data class SectionLargeTitleWithInfo(
    val title: String,
    val info: String?,
) : SkuListItem() {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        dest.writeString(info)
    }

    class ParcelCreator : Parcelable.Creator<SectionLargeTitleWithInfo> {
        /**
         * A null title in the parcel makes !! throw, while info may come back null.
         */
        override fun createFromParcel(parcel: Parcel): SectionLargeTitleWithInfo =
            SectionLargeTitleWithInfo(
                title = parcel.readString()!!,
                info = parcel.readString(),
            )

        override fun newArray(size: Int): Array<SectionLargeTitleWithInfo?> =
            Array(size) { null }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SectionLargeTitleWithInfo> = ParcelCreator()
    }
}
