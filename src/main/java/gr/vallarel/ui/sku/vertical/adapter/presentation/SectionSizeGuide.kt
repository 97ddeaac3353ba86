/*
 * Models the size guide section as one stateless list item that can still pass through a Parcel.
 * writeToParcel puts a single int marker, and the creator reads it back and returns the same
 * singleton, so every restore yields the one shared instance.
 */
package gr.vallarel.ui.sku.vertical.adapter.presentation

import android.os.Parcel
import android.os.Parcelable

object SectionSizeGuide : SkuListItem(), Parcelable {

    class SectionSizeGuideCreator : Parcelable.Creator<SectionSizeGuide> {
        override fun createFromParcel(parcel: Parcel): SectionSizeGuide {
            // Consume the marker written by writeToParcel; the instance is a singleton.
            parcel.readInt()
            return SectionSizeGuide
        }

        override fun newArray(size: Int) = arrayOfNulls<SectionSizeGuide>(size)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other)
            return true

        if (other !is SectionSizeGuide)
            return false

        return true
    }

    /**
     * A fixed constant, consistent with equals treating every SectionSizeGuide as equal.
     */
    override fun hashCode() = -896032877

    override fun toString() = "SectionSizeGuide"

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(1)
    }

    @JvmField
    val CREATOR: Parcelable.Creator<SectionSizeGuide> = SectionSizeGuideCreator()
}
