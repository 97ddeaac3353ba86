/*
 * Holds a titled section of mini vertical items that must contain at least one item, and converts
 * it to and from an Android Parcel. writeToParcel writes the title, the id, the item count and
 * then each item's fields. CREATOR.createFromParcel reads them back in the same order, so any
 * change to one method needs the same change in the other.
 */
package vallarel.sdk.domain.entities.section

import android.os.Parcel
import android.os.Parcelable

import vallarel.sdk.domain.entities.common.ProgressiveText

data class ContentSectionMiniVerticalItems internal constructor(
    val title: ProgressiveText,
    override val id: String,
    override val items: List<MiniVerticalItem>,
) : ContentSectionWithItems, Parcelable {

    init {
        // The check also runs on restore, so a parcel with an item count of zero makes
        // createFromParcel throw IllegalArgumentException.
        require(items.isNotEmpty()) {
            "MiniItems must contain at least one item"
        }
    }

    companion object CREATOR : Parcelable.Creator<ContentSectionMiniVerticalItems> {
        override fun createFromParcel(parcel: Parcel): ContentSectionMiniVerticalItems {
            return ContentSectionMiniVerticalItems(
                parcel.readParcelable(ContentSectionMiniVerticalItems::class.java.classLoader)!!,
                parcel.readString()!!,
                mutableListOf<MiniVerticalItem>().apply {
                    repeat(parcel.readInt()) {
                        add(MiniVerticalItem.createFromParcel(parcel))
                    }
                },
            )
        }

        override fun newArray(size: Int): Array<ContentSectionMiniVerticalItems?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.run {
            writeParcelable(title, flags)
            writeString(id)

            // The count comes first so the reader knows how many inline items follow. Items carry
            // no class name, so each one is read back with MiniVerticalItem's own creator.
            writeInt(items.size)
            items.forEach { item ->
                item.writeToParcel(dest, flags)
            }
        }
    }

    override fun describeContents(): Int = 0
}
