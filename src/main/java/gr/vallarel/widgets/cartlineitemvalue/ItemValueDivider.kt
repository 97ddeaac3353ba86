/*
 * A data-free singleton divider among the cart values, parcelled by hand through its own CREATOR.
 */
package gr.vallarel.widgets.cartlineitemvalue

import android.os.Parcel
import android.os.Parcelable

public object ItemValueDivider: CartLineItemValue() {
    /**
     * Matches the -1 used by values tied to no line item.
     */
    private const val noLineItemId = -1L

    /**
     * @see CartLineItemValue.lineItemId
     */
    public override val lineItemId: Long
        get() = noLineItemId

    @JvmField
    public val CREATOR: Parcelable.Creator<ItemValueDivider> = object: Parcelable.Creator<ItemValueDivider> {
        override fun createFromParcel(parcel: Parcel): ItemValueDivider {
            // Consumes the one int writeToParcel writes so later reads stay aligned, then returns
            // the single instance.
            parcel.readInt()
            return ItemValueDivider
        }

        override fun newArray(size: Int): Array<ItemValueDivider?> {
            return arrayOfNulls(size)
        }
    }

    public override fun describeContents(): Int = 0

    public override fun writeToParcel(dest: Parcel, flags: Int) {
        // Placeholder int that createFromParcel must read back.
        dest.writeInt(1)
    }
}
