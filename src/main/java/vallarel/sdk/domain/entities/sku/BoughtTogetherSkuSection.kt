/*
 * A SkuSection of type SKU_BUNDLE that carries a title, an optional show-more, an optional item
 * list, a campaign, add-to-cart parameters, an optional note and an optional badge. Each nullable
 * nested object is preceded by an int flag, 0 for absent and 1 for present, and the item list adds
 * its count after the flag. The creator reads the same flags and values in the same order to
 * rebuild the section.
 */
package vallarel.sdk.domain.entities.sku

import android.os.Parcel
import android.os.Parcelable

import sections.SkuSectionType

import vallarel.sdk.domain.entities.common.ThemedBadge

class BoughtTogetherSkuSection(
    override val title: String ,
    override val showMore: ShowMore?,
    val items: List<BoughtTogetherItem>?,
    val campaign: String,
    val addToCartParams: AddToCartParams,
    val note: String?,
    val badge: ThemedBadge?,
) : SkuSection() {

    override val type get() = SkuSectionType.SKU_BUNDLE

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BoughtTogetherSkuSection> = BoughtTogetherSkuSectionCreator()
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        // The flag lets the reader know whether a ShowMore record follows before it tries to read
        // one.
        if (showMore == null) {
            dest.writeInt(0x00)
        } else {
            dest.writeInt(0x01)
            showMore.writeToParcel(dest, flags)
        }
        if (items == null) {
            dest.writeInt(0x00)
        } else {
            dest.writeInt(0x01)
            // The count lets the reader know how many item records follow; for two items the
            // stream holds 1, then 2, then both item records in index order.
            dest.writeInt(items.size)
            for (i in items.indices) {
                items[i].writeToParcel(dest, flags)
            }
        }
        dest.writeString(campaign)
        addToCartParams.writeToParcel(dest, flags)
        // writeString encodes null itself, so note needs no separate flag and readString later
        // returns null for it.
        dest.writeString(note)
        if (badge == null) {
            dest.writeInt(0x00)
        } else {
            dest.writeInt(0x01)
            badge.writeToParcel(dest, flags)
        }
    }

    class BoughtTogetherSkuSectionCreator : Parcelable.Creator<BoughtTogetherSkuSection> {
        override fun createFromParcel(source: Parcel): BoughtTogetherSkuSection {
            return BoughtTogetherSkuSection(
                title= source.readString()!!,
                showMore = if (source.readInt() == 0) null else ShowMore.CREATOR.createFromParcel(source),
                items = if (source.readInt() == 0) {
                    null
                } else {
                    // List(n) calls the lambda for indices 0 to n-1 in order, so the items come
                    // back in the order they were written.
                    List(source.readInt()) {
                        BoughtTogetherItem.CREATOR.createFromParcel(source)
                    }
                },
                campaign = source.readString()!!,
                addToCartParams = AddToCartParams.CREATOR.createFromParcel(source),
                note = source.readString(),
                badge = if (source.readInt() == 0) null else ThemedBadge.CREATOR.createFromParcel(source),
            )
        }

        override fun newArray(size: Int): Array<BoughtTogetherSkuSection?> {
            return arrayOfNulls(size)
        }
    }
}
