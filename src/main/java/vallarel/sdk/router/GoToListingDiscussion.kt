package vallarel.sdk.router

import android.os.Parcel
import android.os.Parcelable

/**
 * RouteKey that can be used with Router to navigate to ListingDiscussion.
 * Optionally, a comment id can be given, so that the discussion is opened at the comment
 * with the given id.
 */
class GoToListingDiscussion(val categoryId: Long, val discussionId: Long, val commentId: Long?) : RouteKey() {

    /**
     * Not overriding equals leaves identity equality, so two keys with the same ids differ.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            writeLong(categoryId)
            writeLong(discussionId)
            // A 0 or 1 marker precedes the long so a null commentId survives the round trip.
            when (commentId) {
                null -> writeInt(0)
                else -> {
                    writeInt(1)
                    writeLong(commentId)
                }
            }
        }
    }

    class ListingDiscussionCreator : Parcelable.Creator<GoToListingDiscussion> {
        override fun createFromParcel(parcel: Parcel): GoToListingDiscussion {
            return GoToListingDiscussion(
                categoryId = parcel.readLong(),
                discussionId = parcel.readLong(),
                commentId = when (parcel.readInt()) {
                    0 -> null
                    else -> parcel.readLong()
                }
            )
        }

        override fun newArray(size: Int) = arrayOfNulls<GoToListingDiscussion>(size)
    }

    companion object {
        @JvmField
        val CREATOR = ListingDiscussionCreator()
    }
}
