/*
 * A SkuAction that returns fixed label and icon resource ids. Only the two ids go into the parcel.
 */
package gr.vallarel.ui.sku.vertical.adapter.presentation

import android.os.Parcel
import android.os.Parcelable

class ShareSkuAction(private val labelRes: Int, private val iconRes: Int) : SkuAction() {
    /**
     * Starts false and nothing here changes it. Because it is not parcelled, a restored action
     * also reports not selected.
     */
    private var selected: Boolean = false
    override fun icon(): Int {
        return iconRes
    }

    override fun label(): Int {
        return labelRes
    }

    override fun isSelected(): Boolean {
        return selected
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(labelRes)
        dest.writeInt(iconRes)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ShareSkuAction> {
            override fun createFromParcel(source: Parcel): ShareSkuAction {
                // Kotlin evaluates arguments left to right, so the first int becomes labelRes and
                // the second becomes iconRes, matching the write order.
                return ShareSkuAction(source.readInt(), source.readInt())
            }

            override fun newArray(size: Int): Array<ShareSkuAction?> {
                return arrayOfNulls(size)
            }
        }
    }
}
