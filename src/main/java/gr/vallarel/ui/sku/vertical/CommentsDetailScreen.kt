/*
 * Screen destination for one comment, whose only state, commentId, is the single long written to
 * and read from the parcel.
 */
package gr.vallarel.ui.sku.vertical

import android.os.Parcel
import android.os.Parcelable

public class CommentsDetailScreen(val commentId: Long) : SkuVerticalScreen() {
    public companion object {
        public const val STABLE: Int = 8

        @JvmField
        public val CREATOR: Parcelable.Creator<CommentsDetailScreen> = object : Parcelable.Creator<CommentsDetailScreen> {
            // Reads the long written by writeToParcel; any added field must be written and read in
            // the same order.
            override fun createFromParcel(source: Parcel): CommentsDetailScreen =
                CommentsDetailScreen(source.readLong())

            override fun newArray(size: Int): Array<CommentsDetailScreen?> = arrayOfNulls(size)
        }
    }


    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(commentId)
    }
}
