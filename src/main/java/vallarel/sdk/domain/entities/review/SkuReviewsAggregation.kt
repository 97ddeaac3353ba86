/*
 * Summarizes a SKU's reviews as a non-blank label, a score from 0 to 100 and a rating level, with
 * value-based equality over all three fields. The Parcel form is the label's own encoding, then
 * the score, then the enum constant's name, read back in that order.
 */
package vallarel.sdk.domain.entities.review

import android.os.Parcel
import android.os.Parcelable

import vallarel.sdk.domain.entities.RootObject
import vallarel.sdk.domain.entities.common.NonBlankString

/**
 * Constructor is internal, so instances come from the creator or the REST mapper; init enforces
 * the score range on every path.
 */
class SkuReviewsAggregation internal constructor(
        @get:JvmName("getLabel") val label: NonBlankString,
        val score: Int,
        val ratingLevel: RatingLevel
) : RootObject {

    init {
        // For example, a score of 100 passes, while -1 or 101 throws IllegalArgumentException with
        // the offending value in the message.
        require(score in 0..100) { "score must be within 0..100, was $score" }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }

        if (other !is SkuReviewsAggregation) {
            return false
        }

        if (label != other.label) {
            return false
        }

        if (score != other.score) {
            return false
        }

        return ratingLevel == other.ratingLevel
    }

    /**
     * Combines the same three fields that equals compares, so equal aggregations always hash
     * alike.
     */
    override fun hashCode(): Int {
        var result = label.hashCode()
        result = 31 * result + score.hashCode()
        result = 31 * result + ratingLevel.hashCode()
        return result
    }

    override fun toString(): String {
        return "SkuReviewsAggregation(label=$label, score=$score, ratingLevel=$ratingLevel)"
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        label.writeToParcel(dest, flags)
        dest.writeInt(score)
        // The name rather than the ordinal is written, so reordering the constants keeps parcels
        // readable; valueOf throws IllegalArgumentException on a name that matches no constant.
        dest.writeString(ratingLevel.name)
    }

    class Creator : Parcelable.Creator<SkuReviewsAggregation> {
        override fun createFromParcel(parcel: Parcel): SkuReviewsAggregation =
                SkuReviewsAggregation(
                        NonBlankString.CREATOR.createFromParcel(parcel),
                        parcel.readInt(),
                        RatingLevel.valueOf(parcel.readString()!!))

        override fun newArray(size: Int): Array<SkuReviewsAggregation?> = arrayOfNulls(size)
    }

    enum class RatingLevel {
        GOOD, NEUTRAL, BAD, UNKNOWN
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<SkuReviewsAggregation> = Creator()
    }
}
