/*
 * Represents the reviews section of a SKU page as a LINK section carrying a title and a review
 * count. It parcels the string and then the int, and restores them in that order.
 */
package vallarel.sdk.domain.entities.sku

import android.os.Parcel
import android.os.Parcelable
import app.bundle.TapAction

class SkuReviews(override val title: String, val reviewCount: Int) : SkuSection() {

    /**
     * This section never offers a show-more entry.
     */
    override val showMore: ShowMore? = null

    override val type: TapAction
        get() = TapAction.LINK

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        dest.writeInt(reviewCount)
    }

    companion object CREATOR : Parcelable.Creator<SkuReviews> {
        override fun createFromParcel(parcel: Parcel): SkuReviews {
            // The title is forced non-null; a null title in the parcel throws
            // NullPointerException.
            val title = parcel.readString()!!
            val reviewCount = parcel.readInt()
            return SkuReviews(title, reviewCount)
        }

        override fun newArray(size: Int): Array<SkuReviews?> {
            return arrayOfNulls(size)
        }
    }
}
