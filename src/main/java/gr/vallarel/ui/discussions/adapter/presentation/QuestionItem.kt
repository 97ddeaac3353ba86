package gr.vallarel.ui.discussions.adapter.presentation

import android.os.Parcel
import android.os.Parcelable

import vallarel.sdk.domain.entities.listing.comments.ListingComment

/**
 * This item represents the view holder accountable for handling a listing discussion question
 * on a listing discussion details screen
 *
 * @param question is the question that is presented on discussion details screen
 */
data class QuestionItem(
    val question: ListingComment
) : ListingDiscussionDetailItem(), Parcelable {
    /**
     * Wraps the question shown at the top of the details screen.
     */
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<QuestionItem> {
            // The !! requires a non-null question in the parcel. A missing one throws here instead
            // of producing a blank item.
            override fun createFromParcel(parcel: Parcel) = QuestionItem(
                parcel.readParcelable(QuestionItem::class.java.classLoader)!!
            )

            override fun newArray(size: Int): Array<QuestionItem?> = arrayOfNulls(size)
        }
    }

    override fun describeContents() = 0
    override fun writeToParcel(dest: Parcel, flags: Int) = dest.run {
        writeParcelable(question, flags)
    }
}
