/*
 * A comment-detail row holding a reply count, parceled as a single int.
 */
package gr.vallarel.ui.sku.comments.adapter.presentation

import android.os.Parcel
import android.os.Parcelable

data class NumberOfRepliesItem(val numberOfReplies: Int):
    CommentDetailItem() {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Any Int, including zero or negatives, is written as is; no range check happens here or
        // in createFromParcel.
        parcel.writeInt(numberOfReplies)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<NumberOfRepliesItem> {
        override fun createFromParcel(parcel: Parcel): NumberOfRepliesItem {
            return NumberOfRepliesItem(parcel.readInt())
        }

        override fun newArray(size: Int): Array<NumberOfRepliesItem?> {
            return arrayOfNulls(size)
        }
    }

}
