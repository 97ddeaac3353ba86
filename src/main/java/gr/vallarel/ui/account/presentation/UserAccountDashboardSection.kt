/*
 * Parcelable dashboard section wrapping a list of section items. It is written as an item count
 * followed by each item's own data, and CREATOR reads it back in that same order.
 */
package gr.vallarel.ui.account.presentation

import android.os.Parcel
import android.os.Parcelable

data class UserAccountDashboardSection(val sectionItems: List<UserAccountSectionItem>): UserAccountUiItem {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UserAccountDashboardSection> = object :
            Parcelable.Creator<UserAccountDashboardSection> {
            override fun createFromParcel(parcel: Parcel): UserAccountDashboardSection {
                // The count must come first, since it decides how many items are read next, e.g. 2
                // means two item reads.
                val size = parcel.readInt()
                val items = ArrayList<UserAccountSectionItem>(size)
                for (i in 0 until size) {
                    items.add(UserAccountSectionItem.CREATOR.createFromParcel(parcel))
                }
                return UserAccountDashboardSection(items)
            }

            // Only allocates an array of nulls of the requested size.
            override fun newArray(size: Int): Array<UserAccountDashboardSection?> {
                return arrayOfNulls(size)
            }

        }
    }

    /**
     * Zero means the parcel holds no special contents such as file descriptors.
     */
    override fun describeContents() = 0

    // Written as the item count followed by each item's own parcel data
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(sectionItems.size)
        for (item in sectionItems) {
            item.writeToParcel(parcel, flags)
        }
    }
}
