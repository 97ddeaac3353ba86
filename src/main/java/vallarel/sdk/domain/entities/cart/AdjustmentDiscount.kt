package vallarel.sdk.domain.entities.cart

import android.os.Parcel
import android.os.Parcelable

import app.cart.checkout.PriceChangeDirection

import vallarel.sdk.domain.entities.RootObject

/**
 * Represents an adjustment discount within the cart.
 *
 * @property amount The amount of the discount.
 * @property description The description of the discount.
 * @property label The label of the adjustment.
 * @property sign The adjustment direction.
 */
class AdjustmentDiscount(
    private val amount: Double = 0.0,
    private val description: String = "",
    private val label: String = "",
    private val sign: PriceChangeDirection = PriceChangeDirection.NEUTRAL,
) : RootObject {

    override fun describeContents(): Int = 0

    /**
     * The direction is stored by enum name, so renaming a PriceChangeDirection constant breaks
     * reading parcels that carry the old name.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeDouble(amount)
        writeString(description)
        writeString(label)
        writeString(sign.name)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AdjustmentDiscount> = object : Parcelable.Creator<AdjustmentDiscount> {
            // Default values apply only to direct construction; here every field is read
            // explicitly and a null string throws.
            override fun createFromParcel(parcel: Parcel): AdjustmentDiscount {
                return AdjustmentDiscount(
                    amount = parcel.readDouble(),
                    description = parcel.readString()!!,
                    label = parcel.readString()!!,
                    sign = PriceChangeDirection.valueOf(parcel.readString()!!),
                )
            }

            override fun newArray(size: Int): Array<AdjustmentDiscount?> = arrayOfNulls(size)
        }
    }
}
