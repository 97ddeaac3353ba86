package gr.vallarel.ui.discussions.adapter.presentation

import android.os.Parcel
import android.os.Parcelable

/**
 * This item represents the view holder accountable for handling the section header
 * on a listing discussion screen
 *
 * @param questionCount the number of questions we have for a listing
 */
data class ListingDiscussionHeaderItem(val questionCount: Int) : ListingDiscussionItem(), Parcelable {
    /**
     * The parcel carries a single int, so reading and writing stay in step as long as
     * questionCount is the only field.
     */
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ListingDiscussionHeaderItem> {
            override fun createFromParcel(parcel: Parcel) = ListingDiscussionHeaderItem(
                questionCount = parcel.readInt()
            )

            override fun newArray(size: Int) = arrayOfNulls<ListingDiscussionHeaderItem?>(size)
        }
    }

    override fun describeContents() = 0
    /**
     * For example, a header for 5 questions writes just the int 5.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = dest.run {
        writeInt(questionCount)
    }
}
