/*
 * Holds a reviews section of LINK type with no show-more entry, and parcels only its title and
 * review count, which createFromParcel reads back in that order.
 */
package vallarel.sdk.domain.entities.sku

import android.os.Parcel
import android.os.Parcelable
import sections.SkuSectionType

class ReviewsSkuSection(
    override val title: String,
    val reviewCount: Int
) : SkuSection() {

    override val type = SkuSectionType.LINK

    override val showMore: ShowMore? = null

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(title)
        out.writeInt(reviewCount)
    }

    companion object CREATOR : Parcelable.Creator<ReviewsSkuSection> {
        /**
         * The title read is unwrapped with !!, so a null string there throws.
         */
        override fun createFromParcel(parcel: Parcel) =
            ReviewsSkuSection(parcel.readString()!!, parcel.readInt())

        override fun newArray(size: Int): Array<ReviewsSkuSection?> = arrayOfNulls(size)
    }
}
