/*
 * Wraps a ReviewScore as a rating row of the SKU list and parcels it by writing the score as a
 * nested Parcelable. Equality and hash both come from the score alone, so two items with equal
 * scores compare equal and hash alike.
 */
package gr.vallarel.ui.sku.vertical.adapter.presentation

import android.os.Parcel
import android.os.Parcelable
import vallarel.sdk.domain.entities.section.item.ReviewScore

class SkuRatingItem(
    private val review: ReviewScore
) : SkuListItem(), Parcelable {

    override fun equals(other: Any?): Boolean {
        return this === other || (other is SkuRatingItem && this.review == other.review)
    }

    override fun hashCode(): Int {
        return review.hashCode()
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(this.review, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SkuRatingItem> = SkuRatingItemCreator()
    }

    class SkuRatingItemCreator : Parcelable.Creator<SkuRatingItem> {
        override fun createFromParcel(parcel: Parcel): SkuRatingItem {
            // The score is read with this class's loader. If the parcel yields null, !! throws
            // NullPointerException, so the score must have been written non-null.
            return SkuRatingItem(
                parcel.readParcelable(SkuRatingItem::class.java.classLoader)!!
            )
        }

        override fun newArray(size: Int) = arrayOfNulls<SkuRatingItem>(size)
    }
}
