/*
 * Wraps one SnapshotCardSection as a list item that can be written to a Parcel and rebuilt from
 * it. Equality and hash come from the wrapped section, so two wrappers around equal sections
 * compare equal.
 */
package gr.vallarel.ui.sku.vertical.adapter.presentation

import android.os.Parcel
import android.os.Parcelable
import vallarel.sdk.domain.entities.sku.SnapshotCardSection

class SectionSnapshotItem(
    val snapshotItem: SnapshotCardSection
) : SkuListItem() {
    class ParcelCreator : Parcelable.Creator<SectionSnapshotItem> {
        override fun createFromParcel(parcel: Parcel): SectionSnapshotItem {
            // The section is read back with this class's loader, and the !! makes a null section
            // in the parcel throw here rather than build an item around null.
            val snapshotItem = parcel.readParcelable<SnapshotCardSection>(SectionSnapshotItem::class.java.classLoader)!!
            return SectionSnapshotItem(snapshotItem)
        }

        override fun newArray(size: Int): Array<SectionSnapshotItem?> = arrayOfNulls(size)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is SectionSnapshotItem) return false

        return this.snapshotItem == other.snapshotItem
    }

    override fun hashCode() = this.snapshotItem.hashCode()

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(snapshotItem, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SectionSnapshotItem> = ParcelCreator()
    }
}
