/*
 * Pairs a progressive-text label with a price as one summary line, parcelled as two nested
 * Parcelables written and read in the same order.
 */
package vallarel.sdk.domain.entities.cart

import android.os.Parcel
import android.os.Parcelable

import vallarel.sdk.domain.entities.common.ProgressiveText
import vallarel.sdk.domain.entities.section.Price

data class CartSummaryItem(
    val label: ProgressiveText,
    val cost: Price
) : Parcelable {

    private class ParcelCreator : Parcelable.Creator<CartSummaryItem> {
        override fun createFromParcel(parcel: Parcel): CartSummaryItem = parcel.run {
            // Both values are forced with !!, so a parcel holding a null label or cost makes
            // reading throw NullPointerException instead of building an item.
            CartSummaryItem(
                readParcelable<ProgressiveText>(CartSummaryItem::class.java.classLoader)!!,
                readParcelable<Price>(CartSummaryItem::class.java.classLoader)!!
            )

        }

        override fun newArray(size: Int): Array<CartSummaryItem?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CartSummaryItem> = ParcelCreator()
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(label, flags)
        dest.writeParcelable(cost, flags)
    }
}
