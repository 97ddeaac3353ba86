/*
 * Pairs the per-rating breakdowns with optional review aggregations, checks them on construction
 * and flattens them into a Parcel. Breakdowns are written as a count followed by each record, and
 * aggregations get a presence flag first. createFromParcel reads the same layout and rebuilds the
 * object through the constructor, so the checks run again.
 */
package vallarel.sdk.domain.entities.review

import android.os.Parcel
import android.os.Parcelable

import vallarel.sdk.domain.entities.rating.SkuRatingBreakdown

/**
 * Information about the rating of a product
 *
 * [breakdowns] non empty list of [SkuRatingBreakdown] depicting the breakdown of the ratings
 * [aggregations] depict the list of ratings with the number of reviews in them. Can be null.
 */
class RatingStatistics(
    val breakdowns: List<SkuRatingBreakdown>,
    val aggregations: List<SkuReviewsAggregation>?
) : Parcelable {

    /**
     * An empty aggregations list must be passed as null instead; null is encoded by the presence
     * flag, so an empty aggregations list is never written.
     */
    init {
        if (breakdowns.isEmpty()) {
            throw IllegalArgumentException("Ratings.breakdowns must be non-empty")
        }
        if (aggregations != null && aggregations.isEmpty()) {
            throw IllegalArgumentException("If there are no Ratings.aggregations the list should be left null instead of empty")
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(breakdowns.size)
        breakdowns.forEach { it.writeToParcel(dest, flags) }
        // Example: three breakdowns and no aggregations give the ints 3, three breakdown records,
        // then 0; with two aggregations the tail is instead 1, 2 and two aggregation records.
        if (aggregations == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(aggregations.size)
            aggregations.forEach { it.writeToParcel(dest, flags) }
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RatingStatistics> = object : Parcelable.Creator<RatingStatistics> {
            override fun createFromParcel(parcel: Parcel): RatingStatistics {
                val breakdownsSize = parcel.readInt()
                val breakdowns = ArrayList<SkuRatingBreakdown>(breakdownsSize)
                for (i in 0 until breakdownsSize) {
                    breakdowns.add(SkuRatingBreakdown.CREATOR.createFromParcel(parcel))
                }

                // Any nonzero flag means a list follows, matching the 1 written for a non-null
                // list.
                val isAggregationNull = parcel.readInt() == 0
                var aggregations: ArrayList<SkuReviewsAggregation>? = null
                if (!isAggregationNull) {
                    val aggregationsSize = parcel.readInt()
                    aggregations = ArrayList<SkuReviewsAggregation>(aggregationsSize)
                    for (i in 0 until aggregationsSize) {
                        aggregations.add(SkuReviewsAggregation.CREATOR.createFromParcel(parcel))
                    }
                }

                return RatingStatistics(breakdowns, aggregations)
            }

            override fun newArray(size: Int): Array<RatingStatistics?> = arrayOfNulls(size)
        }
    }
}
