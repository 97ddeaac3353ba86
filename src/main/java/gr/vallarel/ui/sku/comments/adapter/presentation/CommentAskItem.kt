/*
 * A single-instance CommentItem; parceling returns the same object rather than a copy.
 */
package gr.vallarel.ui.sku.comments.adapter.presentation

import android.os.Parcel
import android.os.Parcelable

object CommentAskItem : CommentItem() {

    @JvmField
    val CREATOR: Parcelable.Creator<CommentAskItem> = object : Parcelable.Creator<CommentAskItem> {
        override fun createFromParcel(parcel: Parcel): CommentAskItem {
            // Consumes the marker int written by writeToParcel so later reads from the same Parcel
            // stay aligned.
            parcel.readInt()
            return CommentAskItem
        }

        override fun newArray(size: Int): Array<CommentAskItem?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    // Singleton: only a marker value is written
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(1)
    }

}
