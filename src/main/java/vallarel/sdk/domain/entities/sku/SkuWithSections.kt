/*
 * Bundles a Sku, its SkuPreviews and an optional list of content sections into one parcelable
 * object. The writer emits the Sku, then the SkuPreviews, then a presence flag. If the list is
 * present, it follows with a count and each section, and the creator consumes them in the same
 * order.
 */
package vallarel.sdk.domain.entities.sku

import android.os.Parcel
import android.os.Parcelable
import vallarel.sdk.domain.entities.RootObject
import vallarel.sdk.domain.entities.section.ContentSection

class SkuWithSections(val sku: Sku,
                      val skuPreviews: SkuPreviews,
                      val sections: List<ContentSection>?) : RootObject {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        sku.writeToParcel(dest, flags)
        skuPreviews.writeToParcel(dest, flags)

        // Flag 0 means null, while a non-null empty list writes 1 and then count 0, so the two
        // stay distinct.
        if (sections == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(sections.size)
            // writeParcelable stores each element's class name, so sections of different
            // ContentSection types can share the list.
            sections.forEach { dest.writeParcelable(it, flags) }
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SkuWithSections> = SkuWithSectionsCreator()
    }

    class SkuWithSectionsCreator : Parcelable.Creator<SkuWithSections> {
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): SkuWithSections {
            val sku = Sku.CREATOR.createFromParcel(parcel)
            val skuPreviews = SkuPreviews.CREATOR.createFromParcel(parcel)

            val sections = if (parcel.readInt() == 0) {
                null
            } else {
                val length = parcel.readInt()
                val sectionList = mutableListOf<ContentSection?>()
                for (i in 0 until length)
                    // The class loader passed here resolves the class names stored by
                    // writeParcelable.
                    sectionList.add(parcel.readParcelable(SkuWithSections::class.java.classLoader))
                sectionList as List<ContentSection>
            }

            return SkuWithSections(sku, skuPreviews, sections)
        }

        override fun newArray(size: Int): Array<SkuWithSections?> = arrayOfNulls(size)
    }
}
