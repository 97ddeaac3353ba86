/*
 * Holds SKU specifications under a caller-chosen section type, with an optional show-more entry.
 * It parcels them as the title, the type name, the list size with its entries, and then a 1/0 flag
 * before any show-more data. createFromParcel reads them in that order. equals and hashCode add
 * only the specification list to the base result.
 */
package vallarel.sdk.domain.entities.sku

import android.os.Parcel
import android.os.Parcelable
import java.util.Objects
import sections.SkuSectionType
import vallarel.sdk.domain.entities.sku.specifications.SkuSpecification

class SpecificationsSkuSection(
    override val title: String,
    type: SkuSectionType,
    private val values: List<SkuSpecification>,
    override val showMore: ShowMore?
) : SkuSection() {

    /**
     * Stored as type so it is parcelled by name and restored through SkuSectionType.valueOf.
     */
    override val type: SkuSectionType = type

    /**
     * && short-circuits, so the cast runs only after super.equals has returned true.
     */
    override fun equals(other: Any?): Boolean =
        super.equals(other) && values == (other as SpecificationsSkuSection).values

    override fun hashCode(): Int = Objects.hash(super.hashCode(), values)

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(title)
        out.writeString(type.name)
        out.writeInt(values.size)
        values.forEach { it.writeToParcel(out, flags) }
        showMore?.let {
            out.writeInt(1)
            it.writeToParcel(out, flags)
        } ?: out.writeInt(0)
    }

    companion object CREATOR : Parcelable.Creator<SpecificationsSkuSection> {
        override fun createFromParcel(parcel: Parcel) = SpecificationsSkuSection(
            parcel.readString()!!,
            SkuSectionType.valueOf(parcel.readString()!!),
            (0 until parcel.readInt()).map {
                SkuSpecification.CREATOR.createFromParcel(parcel)
            }.toList(),
            if (parcel.readInt() != 0)
                ShowMore.CREATOR.createFromParcel(parcel) else null
        )

        override fun newArray(size: Int): Array<SpecificationsSkuSection?> = arrayOfNulls(size)
    }
}
