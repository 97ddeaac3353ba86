/*
 * Holds a prominent dashboard section, which is an id and a list of DashboardItem, and converts it
 * to and from an Android Parcel. The list is written as a count followed by each item's inline
 * bytes, and ProminentDashboardCreator reads the count and then builds that many items with
 * DashboardItem.CREATOR.
 */
package vallarel.sdk.domain.entities.section

import android.os.Parcel
import android.os.Parcelable

import vallarel.sdk.domain.entities.account.DashboardItem

data class ContentSectionProminentDashboard(
    override val id: String,
    override val items: List<DashboardItem>,
) : ContentSectionWithItems {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(
        parcel: Parcel,
        flags: Int,
    ) {
        with(parcel) {
            writeString(id)
            // The count goes before the items so the reader knows how many to read, since the
            // items carry no class names or end marker.
            writeInt(items.size)
            items.forEach { item ->
                item.writeToParcel(parcel, flags)
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR = ProminentDashboardCreator()
    }

    class ProminentDashboardCreator : Parcelable.Creator<ContentSectionProminentDashboard> {
        override fun createFromParcel(parcel: Parcel): ContentSectionProminentDashboard =
            with(parcel) {
                val id = readString()!!
                // Example: an itemsSize of 3 leads to three createFromParcel calls, while an empty
                // list writes 0 and reads back as an empty list.
                val itemsSize = readInt()
                // The list is created with the read count as its capacity, so adding the items
                // does not make it grow.
                val itemsList =
                    ArrayList<DashboardItem>(
                        itemsSize,
                    ).apply {
                        repeat(itemsSize) {
                            add(
                                DashboardItem.CREATOR.createFromParcel(
                                    parcel,
                                ),
                            )
                        }
                    }

                ContentSectionProminentDashboard(
                    id = id,
                    items = itemsList,
                )
            }

        /**
         * Returns an array of the requested size filled with nulls, as Parcelable.Creator
         * requires.
         */
        override fun newArray(size: Int) = arrayOfNulls<ContentSectionProminentDashboard>(size)
    }
}
