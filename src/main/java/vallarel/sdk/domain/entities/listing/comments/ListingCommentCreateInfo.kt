package vallarel.sdk.domain.entities.listing.comments

import android.os.Parcel
import android.os.Parcelable
import vallarel.sdk.domain.entities.RootObject

/**
 *  Used to display information related to the action of creating a [ListingComment].
 *
 *  @property comment the created [ListingComment].
 *  @property message the message to display to the user related to the action.
 */
data class ListingCommentCreateInfo(
    val comment: ListingComment,
    val message: String
) : RootObject {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The comment is written first, in full, then the message; the creator reads in this same
     * order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        comment.writeToParcel(dest, flags)
        dest.writeString(message)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ListingCommentCreateInfo> = ListingCommentCreateInfoCreator()
    }

    class ListingCommentCreateInfoCreator : Parcelable.Creator<ListingCommentCreateInfo> {
        override fun createFromParcel(parcel: Parcel): ListingCommentCreateInfo {
            // Argument order is the read order, comment then message, so it must stay aligned with
            // writeToParcel.
            return ListingCommentCreateInfo(
                ListingComment.CREATOR.createFromParcel(parcel),
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<ListingCommentCreateInfo?> {
            return arrayOfNulls(size)
        }
    }
}
