/*
 * Splits a price into integer and two-digit decimal strings at construction. Only the raw amount
 * is parceled, and the creator rebuilds the strings through the constructor.
 */
package gr.vallarel.ui.sku.vertical.adapter.presentation.offering

import android.os.Parcel
import android.os.Parcelable

import vallarel.sdk.domain.entities.RootObject

class FragmentedPrice(private val amount: Double) : RootObject {
    /**
     * Rounds to two places, so 3.456 gives "3.46" and the parts become "3" and "46".
     */
    private val formatted = "%.2f".format(amount)

    // The decimal mark depends on the default locale, so both separators are accepted
    private val parts = formatted.split(".", ",")

    val integerPart: String
        get() = parts[0]

    val decimalPart: String
        get() = parts[1]

    companion object CREATOR : Parcelable.Creator<FragmentedPrice> {
        override fun createFromParcel(parcel: Parcel) = FragmentedPrice(parcel.readDouble())
        override fun newArray(size: Int): Array<FragmentedPrice?> = arrayOfNulls(size)
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeDouble(amount)
    }
}
