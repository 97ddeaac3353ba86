/*
 * Bundles a variation count with a set of thumbnail SKUs. The count is stored apart from the set,
 * so isMultiple depends only on count and not on how many thumbnails there are.
 */
package vallarel.sdk.domain.entities.section

import android.os.Parcel
import android.os.Parcelable
import vallarel.sdk.domain.entities.RootObject

/**
 * A representation of a SKU variation
 */
data class SkuVariation(
    val count: Int,
    val thumbnails: Set<ContentSectionListingSku>
): RootObject {
    override fun describeContents() = 0

    /**
     * true if there are more than one variations, false otherwise.
     */
    val isMultiple: Boolean
        get() = count > 1

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Writes count, then the set size, then each thumbnail; the reader uses the size to know
        // how many thumbnails to read.
        out.writeInt(count)
        out.writeInt(thumbnails.size)
        thumbnails.forEach {
            it.writeToParcel(out, flags)
        }

    }

    companion object CREATOR : Parcelable.Creator<SkuVariation> {
        override fun createFromParcel(parcel: Parcel): SkuVariation {
            val count = parcel.readInt()
            val thumbnailsSize = parcel.readInt()
            // LinkedHashSet keeps thumbnails in parcel order; equal thumbnails collapse into one,
            // so the rebuilt set can be smaller than the stored size.
            val thumbnails = LinkedHashSet<ContentSectionListingSku>(thumbnailsSize)
            repeat(thumbnailsSize) {
                thumbnails.add(ContentSectionListingSku.CREATOR.createFromParcel(parcel))
            }
            return SkuVariation(count, thumbnails)
        }

        override fun newArray(size: Int): Array<SkuVariation?> {
            return arrayOfNulls(size)
        }
    }
}
