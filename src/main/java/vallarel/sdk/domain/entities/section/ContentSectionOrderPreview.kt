/*
 * Holds an order-preview section and its items, and parcels them by writing the id, then the item
 * count, then each item in list order. createFromParcel reads them back in the same sequence.
 */
package vallarel.sdk.domain.entities.section

import android.os.Parcel
import android.os.Parcelable

import vallarel.sdk.domain.entities.section.SectionOrderPreviewItem

data class ContentSectionOrderPreview internal constructor(
    override val id: String,
    override val items: List<SectionOrderPreviewItem>,
) : ContentSectionWithItems {

    override fun describeContents() = 0

    override fun writeToParcel(
        dest: Parcel,
        flags: Int,
    ) {
        dest.writeString(id)
        // The count comes before the items so the reader knows how many to read. An empty list
        // writes 0 and nothing more.
        dest.writeInt(items.size)
        items.forEach {
            it.writeToParcel(dest, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ContentSectionOrderPreview> {
            override fun createFromParcel(source: Parcel): ContentSectionOrderPreview =
                ContentSectionOrderPreview(
                    source.readString() as String,
                    arrayListOf<SectionOrderPreviewItem>()
                        .apply {
                            // A count of 0 gives an empty list, and restored items keep their
                            // written order.
                            repeat(source.readInt()) {
                                add(
                                    SectionOrderPreviewItem.CREATOR.createFromParcel(source),
                                )
                            }
                        },
                )

            override fun newArray(size: Int) = arrayOfNulls<ContentSectionOrderPreview?>(size)
        }
    }
}
