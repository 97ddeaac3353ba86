/*
 * Parcels prominent items as a dashboard entry: a count, then each item's fields written inline by
 * the item itself, rather than as nested parcelables.
 */
package gr.vallarel.ui.account.presentation

import android.os.Parcel
import android.os.Parcelable
import java.util.ArrayList

data class ProminentSection(val sectionItems: List<ProminentSectionItem>) : UserAccountDashboard, Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(sectionItems.size)
        for (item in sectionItems) {
            // Calling the item's own writeToParcel stores no class name, so reading must go
            // through ProminentSectionItem.CREATOR, not readParcelable.
            item.writeToParcel(dest, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<ProminentSection> {
        override fun createFromParcel(parcel: Parcel): ProminentSection {
            val count = parcel.readInt()
            val items = ArrayList<ProminentSectionItem>(count)
            repeat(count) {
                items.add(ProminentSectionItem.CREATOR.createFromParcel(parcel))
            }

            return ProminentSection(items)
        }

        override fun newArray(size: Int): Array<ProminentSection?> = arrayOfNulls(size)
    }
}
