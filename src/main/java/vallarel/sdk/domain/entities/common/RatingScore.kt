/*
 * Domain rating score made of a required ReviewScore and an optional Action, carried between
 * components as a Parcelable.
 */
package vallarel.sdk.domain.entities.common

import android.os.Parcel
import android.os.Parcelable

import vallarel.sdk.action.Action
import vallarel.sdk.domain.entities.section.item.ReviewScore

data class RatingScore(
    val reviewScore: ReviewScore,
    val action: Action?
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The ReviewScore is written inline, with no class header. The action follows with its
        // class name, so the creator must read in this same order.
        reviewScore.writeToParcel(dest, flags)
        dest.writeParcelable(action, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RatingScore> = RatingScoreCreator()
    }

    class RatingScoreCreator : Parcelable.Creator<RatingScore> {
        /**
         * The class loader lets the concrete Action class be found when it is read back. An action
         * written as null comes back as null.
         */
        override fun createFromParcel(parcel: Parcel): RatingScore = RatingScore(
            reviewScore = ReviewScore.CREATOR.createFromParcel(parcel),
            action = parcel.readParcelable(RatingScore::class.java.classLoader)
        )

        override fun newArray(size: Int) = arrayOfNulls<RatingScore>(size)
    }
}
