package vallarel.sdk.domain.entities.section.item

import android.os.Parcel
import android.os.Parcelable
import vallarel.sdk.domain.entities.RootObject

/**
 * The variations of a listing sku: how many the server reported and the ones that mapped. The
 * count may exceed the set when some variations failed to map or were equal.
 */
data class SkuVariation(
    val count: Int,
    val skus: Set<ContentSectionItemListingSku>
) : RootObject {
    /** Whether there is more than one variation. */
    val isMultiple: Boolean
        get() = count > 1

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(count)
        out.writeInt(skus.size)
        skus.forEach { it.writeToParcel(out, flags) }
    }

    companion object CREATOR : Parcelable.Creator<SkuVariation> {
        override fun createFromParcel(parcel: Parcel): SkuVariation {
            val count = parcel.readInt()
            val size = parcel.readInt()
            val skus = LinkedHashSet<ContentSectionItemListingSku>(size)
            repeat(size) { skus.add(ContentSectionItemListingSku.CREATOR.createFromParcel(parcel)) }
            return SkuVariation(count, skus)
        }

        override fun newArray(size: Int): Array<SkuVariation?> = arrayOfNulls(size)
    }
}
