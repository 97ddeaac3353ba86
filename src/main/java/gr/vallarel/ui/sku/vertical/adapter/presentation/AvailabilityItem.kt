/*
 * A list item that carries a single future-product flag. Its equality and hash code follow that
 * flag alone. It travels through a Parcel as one int.
 */
package gr.vallarel.ui.sku.vertical.adapter.presentation

import android.os.Parcel
import android.os.Parcelable

class AvailabilityItem(val isFutureProduct: Boolean) : SkuListItem() {

    /**
     * Equality compares isFutureProduct: two AvailabilityItems are equal when their flags match,
     * consistent with hashCode, which also derives from the flag.
     */
    override fun equals(other: Any?): Boolean {
        // Different runtime classes, or a null other, compare unequal, so a subclass instance
        // never equals an AvailabilityItem.
        return if (this::class != other?.let { it::class }) {
            false
        } else {
            isFutureProduct == (other as AvailabilityItem).isFutureProduct
        }
    }

    override fun hashCode(): Int {
        return isFutureProduct.hashCode()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The flag is stored as 1 or 0; on reading, any non-zero value becomes true.
        dest.writeInt(if (isFutureProduct) 1 else 0)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<AvailabilityItem> = object : Parcelable.Creator<AvailabilityItem> {

            override fun createFromParcel(parcel: Parcel): AvailabilityItem {
                return AvailabilityItem(parcel.readInt() != 0)
            }

            override fun newArray(size: Int): Array<AvailabilityItem?> {
                return arrayOfNulls(size)
            }
        }
    }
}
