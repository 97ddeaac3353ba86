/*
 * Records a user's helpful or unhelpful vote on a review and writes it to a Parcel with the voted
 * review embedded inline between createdAt and isHelpful.
 */
package vallarel.sdk.domain.entities.review

import android.os.Parcel
import android.os.Parcelable

import vallarel.sdk.domain.entities.RootObject

class SkuReviewVote(
        val skuReviewId: Long,
        val userId: Long,
        val createdAt: String,
        val skuReview: UserReview,
        val isHelpful: Boolean) : RootObject {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(skuReviewId)
        dest.writeLong(userId)
        dest.writeString(createdAt)
        skuReview.writeToParcel(dest, flags)
        dest.writeInt((if (isHelpful) 1 else 0))
    }

    class Creator : Parcelable.Creator<SkuReviewVote> {

        /**
         * Kotlin evaluates these arguments left to right, matching the write order; UserReview's
         * creator must consume exactly what its writeToParcel wrote, or isHelpful is read from the
         * wrong position.
         */
        override fun createFromParcel(parcel: Parcel): SkuReviewVote =
                SkuReviewVote(
                        parcel.readLong(),
                        parcel.readLong(),
                        parcel.readString()!!,
                        UserReview.CREATOR.createFromParcel(parcel),
                        parcel.readInt() != 0)

        override fun newArray(size: Int): Array<SkuReviewVote?> = arrayOfNulls(size)
    }

    companion object {

        @JvmField val CREATOR: Parcelable.Creator<SkuReviewVote> = Creator()
    }
}
