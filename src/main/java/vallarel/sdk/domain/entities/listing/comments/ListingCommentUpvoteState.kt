/*
 * Parcels a comment's upvote state as two ints: the count, then 1 or 0 for whether the user
 * upvoted.
 */
package vallarel.sdk.domain.entities.listing.comments

import android.os.Parcel
import android.os.Parcelable

/**
 * The upvotes of a [ListingComment]: their count and whether the user gave one.
 */
data class ListingCommentUpvoteState(
    val upvotesCount: Int,
    val isUpvoted: Boolean
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(upvotesCount)
        dest.writeInt(if (isUpvoted) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ListingCommentUpvoteState> = object : Parcelable.Creator<ListingCommentUpvoteState> {
            // Reads the count first, then treats any nonzero int as upvoted, matching the order of
            // writeToParcel.
            override fun createFromParcel(parcel: Parcel) = ListingCommentUpvoteState(parcel.readInt(), parcel.readInt() != 0)

            override fun newArray(size: Int): Array<ListingCommentUpvoteState?> = arrayOfNulls(size)
        }
    }
}
