package vallarel.sdk.domain.entities.review

import android.os.Parcel
import android.os.Parcelable

import vallarel.sdk.domain.entities.RootObject

/**
 * The votes of a Review for a product
 *
 * [count] the total number of votes
 * [helpfulCount] total number of helpful votes
 */
class ReviewVotes(val count: Int, val helpfulCount: Int) : RootObject {

    /**
     * helpfulCount plays no part: a review with count 0 reports no votes whatever helpfulCount
     * holds.
     */
    fun hasVotes() = count > 0

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(count)
        dest.writeInt(helpfulCount)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ReviewVotes> = object : Parcelable.Creator<ReviewVotes> {
            // Arguments are evaluated left to right, so count is read before helpfulCount,
            // matching the write order.
            override fun createFromParcel(parcel: Parcel): ReviewVotes = ReviewVotes(parcel.readInt(), parcel.readInt())
            override fun newArray(size: Int): Array<ReviewVotes?> = arrayOfNulls(size)
        }
    }
}
