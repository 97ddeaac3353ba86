/*
 * Holds order preview items as a dashboard entry and parcels them as a count followed by each item
 * as a nested parcelable. The CREATOR reads them back in that same order to rebuild the list.
 */
package gr.vallarel.ui.account.presentation

import android.os.Parcel
import android.os.Parcelable
import vallarel.sdk.domain.entities.section.SectionOrderPreviewItem
import java.util.ArrayList

data class OrdersPreviewSection(
    val ordersPreviewItems: List<SectionOrderPreviewItem>,
) : UserAccountDashboard, Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The size goes first because the reader has nothing else to tell it how many items
        // follow; an empty list writes only the zero.
        dest.writeInt(ordersPreviewItems.size)
        ordersPreviewItems.forEach { dest.writeParcelable(it, flags) }
    }

    companion object CREATOR : Parcelable.Creator<OrdersPreviewSection> {
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): OrdersPreviewSection {
            // The count decides how many reads follow: a count of three reads three items and
            // nothing more.
            val count = parcel.readInt()
            val ordersPreviewItems = ArrayList<SectionOrderPreviewItem?>(count)
            repeat(count) {
                ordersPreviewItems += parcel.readParcelable<SectionOrderPreviewItem>(OrdersPreviewSection::class.java.classLoader)
            }
            return OrdersPreviewSection(ordersPreviewItems as List<SectionOrderPreviewItem>)
        }

        override fun newArray(size: Int): Array<OrdersPreviewSection?> {
            return arrayOfNulls(size)
        }
    }
}
