/*
 * Parcels a shop's positive or negative rating share as id, percentage, count and the positive
 * flag, in the order the creator reads them.
 */
package vallarel.sdk.domain.entities.shop

import android.os.Parcel
import android.os.Parcelable

import vallarel.sdk.domain.entities.review.RatingBreakdown

/**
 * Represents the share of a shop's ratings that are positive or negative
 */
data class ShopRatingBreakdown(
    override var baseObjectId: Long = -1L,
    override val percentage: Int,
    override val count: Int,
    val isPositive: Boolean
) : RatingBreakdown(baseObjectId, percentage, count) {

    companion object {
        @JvmField
        val CREATOR = ShopRatingBreakdownCreator()
    }

    class ShopRatingBreakdownCreator : Parcelable.Creator<ShopRatingBreakdown> {
        override fun createFromParcel(parcel: Parcel) = ShopRatingBreakdown(
            baseObjectId = parcel.readLong(),
            percentage = parcel.readInt(),
            count = parcel.readInt(),
            isPositive = parcel.readInt() == 1
        )

        override fun newArray(size: Int) = arrayOfNulls<ShopRatingBreakdown>(size)
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = dest.run {
        // The id is written even while it is still the default -1, so a copy read back keeps that
        // value.
        writeLong(baseObjectId)
        writeInt(percentage)
        writeInt(count)
        // Written as 1 or 0, and the reader counts only 1 as positive.
        writeInt(if (isPositive) 1 else 0)
    }
}
