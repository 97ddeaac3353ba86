package gr.vallarel.ui.discussions.adapter.presentation

import android.os.Parcel
import android.os.Parcelable

import vallarel.sdk.domain.entities.RootObject
import vallarel.sdk.domain.entities.listing.comments.ListingComment

/**
 * This item represents the view holder accountable for handling a reply
 * on a listing discussion screen
 *
 * @param reply the reply that we received from domain data source
 * @param errorMessage the error when trying to submit the requests
 */
data class ListingDiscussionReplyItem(
    val reply: ListingComment,
    val errorMessage: InputValidationError?
) : RootObject {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ListingDiscussionReplyItem> {
            // The reply is read first, then a 0/1 marker decides whether an error follows. This
            // must match the order in writeToParcel.
            override fun createFromParcel(parcel: Parcel) = ListingDiscussionReplyItem(
                parcel.readParcelable(ListingDiscussionReplyItem::class.java.classLoader)!!,
                if (parcel.readInt() == 0) null else InputValidationError.CREATOR.createFromParcel(parcel)
            )

            override fun newArray(size: Int) = arrayOfNulls<ListingDiscussionReplyItem?>(size)
        }
    }

    override fun describeContents() = 0
    /**
     * A 0 marker means no error. A 1 marker is followed by the error's two strings written inline.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = dest.run {
        writeParcelable(reply, flags)
        if (errorMessage == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            errorMessage.writeToParcel(dest, flags)
        }
    }
}
