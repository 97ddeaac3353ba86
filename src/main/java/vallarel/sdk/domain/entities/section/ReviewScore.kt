/*
 * Holds an average review score with the number of reviews behind it, validates the pair, and
 * moves it through a Parcel. create returns null for invalid input. The private constructor, which
 * is also used when reading a parcel, throws instead.
 */
package vallarel.sdk.domain.entities.section

import android.os.Parcel
import android.os.Parcelable

import vallarel.sdk.domain.entities.RootObject

class ReviewScore private constructor(
    val score: Double,
    val count: Int
) : RootObject {

    init {
        // Written as a negation so that NaN, which fails every comparison, is rejected as well.
        if (!(score >= 0)) throw IllegalArgumentException("cannot have a negative score")
        if (count < 0) throw IllegalArgumentException("cannot have a negative count")
        if (score > 0 && count <= 0) throw IllegalArgumentException("a score value without counts is invalid")
    }

    override fun describeContents() = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ReviewScore) return false
        return score == other.score && count == other.count
    }

    override fun hashCode(): Int = score.hashCode() * 31 + count

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeDouble(score)
        out.writeInt(count)
    }

    companion object Companion {
        fun create(score: Double?, count: Int?): ReviewScore? {
            // Nulls, negatives and a NaN score give null.
            if (score == null || count == null || score.isNaN() || score < 0 || count < 0) return null
            // A positive score with a count of zero is the remaining invalid case: create(4.5, 0)
            // returns null, while create(0.0, 0) and create(4.5, 12) build instances.
            if (!(score > 0 && count == 0)) return ReviewScore(score, count)
            return null
        }

        @JvmField
        val CREATOR: Parcelable.Creator<ReviewScore> = ReviewScoreCreator()
    }

    class ReviewScoreCreator : Parcelable.Creator<ReviewScore> {
        override fun createFromParcel(parcel: Parcel) = ReviewScore(parcel.readDouble(), parcel.readInt())

        override fun newArray(size: Int) = arrayOfNulls<ReviewScore?>(size)
    }
}
