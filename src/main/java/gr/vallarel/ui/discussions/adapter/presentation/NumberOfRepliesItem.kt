/*
 * Carries a reply count for the discussion details list and passes it through a parcel as a single
 * int.
 */
package gr.vallarel.ui.discussions.adapter.presentation

import android.os.Parcel
import android.os.Parcelable

data class NumberOfRepliesItem(
    val numberOfReplies: Int
) : ListingDiscussionDetailItem(), Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<NumberOfRepliesItem> {
            override fun createFromParcel(parcel: Parcel) = NumberOfRepliesItem(
                numberOfReplies = parcel.readInt()
            )

            override fun newArray(size: Int): Array<NumberOfRepliesItem?> = arrayOfNulls(size)
        }
    }

    override fun describeContents() = 0
    /**
     * The count is the only value written, so createFromParcel reads back exactly one int. Any new
     * field must be added to both methods in the same order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = dest.run {
        writeInt(numberOfReplies)
    }
}
