/*
 * Holds one product section of a SKU response as parsed from JSON, carries it across Android
 * parcels, and turns it into the domain section. The nested sponsoredSection is itself a
 * ProductsSkuSection. Its items, title, explanation and separator title fill the sponsored fields
 * of the domain object. The private Parcel constructor must read values in exactly the order
 * writeToParcel writes them, with an int flag before each nullable list, Boolean or object.
 */
package vallarel.sdk.data.rest.model

import android.os.Parcel
import android.os.Parcelable

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

import vallarel.sdk.domain.entities.product.ProductCards
import vallarel.sdk.domain.entities.sku.ShowMore
import text.TextParser

@JsonObject
class ProductsSkuSection(
    @JsonField(name = ["title"]) override var title: String? = "",
    @JsonField(name = ["explanation"]) var explanation: String? = "",
    @JsonField(name = ["separator_title"]) var separatorTitle: String? = "",
    @JsonField(name = ["items"]) override var items: List<ProductCardsList?>? = emptyList(),
    @JsonField(name = ["show_more"]) override var showMore: Boolean? = false,
    @JsonField(name = ["show_more_label"]) override var showMoreLabel: String? = null,
    @JsonField(name = ["sponsored_product_cards"]) var sponsoredSection: ProductsSkuSection? = null,
    @JsonField(name = ["advertising_badge"]) var advertisingBadge: RestBadge? = null,
) : RootObject(), Parcelable, SkuSection<ProductCardsList> {

    /**
     * Reads back the layout written by writeToParcel, where a flag of 0 means null. For items, a
     * nonzero flag is followed by the size, then a flag and a body for each element.
     */
    private constructor(parcel: Parcel) : this(
        title = parcel.readString(),
        explanation = parcel.readString(),
        separatorTitle = parcel.readString(),
        items = parcel.readInt().takeIf { it != 0 }?.let {
            // For example, two items with the second one null are read as 1, 2, 1, the first
            // item's body, then 0.
            val size = parcel.readInt()
            ArrayList<ProductCardsList?>(size).also { arrayList ->
                for (i in 0 until size) {
                    arrayList.add(
                        parcel.readInt()
                            .takeIf { readInt -> readInt != 0 }?.let { ProductCardsList.CREATOR.createFromParcel(parcel) })
                }
            }
        },
        showMore = parcel.readInt().takeIf { readInt -> readInt != 0 }?.let { parcel.readInt() != 0 },
        showMoreLabel = parcel.readString(),
        sponsoredSection = parcel.readInt().takeIf { readInt -> readInt != 0 }
            ?.let { ProductsSkuSection.CREATOR.createFromParcel(parcel) },
        advertisingBadge = parcel.readInt().takeIf { readInt -> readInt != 0 }
            ?.let { RestBadge.CREATOR.createFromParcel(parcel) }
    )

    /**
     * Returns null when items is null or empty, so a section that has only sponsored products
     * yields no domain section. Null entries in items and in the sponsored items are dropped.
     * showMore is built only when the flag is exactly true, so null counts as false.
     */
    fun toDomain(index: Int) =
        if (items.isNullOrEmpty().not()) {
            vallarel.sdk.domain.entities.sku.ProductsSkuSection(
                title = title.orEmpty(),
                products = items!!.mapNotNull { it?.toDomain() },
                sponsoredProducts = sponsoredSection?.items?.let {
                    arrayListOf<ProductCards>().apply {
                        it.forEach { product -> product?.toDomain()?.apply { add(this) } }
                    }
                },
                separatorTitle = sponsoredSection?.title,
                separatorExplanation = sponsoredSection?.explanation.orEmpty(),
                sponsoredSeparatorTitle = sponsoredSection?.separatorTitle,
                position = index,
                showMore = if (showMore == true)
                    ShowMore(
                        TextParser.parse(showMoreLabel),
                        null
                    )
                else
                    null,
                advertisingBadge = advertisingBadge?.copy(),
            )
        } else null

    /**
     * Writes fields in the order the private constructor reads them, so a change on one side needs
     * the same change on the other. The nullable list, the Boolean and the objects get a prefix of
     * 1 when present and 0 when null. Strings rely on writeString's own null handling.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(title)
            writeString(explanation)
            writeString(separatorTitle)
            items?.apply {
                writeInt(1)
                writeInt(size)
                forEach {
                    it?.apply {
                        writeInt(1)
                        writeToParcel(dest, flags)
                    } ?: writeInt(0)
                }
            } ?: writeInt(0)
            showMore?.apply {
                writeInt(1)
                writeInt(if (this) 1 else 0)
            } ?: writeInt(0)
            writeString(showMoreLabel)
            // The sponsored section writes itself recursively, including its own sponsored section
            // if one is set.
            sponsoredSection?.apply {
                writeInt(1)
                writeToParcel(dest, flags)
            } ?: writeInt(0)
            advertisingBadge?.apply {
                writeInt(1)
                writeToParcel(dest, flags)
            } ?: writeInt(0)
        }
    }

    /**
     * CREATOR is the companion object, so the private parcel constructor is reached only through
     * createFromParcel.
     */
    companion object CREATOR : Parcelable.Creator<ProductsSkuSection> {
        override fun createFromParcel(parcel: Parcel) = ProductsSkuSection(parcel)
        override fun newArray(size: Int) = arrayOfNulls<ProductsSkuSection?>(size)
    }
}
