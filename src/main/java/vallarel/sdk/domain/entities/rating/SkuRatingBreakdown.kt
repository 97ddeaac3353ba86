/*
 * Carries one star's rating share and count, and writes its id, percentage, count and star to a
 * parcel in that fixed order so the creator can rebuild it field by field.
 */
package vallarel.sdk.domain.entities.rating

import android.os.Parcel
import android.os.Parcelable

import vallarel.sdk.domain.entities.review.RatingBreakdown

/**
 * Represents a breakdown of ratings for a single star
 */
data class SkuRatingBreakdown(
    override var baseObjectId: Long = -1L,
    override val percentage: Int,
    override val count: Int,
    val star: Int
) : RatingBreakdown(baseObjectId, percentage, count) {

    companion object {
        @JvmField
        val CREATOR = SkuRatingBreakdownCreator()
    }

    class SkuRatingBreakdownCreator : Parcelable.Creator<SkuRatingBreakdown> {
        /**
         * Named arguments are evaluated in source order, which matches the write order of long,
         * int, int, int; reordering either side would shift every value.
         */
        override fun createFromParcel(parcel: Parcel) = SkuRatingBreakdown(
            baseObjectId = parcel.readLong(),
            percentage = parcel.readInt(),
            count = parcel.readInt(),
            star = parcel.readInt()
        )

        override fun newArray(size: Int) = arrayOfNulls<SkuRatingBreakdown>(size)
    }

    override fun describeContents() = 0
    override fun writeToParcel(dest: Parcel, flags: Int) = dest.run {
        writeLong(baseObjectId)
        writeInt(percentage)
        writeInt(count)
        writeInt(star)
    }
}
