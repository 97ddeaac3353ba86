/*
 * Models a grouped, titled section of buyable items with optional expansion info, and carries it
 * across Android Parcels in the order id, item count and items, group id, title, expansion info.
 * The title goes through writeParcelable/readParcelable, while the expansion info uses a 0/1
 * presence int.
 */
package vallarel.sdk.domain.entities.section

import android.os.Parcel
import android.os.Parcelable
import vallarel.sdk.domain.entities.common.ProgressiveText
import vallarel.sdk.domain.entities.section.item.BuyableItem

data class ContentSectionCalreVik(
    override val id: String,
    override val items: List<BuyableItem>,
    override val groupId: String?,
    override val title: ProgressiveText?,
    val expansionInfo: ExpansionInfo?,
) : ContentSectionInGroup, ContentSectionWithItems, ContentSectionWithTitle {

    companion object {
        @JvmField
        val CREATOR = CalreVikParcelCreator()
    }

    class CalreVikParcelCreator : Parcelable.Creator<ContentSectionCalreVik> {
        override fun createFromParcel(parcel: Parcel): ContentSectionCalreVik {
            val id = parcel.readString()
            // An item count of 0 gives an empty list; this class has no non-empty check.
            val itemsCount = parcel.readInt()
            val items = mutableListOf<BuyableItem>().apply {
                repeat(itemsCount) {
                    add(BuyableItem.CREATOR.createFromParcel(parcel))
                }
            }
            val groupId = parcel.readString()
            val title = parcel.readParcelable<ProgressiveText>(
                ContentSectionCalreVik::class.java.classLoader,
            )
            val expansionInfo = if (parcel.readInt() == 0) null else ExpansionInfo.CREATOR.createFromParcel(
                parcel,
            )

            // id was read as nullable and is asserted here; a parcel whose id string is null
            // throws a NullPointerException.
            return ContentSectionCalreVik(
                id = id!!,
                items = items,
                groupId = groupId,
                title = title,
                expansionInfo = expansionInfo,
            )
        }

        override fun newArray(size: Int): Array<ContentSectionCalreVik?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(id)
            writeInt(items.size)
            items.forEach { it.writeToParcel(this, flags) }
            writeString(groupId)
            writeParcelable(title, flags)
            // The let block ends in a writeToParcel call returning Unit, which is non-null, so the
            // elvis branch runs only when expansionInfo is null and writes the lone 0 that
            // createFromParcel checks for.
            expansionInfo?.let {
                writeInt(1)
                expansionInfo.writeToParcel(this, flags)
            } ?: writeInt(0)
        }
    }
}
