/*
 * Groups the sections of a SKU page into one root object that can travel through an Android
 * Parcel. Each nullable section is written as an int flag: 1 followed by that section's own data,
 * or a lone 0. The recommendation list is written as its size followed by each entry.
 * createFromParcel reads in exactly the same order, so adding, removing or moving a field means
 * changing both methods together. equals and hashCode cover all nine fields.
 */
package vallarel.sdk.domain.entities.sku

import android.os.Parcel
import android.os.Parcelable
import java.util.Objects
import vallarel.sdk.domain.entities.RootObject

/**
 * Every parameter defaults to null or an empty list, so callers may pass only the sections they
 * have.
 */
class SkuSections(
    val summary: SummarySkuSection? = null,
    val specifications: SpecificationsSkuSection? = null,
    val reviews: ReviewsSkuSection? = null,
    val comments: CommentsSkuSection? = null,
    val products: ProductsSkuSection? = null,
    val recommendationsSkuSections: List<RecommendationsSkuSection> = emptyList(),
    val boughtTogether: BoughtTogetherSkuSection? = null,
    val details: DetailsSkuSection? = null,
    val snapshotCard: SnapshotCardSection? = null
) : RootObject {

    override fun describeContents() = 0

    /**
     * Each slot is compared with the section's own equals; two instances with null in the same
     * slot match for that slot.
     */
    override fun equals(other: Any?): Boolean = other is SkuSections && summary ==
        other.summary && specifications == other.specifications && reviews == other.reviews &&
        comments == other.comments && products == other.products &&
        recommendationsSkuSections == other.recommendationsSkuSections && boughtTogether == other.boughtTogether &&
        details == other.details && snapshotCard == other.snapshotCard

    override fun hashCode(): Int = Objects.hash(
        summary,
        specifications,
        reviews,
        comments,
        products,
        recommendationsSkuSections,
        boughtTogether,
        details,
        snapshotCard
    )

    override fun writeToParcel(out: Parcel, flags: Int) {
        summary?.let {
            out.writeInt(1)
            it.writeToParcel(out, flags)
        } ?: out.writeInt(0)
        specifications?.let {
            out.writeInt(1)
            it.writeToParcel(out, flags)
        } ?: out.writeInt(0)
        reviews?.let {
            out.writeInt(1)
            it.writeToParcel(out, flags)
        } ?: out.writeInt(0)
        comments?.let {
            out.writeInt(1)
            it.writeToParcel(out, flags)
        } ?: out.writeInt(0)
        products?.let {
            out.writeInt(1)
            it.writeToParcel(out, flags)
        } ?: out.writeInt(0)
        // No presence flag here: an empty list writes just 0, and createFromParcel rebuilds it as
        // an empty list, never null.
        out.writeInt(recommendationsSkuSections.size)
        recommendationsSkuSections.forEach { it.writeToParcel(out, flags) }
        boughtTogether?.let {
            out.writeInt(1)
            it.writeToParcel (out, flags)
        } ?: out.writeInt(0)
        details?.let {
            out.writeInt(1)
            it.writeToParcel(out, flags)
        } ?: out.writeInt(0)
        snapshotCard?.let {
            out.writeInt(1)
            it.writeToParcel(out, flags)
        } ?: out.writeInt(0)
    }

    companion object CREATOR : Parcelable.Creator<SkuSections> {
        /**
         * Example: for a parcel holding only reviews and two recommendations, the ints read are 0,
         * 0, 1 (then the reviews data), 0, 0, 2 (then two recommendation sections), 0, 0, 0.
         */
        override fun createFromParcel(parcel: Parcel) = SkuSections(
            if (parcel.readInt() != 0)
                SummarySkuSection.CREATOR.createFromParcel(parcel) else null,
            if (parcel.readInt() != 0)
                SpecificationsSkuSection.CREATOR.createFromParcel(parcel) else null,
            if (parcel.readInt() != 0)
                ReviewsSkuSection.CREATOR.createFromParcel(parcel) else null,
            if (parcel.readInt() != 0)
                CommentsSkuSection.CREATOR.createFromParcel(parcel) else null,
            if (parcel.readInt() != 0)
                ProductsSkuSection.CREATOR.createFromParcel(parcel) else null,
            (0 until parcel.readInt()).map {
                RecommendationsSkuSection.CREATOR.createFromParcel(parcel)
            }.toList(),
            if (parcel.readInt() != 0)
                BoughtTogetherSkuSection.CREATOR.createFromParcel(parcel) else null,
            if (parcel.readInt() != 0)
                DetailsSkuSection.CREATOR.createFromParcel(parcel) else null,
            if (parcel.readInt() != 0)
                SnapshotCardSection.CREATOR.createFromParcel(parcel) else null
        )

        override fun newArray(size: Int): Array<SkuSections?> = arrayOfNulls(size)
    }
}
