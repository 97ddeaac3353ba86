/*
 * A singleton list item that writes a single int marker to a parcel and is read back as the same
 * object.
 */
package gr.vallarel.ui.sku.review.adapter.presentation

import android.os.Parcel
import android.os.Parcelable

object MediaUploadSelectionListItem : MediaUploadListItem() {
    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(1)
    }

    @JvmField
    val CREATOR = object : Parcelable.Creator<MediaUploadSelectionListItem> {
        override fun createFromParcel(source: Parcel) = source.let {
            // Reads the marker written by writeToParcel so the parcel moves past it, ignores its
            // value, and returns the singleton.
            it.readInt()
            MediaUploadSelectionListItem
        }

        override fun newArray(size: Int) = arrayOfNulls<MediaUploadSelectionListItem>(size)
    }
}
