/*
 * Pairs a title string with a line item id and parcels them through the nested creator.
 */
package gr.vallarel.widgets.cartlineitemvalue

import android.os.Parcel
import android.os.Parcelable

data class TitleCartLineItemValue(
    val title:String,
    override val lineItemId: Long,
):CartLineItemValue() {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Title is written before lineItemId, unlike the other line item values here; createFromParcel
     * reads in this same order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.let {
            it.writeString(title)
            it.writeLong(lineItemId)
        }
    }

    companion object {
        @JvmField
        val CREATOR = TitleCartLineItemValueCreator()
    }

    class TitleCartLineItemValueCreator : Parcelable.Creator<TitleCartLineItemValue> {
        override fun createFromParcel(source: Parcel): TitleCartLineItemValue {
            source.let {
                // Reads the title first, and !! throws if a null string sits there.
                return TitleCartLineItemValue(
                    it.readString()!!,
                    it.readLong()
                )
            }
        }

        override fun newArray(size: Int): Array<out TitleCartLineItemValue?> {
            return arrayOfNulls(size)
        }
    }
}
