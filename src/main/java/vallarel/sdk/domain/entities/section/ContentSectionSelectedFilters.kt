/*
 * Holds a list of selected filters as a parcelable content section tied to an optional group. The
 * parcel stores the id, the groupId, the item count, and then each item together with its class
 * name, so the concrete filter subclass can be rebuilt on read.
 */
package vallarel.sdk.domain.entities.section

import android.os.Parcel
import android.os.Parcelable
import vallarel.sdk.domain.entities.filters.SelectedFilter

data class ContentSectionSelectedFilters(
    override val id: String,
    override val groupId: String?,
    override val items: List<SelectedFilter>
) : ContentSectionWithItems, ContentSectionInGroup {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            writeString(id)
            writeString(groupId)
            writeInt(items.size)
            items.forEach {
                // writeParcelable records each item's class, which the reader needs because the
                // list can mix different SelectedFilter subclasses.
                writeParcelable(it, flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ContentSectionSelectedFilters> {
            override fun createFromParcel(parcel: Parcel): ContentSectionSelectedFilters {
                val id = parcel.readString()!!
                val groupId = parcel.readString()
                val size = parcel.readInt()
                // The count read first sizes the list and drives the loop. A null item in the
                // parcel makes the !! below throw.
                val items = ArrayList<SelectedFilter>(size)
                repeat(size) {
                    items.add(
                        parcel.readParcelable<SelectedFilter>(
                            ContentSectionSelectedFilters::class.java.classLoader
                        )!!
                    )
                }
                return ContentSectionSelectedFilters(id, groupId, items)
            }

            override fun newArray(size: Int): Array<ContentSectionSelectedFilters?> {
                return arrayOfNulls(size)
            }
        }
    }
}
