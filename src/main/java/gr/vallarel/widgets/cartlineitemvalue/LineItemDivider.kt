/*
 * One shared value that carries no data of its own and always reports lineItemId -1.
 */
package gr.vallarel.widgets.cartlineitemvalue

import android.os.Parcel
import android.os.Parcelable

object LineItemDivider : CartLineItemValue() {

    private const val NO_LINE_ITEM_ID = -1L

    override val lineItemId: Long
        get() = NO_LINE_ITEM_ID

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes one int that createFromParcel reads and drops, keeping the read position in step;
     * unparceling returns this same object.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(1)
    }

    @JvmField
    val CREATOR: Parcelable.Creator<LineItemDivider> = object : Parcelable.Creator<LineItemDivider> {
        override fun createFromParcel(source: Parcel): LineItemDivider {
            source.readInt()
            return LineItemDivider
        }

        override fun newArray(size: Int): Array<LineItemDivider?> {
            return arrayOfNulls(size)
        }
    }
}
