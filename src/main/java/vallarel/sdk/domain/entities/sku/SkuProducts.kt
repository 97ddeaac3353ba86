/*
 * Holds a SKU page section listing product cards, with an optional sponsored group, three optional
 * strings, a shop count, a show-more entry and an advertising badge. writeToParcel and
 * CREATOR.createFromParcel share one field order: title, regular cards, sponsored cards, the three
 * strings, shop count, show-more, badge. The regular list is written as a count plus bodies. The
 * nullable sponsored list gets a presence flag before its count. equals and hashCode build on
 * SkuSection's versions and add this class's content fields.
 */
package vallarel.sdk.domain.entities.sku

import android.os.Parcel
import android.os.Parcelable
import app.bundle.TapAction
import vallarel.sdk.domain.entities.common.ThemedBadge
import vallarel.sdk.domain.entities.product.ProductCards
import vallarel.sdk.domain.entities.sizes.Size
import java.util.Objects

class SkuProducts(
        override val title: String,
        private val values: List<ProductCards>,
        private val sponsoredValues: List<ProductCards>?,
        private val sponsoredTitle: String?,
        private val sponsoredExplanation: String?,
        private val othersTitle: String?,
        private val shopCount: Int,
        override val showMore: ShowMore?,
        private val advertisingBadge: ThemedBadge?) : SkuSection() {

    override val type: TapAction
        get() = TapAction.OPEN

    /**
     * Private and starts as an empty list. It takes part in equals and hashCode but is not written
     * to the parcel.
     */
    private var sizes = listOf<Size>()

    /**
     * Returns false as soon as super.equals does. Past that check, other is cast to SkuProducts,
     * and a value of another type reaching the cast throws ClassCastException.
     */
    override fun equals(other: Any?): Boolean {
        var isEqual = super.equals(other)
        if (!isEqual) return false
        other as SkuProducts
        // The non-short-circuit `and` evaluates every comparison even after one fails. The result
        // is the same as with &&.
        isEqual = isEqual and (values == other.values)
        isEqual = isEqual and (sponsoredValues == other.sponsoredValues)
        isEqual = isEqual and (sponsoredTitle == other.sponsoredTitle)
        isEqual = isEqual and (othersTitle == other.othersTitle)
        isEqual = isEqual and (sponsoredExplanation == other.sponsoredExplanation)
        isEqual = isEqual and (shopCount == other.shopCount)
        isEqual = isEqual and (this.sizes == other.sizes)

        return isEqual
    }

    override fun hashCode(): Int {
        return Objects.hash(super.hashCode(), values, shopCount, sizes,
                sponsoredValues, sponsoredTitle, sponsoredExplanation, othersTitle)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        dest.writeInt(values.size)
        for (value in values) {
            value.writeToParcel(dest, flags)
        }
        // Because a presence flag comes before the count, a null list (flag 0) and an empty list
        // (flag 1, count 0) stay distinct after a round trip.
        if (sponsoredValues == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(sponsoredValues.size)
            for (value in sponsoredValues) {
                value.writeToParcel(dest, flags)
            }

        }
        // writeString accepts null, so these three optional strings need no flag of their own, and
        // readString returns them as null.
        dest.writeString(sponsoredTitle)
        dest.writeString(sponsoredExplanation)
        dest.writeString(othersTitle)
        dest.writeInt(shopCount)
        if (showMore == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            showMore.writeToParcel(dest, flags)
        }
        if (advertisingBadge == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            advertisingBadge.writeToParcel(dest, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<SkuProducts> {
        override fun createFromParcel(parcel: Parcel): SkuProducts {
            // Only the title is forced non-null; a null title in the parcel throws
            // NullPointerException.
            val title = parcel.readString()!!
            val sizeValues = parcel.readInt()
            val values = ArrayList<ProductCards>(sizeValues)
            for (i in 0 until sizeValues) {
                values.add(ProductCards.CREATOR.createFromParcel(parcel))
            }
            // Any nonzero flag counts as present, which matches the 1 that writeToParcel writes.
            val hasSponsoredValues = parcel.readInt()
            var sponsoredValues: ArrayList<ProductCards>? = null
            if (hasSponsoredValues != 0) {
                val sizeSponsoredValues = parcel.readInt()
                sponsoredValues = ArrayList(sizeSponsoredValues)
                for (i in 0 until sizeSponsoredValues) {
                    sponsoredValues.add(ProductCards.CREATOR.createFromParcel(parcel))
                }
            }

            val sponsoredTitle = parcel.readString()
            val sponsoredExplanation = parcel.readString()
            val othersTitle = parcel.readString()
            val shopCount = parcel.readInt()
            val showMore = if (parcel.readInt() == 0) null else ShowMore.CREATOR.createFromParcel(parcel)
            val advertisingBadge = if (parcel.readInt() == 0) null else ThemedBadge.CREATOR.createFromParcel(parcel)

            return SkuProducts(
                    title, values, sponsoredValues, sponsoredTitle, sponsoredExplanation, othersTitle,
                    shopCount, showMore, advertisingBadge
            )
        }

        override fun newArray(size: Int): Array<SkuProducts?> {
            return arrayOfNulls(size)
        }
    }
}
