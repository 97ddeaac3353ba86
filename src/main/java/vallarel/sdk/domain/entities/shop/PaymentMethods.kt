/*
 * Flags which payment options a shop accepts, plus an installments string. They are parcelled as
 * four 0/1 ints and the string, in declaration order, and the data class supplies equals, hashCode
 * and copy.
 */
package vallarel.sdk.domain.entities.shop

import android.os.Parcel
import android.os.Parcelable

import vallarel.sdk.domain.entities.RootObject

data class PaymentMethods(
    val creditCard: Boolean = false,
    val paypal: Boolean = false,
    val bank: Boolean = false,
    val spotCash: Boolean = false,
    private val installments: String = ""
) : RootObject {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(if (creditCard) 1 else 0)
        dest.writeInt(if (paypal) 1 else 0)
        dest.writeInt(if (bank) 1 else 0)
        dest.writeInt(if (spotCash) 1 else 0)
        // installments defaults to empty rather than null, so the reader's non-null assertion
        // holds for values written here.
        dest.writeString(installments)
    }

    class Creator : Parcelable.Creator<PaymentMethods> {
        /**
         * Any nonzero int reads as true, which matches the 1 written for true.
         */
        override fun createFromParcel(parcel: Parcel): PaymentMethods =
            PaymentMethods(
                creditCard = parcel.readInt() != 0,
                paypal = parcel.readInt() != 0,
                bank = parcel.readInt() != 0,
                spotCash = parcel.readInt() != 0,
                installments = parcel.readString()!!
            )

        override fun newArray(size: Int): Array<PaymentMethods?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<PaymentMethods> = Creator()
    }
}
