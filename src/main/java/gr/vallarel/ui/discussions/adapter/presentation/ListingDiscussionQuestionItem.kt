package gr.vallarel.ui.discussions.adapter.presentation

import android.os.Parcel
import android.os.Parcelable

import vallarel.sdk.domain.entities.listing.comments.ListingComment

/**
 * This item represents the view holder accountable for handling listing discussion questions
 * on a listing discussion screen
 *
 * @param comment the question that we received from domain data source
 */
data class ListingDiscussionQuestionItem(
    val comment: ListingComment
) : ListingDiscussionItem(), Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ListingDiscussionQuestionItem> {
            // The comment is the only field. The !! turns a null parcelable into an exception,
            // because the item cannot exist without its question.
            override fun createFromParcel(parcel: Parcel) = ListingDiscussionQuestionItem(
                parcel.readParcelable(ListingDiscussionQuestionItem::class.java.classLoader)!!
            )

            override fun newArray(size: Int) = arrayOfNulls<ListingDiscussionQuestionItem?>(size)
        }
    }

    override fun describeContents() = 0
    /**
     * The flags are passed through unchanged so the nested comment sees the same write context as
     * this item.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = dest.run {
        writeParcelable(comment, flags)
    }
}
