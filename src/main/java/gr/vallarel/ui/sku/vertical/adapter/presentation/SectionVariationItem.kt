/*
 * Wraps one SkuVariation as a list item that can cross a Parcel. Its equals, hashCode and toString
 * are written by hand over that single field, so it behaves like a one-field data class.
 */
package gr.vallarel.ui.sku.vertical.adapter.presentation

import android.os.Parcel
import android.os.Parcelable
import vallarel.sdk.domain.entities.sku.variations.SkuVariation

class SectionVariationItem(
    val skuVariation: SkuVariation
) : SkuListItem() {
    class ParcelCreator : Parcelable.Creator<SectionVariationItem> {
        override fun createFromParcel(parcel: Parcel): SectionVariationItem {
            // The variation is read with this class's loader; a null in the parcel makes the !!
            // throw.
            val variation = parcel.readParcelable<SkuVariation>(SectionVariationItem::class.java.classLoader)!!
            return SectionVariationItem(variation)
        }

        override fun newArray(size: Int): Array<SectionVariationItem?> = arrayOfNulls(size)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is SectionVariationItem) return false

        return this.skuVariation == other.skuVariation
    }

    /**
     * This matches equals, so equal variations give equal hashes.
     */
    override fun hashCode() = this.skuVariation.hashCode()

    override fun toString() = "SectionVariationItem(skuVariation=$skuVariation)"

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(skuVariation, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SectionVariationItem> = ParcelCreator()
    }
}
