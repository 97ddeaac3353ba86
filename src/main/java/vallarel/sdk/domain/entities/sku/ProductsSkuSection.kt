/*
 * Holds a product-card section of a SKU and moves it through an Android Parcel. writeToParcel
 * writes the fields in a fixed order, and CREATOR.createFromParcel reads them back in that same
 * order. Each nullable nested object is preceded by an int flag of 1 or 0, and each list by its
 * size. equals and hashCode start from the base SkuSection result and add the lists, texts, count
 * and sizes.
 */
package vallarel.sdk.domain.entities.sku

import android.os.Parcel
import android.os.Parcelable
import java.util.Objects
import sections.SkuSectionType
import vallarel.sdk.domain.entities.common.ThemedBadge
import vallarel.sdk.domain.entities.product.ProductCards
import vallarel.sdk.domain.entities.sizes.Size

class ProductsSkuSection(
    override val title: String,
    val values: List<ProductCards>,
    val extraValues: List<ProductCards>?,
    val subtitle: String?,
    val footer: String?,
    val link: String?,
    val count: Int,
    override val showMore: ShowMore?,
    private val badge: ThemedBadge?
) : SkuSection() {

    override val type = SkuSectionType.OPEN
    /**
     * Mutable and set after construction; it takes part in equals and hashCode, but a section
     * built by createFromParcel always starts with an empty list.
     */
    var sizes: List<Size> = emptyList()

    override fun equals(other: Any?): Boolean =
        super.equals(other) && values == (other as ProductsSkuSection).values &&
            extraValues == other.extraValues &&
            subtitle == other.subtitle && link == other.link &&
            footer == other.footer &&
            count == other.count && sizes == other.sizes

    override fun hashCode(): Int =
        Objects.hash(
            super.hashCode(),
            values,
            count,
            sizes,
            extraValues,
            subtitle,
            footer,
            link
        )

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(title)
        out.writeInt(values.size)
        values.forEach { it.writeToParcel(out, flags) }
        // A present list is written as flag 1, then its size, then each card; null is a lone 0,
        // which createFromParcel turns back into null, not an empty list.
        extraValues?.let {
            out.writeInt(1)
            out.writeInt(it.size)
            it.forEach { prr -> prr.writeToParcel(out, flags) }
        } ?: out.writeInt(0)
        out.writeString(subtitle)
        out.writeString(footer)
        out.writeString(link)
        out.writeInt(count)
        showMore?.let {
            out.writeInt(1)
            it.writeToParcel(out, flags)
        } ?: out.writeInt(0)
        // Written last, so its flag must also be the last value createFromParcel reads.
        badge?.let {
            out.writeInt(1)
            it.writeToParcel(out, flags)
        } ?: out.writeInt(0)
    }

    companion object CREATOR : Parcelable.Creator<ProductsSkuSection> {
        /**
         * Arguments are evaluated left to right, so each read takes the value written at the
         * matching step of writeToParcel; e.g. a size of 2 is read, then two cards, then the
         * extraValues flag.
         */
        override fun createFromParcel(parcel: Parcel) = ProductsSkuSection(
            parcel.readString()!!,
            (0 until parcel.readInt()).map {
                ProductCards.CREATOR.createFromParcel(parcel)
            }.toList(),
            if (parcel.readInt() != 0) (0 until parcel.readInt()).map {
                ProductCards.CREATOR.createFromParcel(parcel)
            }.toList() else null,
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readInt(),
            if (parcel.readInt() != 0) ShowMore.CREATOR.createFromParcel(parcel) else null,
            if (parcel.readInt() != 0) ThemedBadge.CREATOR.createFromParcel(parcel) else null
        )

        override fun newArray(size: Int): Array<ProductsSkuSection?> = arrayOfNulls(size)
    }
}
