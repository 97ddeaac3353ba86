/*
 * A list item holding a single bottom-divider visibility flag, parcelled as one int: 1 for visible
 * and 0 for hidden.
 */
package gr.vallarel.ui.sku.vertical.adapter.presentation

import android.os.Parcel
import android.os.Parcelable

data class SectionCartInfoItem(private val bottomDividerVisible: Boolean) : SkuListItem() {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (bottomDividerVisible) 1 else 0)
    }

    /**
     * Android finds this creator as the static CREATOR field; it reads the int back and treats any
     * nonzero value as visible.
     */
    companion object CREATOR : Parcelable.Creator<SectionCartInfoItem> {

        override fun createFromParcel(parcel: Parcel): SectionCartInfoItem {
            return SectionCartInfoItem(parcel.readInt() != 0)
        }

        override fun newArray(size: Int): Array<SectionCartInfoItem?> {
            return arrayOfNulls(size)
        }
    }
}
