/*
 * Pairs a required rating with an optional pill for a review preview. It supports Parcel round
 * trips, value equality and a readable toString, all written by hand rather than generated.
 */
package vallarel.sdk.domain.entities.section.item

import android.os.Parcel
import android.os.Parcelable
import vallarel.sdk.domain.entities.common.Pill
import vallarel.sdk.domain.entities.common.Rating

class ReviewPreview(
    val rating: Rating,
    val pill: Pill?
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        rating.writeToParcel(dest, flags)
        // A 0 or 1 marker records whether a pill follows. createFromParcel reads this marker
        // before deciding whether to call Pill.CREATOR.
        if (pill == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            pill.writeToParcel(dest, flags)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ReviewPreview) return false

        return rating == other.rating && pill == other.pill
    }

    /**
     * Multiplies the rating hash by 31 and adds the pill's hash, or 0 when the pill is null. This
     * covers the same two fields that equals compares.
     */
    override fun hashCode(): Int {
        var result = rating.hashCode()
        result = 31 * result + (pill?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "ReviewPreview(rating=$rating, pill=$pill)"
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ReviewPreview> = object : Parcelable.Creator<ReviewPreview> {
            override fun createFromParcel(parcel: Parcel) = ReviewPreview(
                Rating.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else Pill.CREATOR.createFromParcel(parcel)
            )

            override fun newArray(size: Int) = arrayOfNulls<ReviewPreview>(size)
        }
    }
}
