/*
 * Bundles the optional sections of a SKU page into one Parcelable value so it can be passed
 * between Android components. Each nullable section is written as a 0/1 presence flag and, when
 * the flag is 1, that section's own parcel body follows. The recommendations list is written as a
 * count followed by each entry. writeToParcel and Creator.createFromParcel must walk the fields in
 * the same order, because a Parcel carries no field names and one mismatch shifts every later
 * read. equals and hashCode cover the same eight fields.
 */
package vallarel.sdk.domain.entities.sku

import android.os.Parcel
import android.os.Parcelable
import vallarel.sdk.domain.entities.RootObject
import java.util.Objects

class SkuPreviews(
        val summary: SkuSummary? = null,
        val specifications: ObraLix? = null,
        val reviews: SkuReviews? = null,
        val comments: SkuComments? = null,
        val questions: SkuQuestions? = null,
        val recommendations: List<SkuRecommendations> = emptyList(),
        val boughtTogether: SkuBoughtTogether? = null,
        val details: SkuDetails? = null,
        val snapshot: SnapshotCardSection? = null
) : RootObject {

    /**
     * Equal only to another SkuPreviews, so any other type, including null, yields false. Each
     * section is compared through that section's own equals.
     */
    override fun equals(other: Any?): Boolean {
        if (other !is SkuPreviews) return false
        // questions are not part of the comparison
        return summary == other.summary &&
                specifications == other.specifications &&
                reviews == other.reviews &&
                comments == other.comments &&
                recommendations == other.recommendations &&
                boughtTogether == other.boughtTogether &&
                details == other.details &&
                snapshot == other.snapshot
    }

    override fun hashCode(): Int {
        // Hashes exactly the fields equals compares, so equal objects hash alike. Objects.hash
        // accepts null elements and hashes them as 0.
        return Objects.hash(summary, specifications, reviews, comments, recommendations,
                boughtTogether, details, snapshot)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order is summary, specifications, reviews, comments, questions, recommendations,
     * boughtTogether, details, snapshot. For example, with only reviews and two recommendations
     * present, the stream is 0, 0, 1, reviews body, 0, 0, 2, two recommendation bodies, 0, 0, 0.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (summary == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            summary.writeToParcel(dest, flags)
        }
        if (specifications == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            specifications.writeToParcel(dest, flags)
        }
        if (reviews == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            reviews.writeToParcel(dest, flags)
        }
        if (comments == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            comments.writeToParcel(dest, flags)
        }
        if (questions == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            questions.writeToParcel(dest, flags)
        }
        // The list is never null. An empty list writes only the count 0 and no bodies.
        dest.writeInt(recommendations.size)
        for (recommendation in recommendations) {
            recommendation.writeToParcel(dest, flags)
        }
        if (boughtTogether == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            boughtTogether.writeToParcel(dest, flags)
        }
        if (details == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            details.writeToParcel(dest, flags)
        }
        if (snapshot == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            snapshot.writeToParcel(dest, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SkuPreviews> = Creator()
    }

    class Creator : Parcelable.Creator<SkuPreviews> {
        override fun createFromParcel(parcel: Parcel): SkuPreviews {
            // Each line reads the presence flag first and reads that section's body only when the
            // flag is nonzero, mirroring writeToParcel.
            val summary = if(parcel.readInt() == 0) null else SkuSummary.CREATOR.createFromParcel(parcel)
            val specifications = if(parcel.readInt() == 0) null else ObraLix.CREATOR.createFromParcel(parcel)
            val reviews = if(parcel.readInt() == 0) null else SkuReviews.CREATOR.createFromParcel(parcel)
            val comments = if(parcel.readInt() == 0) null else SkuComments.CREATOR.createFromParcel(parcel)
            val questions = if(parcel.readInt() == 0) null else SkuQuestions.CREATOR.createFromParcel(parcel)
            // The count is read before the entries, and the ArrayList is presized to it.
            val sizeRecommendations = parcel.readInt()
            val recommendations = ArrayList<SkuRecommendations>(sizeRecommendations)
            for (i in 0 until sizeRecommendations) {
                recommendations.add(SkuRecommendations.CREATOR.createFromParcel(parcel))
            }
            val boughtTogether = if(parcel.readInt() == 0) null else SkuBoughtTogether.CREATOR.createFromParcel(parcel)
            val details = if(parcel.readInt() == 0) null else SkuDetails.CREATOR.createFromParcel(parcel)
            val snapshot = if(parcel.readInt() == 0) null else SnapshotCardSection.CREATOR.createFromParcel(parcel)
            // Questions is restored here even though equals ignores it, so a parcel round trip
            // keeps its value.
            return SkuPreviews(
                    summary, specifications, reviews, comments, questions, recommendations, boughtTogether, details, snapshot
            )
        }

        override fun newArray(size: Int): Array<SkuPreviews?> {
            return arrayOfNulls(size)
        }
    }
}
