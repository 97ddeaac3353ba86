package vallarel.sdk.domain.entities.section.item

import android.os.Parcel
import android.os.Parcelable
import vallarel.sdk.domain.entities.RootObject

/**
 * Contains useful information about a review score.
 *
 * @param score Contains score value.
 * @param count Contains how many scores where given.
 *
 * @constructor Initializes the [ReviewScore] with the above values.
 */
class ReviewScore private constructor(val score: Double, val count: Int) : RootObject {
    companion object {
        /**
         * Checks if the input values are valid attributes for [ReviewScore] class.
         * @param scoreValue Represents the score value of this object instance.
         * @param count Represents the count of this object instance.
         *
         * @return A valid [ReviewScore] object or null if input values are not valid.
         */
        fun create(scoreValue: Double?, count: Int?): ReviewScore? {
            // Invalid input gives null instead of throwing, unlike the constructor's require
            // checks.
            if (scoreValue == null || count == null) return null
            if (scoreValue.isNaN() || scoreValue < 0) return null
            if (count < 0) return null
            // A positive score with no counts is rejected, while a score of 0 with a count of 0 is
            // still accepted.
            if (scoreValue > 0 && count == 0) return null
            return ReviewScore(scoreValue, count)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<ReviewScore> = object : Parcelable.Creator<ReviewScore> {
            override fun createFromParcel(parcel: Parcel) = with(parcel) {
                // This calls the private constructor directly, so the init checks still run and a
                // parcel holding, for example, score 4.5 with count 0 throws.
                ReviewScore(readDouble(), readInt())
            }

            override fun newArray(size: Int) = arrayOfNulls<ReviewScore>(size)
        }
    }

    /**
     * These rules match create, so every ReviewScore has score >= 0, count >= 0, and count > 0
     * whenever score > 0.
     */
    init {
        require(score >= 0) { "cannot have a negative score" }
        require(count >= 0) { "cannot have a negative count" }
        if (score > 0) {
            require(count > 0) { "a score value without counts is invalid" }
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ReviewScore) return false

        // Double is compared with ==, so 0.0 and -0.0 count as equal, yet their hashCode values
        // differ; a negative score is rejected anyway.
        return score == other.score &&
            count == other.count
    }

    override fun hashCode(): Int {
        var result = score.hashCode()
        result = 31 * result + count
        return result
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            writeDouble(score)
            writeInt(count)
        }
    }
}
