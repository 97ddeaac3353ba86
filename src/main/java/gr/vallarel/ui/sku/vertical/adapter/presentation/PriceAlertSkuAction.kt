/*
 * Price alert action whose enabled state mirrors the isChecked flag given at construction. It
 * parcels the title resource, the icon resource and the flag as three ints, and createFromParcel
 * reads them back in that same order.
 */
package gr.vallarel.ui.sku.vertical.adapter.presentation

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

/**
 * SKU action representing a price alert action.
 */
class PriceAlertSkuAction(
    @StringRes override val titleRes: Int,
    @DrawableRes override val iconRes: Int,
    private val isChecked: Boolean,
) : SkuAction(), Parcelable {
    override val isEnabled: Boolean
        get() = isChecked

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(titleRes)
        dest.writeInt(iconRes)
        // Checked is written as 1 and unchecked as 0; the reader maps any nonzero value back to
        // true.
        dest.writeInt(if (isChecked) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<PriceAlertSkuAction> {
        override fun createFromParcel(parcel: Parcel): PriceAlertSkuAction {
            return PriceAlertSkuAction(
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt() != 0,
            )
        }

        override fun newArray(size: Int): Array<PriceAlertSkuAction?> {
            return arrayOfNulls(size)
        }
    }
}
