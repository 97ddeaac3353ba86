/*
 * A CommentItem row carrying one message string, parceled as that single string.
 */
package gr.vallarel.ui.sku.comments.adapter.presentation

import android.os.Parcel
import android.os.Parcelable

data class CommentHeaderItem(val message: String) : CommentItem() {

    /**
     * message is a non-null String, so the null assertion in createFromParcel holds for parcels
     * written here.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(message)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CommentHeaderItem> {
        override fun createFromParcel(parcel: Parcel): CommentHeaderItem {
            return CommentHeaderItem(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<CommentHeaderItem?> {
            return arrayOfNulls(size)
        }
    }

}
