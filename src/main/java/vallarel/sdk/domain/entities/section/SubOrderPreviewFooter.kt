/*
 * Wraps a non-empty list of footer items and writes it to a Parcel as an item count followed by
 * each item's own fields. createFromParcel reads the count, rebuilds that many items in order
 * through the item CREATOR, and passes them to the constructor. If the count was zero, the
 * constructor's check throws IllegalArgumentException.
 */
package vallarel.sdk.domain.entities.section

import android.os.Parcel
import android.os.Parcelable

data class SubOrderPreviewFooter(
    val items: List<SubOrderPreviewFooterItem>,
) : Parcelable {
    init {
        require(items.isNotEmpty()) { "SubOrderPreviewFooter's items must not be empty" }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(items.size)
        items.forEach { it.writeToParcel(dest, flags) }
    }

    companion object CREATOR : Parcelable.Creator<SubOrderPreviewFooter> {
        override fun createFromParcel(parcel: Parcel): SubOrderPreviewFooter {
            val itemsSize = parcel.readInt()
            val items = ArrayList<SubOrderPreviewFooterItem>(itemsSize)
            repeat(itemsSize) {
                items.add(SubOrderPreviewFooterItem.CREATOR.createFromParcel(parcel))
            }
            return SubOrderPreviewFooter(items)
        }

        override fun newArray(size: Int): Array<SubOrderPreviewFooter?> {
            return arrayOfNulls(size)
        }
    }
}
