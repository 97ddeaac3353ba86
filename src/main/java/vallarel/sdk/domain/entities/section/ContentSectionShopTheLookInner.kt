/*
 * Describes an inner shop-the-look section with an id, a list of SKU items and an optional title.
 * It is parcelled as the id, the item count, each item inline, and then the title. writeToParcel
 * and CREATOR must keep this order, and the items are rebuilt with ContentSectionItemSku.CREATOR
 * because no class name is stored for them.
 */
package vallarel.sdk.domain.entities.section

import android.os.Parcel
import android.os.Parcelable
import vallarel.sdk.domain.entities.common.ProgressiveText
import vallarel.sdk.domain.entities.section.item.ContentSectionItemSku

data class ContentSectionShopTheLookInner(
    override val id: String,
    override val items: List<ContentSectionItemSku>,
    override val title: ProgressiveText?
) : ContentSectionWithItems, ContentSectionWithTitle {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.run {
            writeString(id)
            writeInt(items.size)
            items.forEach {
                it.writeToParcel(parcel, flags)
            }
            // The title may be null. In that case writeParcelable writes a null marker and
            // readParcelable returns null, so no separate presence flag is needed.
            writeParcelable(title, flags)
        }

    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ContentSectionShopTheLookInner> {
            override fun createFromParcel(parcel: Parcel): ContentSectionShopTheLookInner {
                return parcel.run {
                    return with(parcel) {
                        val id = readString()!!
                        val items: List<ContentSectionItemSku> = mutableListOf<ContentSectionItemSku>()
                            .apply {
                                // readInt runs once, before the loop starts, to give the number of
                                // items to read. A count of 0 leaves the list empty.
                                repeat(readInt()) { add(ContentSectionItemSku.CREATOR.createFromParcel(parcel)) }
                            }
                        val title: ProgressiveText? = readParcelable(ContentSectionShopTheLookInner::class.java.classLoader)
                        ContentSectionShopTheLookInner(
                            id,
                            items,
                            title
                        )
                    }
                }
            }

            override fun newArray(size: Int): Array<ContentSectionShopTheLookInner?> {
                return arrayOfNulls(size)
            }
        }
    }


}
