/*
 * Shipping terms for a shop. The fields are private, so outside code works with them through the
 * generated equals, hashCode, toString and copy and through the parcel round trip, which follows
 * declaration order.
 */
package vallarel.sdk.domain.entities.shop

import android.os.Parcel
import android.os.Parcelable

import vallarel.sdk.domain.entities.RootObject
import vallarel.sdk.domain.entities.section.Price

data class Shipping(
    private val free: Boolean = false,
    private val freeFrom: Double = 0.0,
    private val freeFromInfo: String = "",
    private val minPrice: Price? = null,
    private val shippingCostEnabled: Boolean = false
) : RootObject {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(if (free) 1 else 0)
        dest.writeDouble(freeFrom)
        dest.writeString(freeFromInfo)
        // writeParcelable also accepts a null minPrice and records that it is absent, so no
        // separate 0/1 flag is needed here.
        dest.writeParcelable(minPrice, flags)
        dest.writeInt(if (shippingCostEnabled) 1 else 0)
    }

    class Creator : Parcelable.Creator<Shipping> {
        /**
         * readParcelable uses the Shipping class loader to resolve the written Price class, and it
         * returns null when null was written.
         */
        override fun createFromParcel(parcel: Parcel): Shipping =
            Shipping(
                free = parcel.readInt() != 0,
                freeFrom = parcel.readDouble(),
                freeFromInfo = parcel.readString()!!,
                minPrice = parcel.readParcelable(Shipping::class.java.classLoader),
                shippingCostEnabled = parcel.readInt() != 0
            )

        override fun newArray(size: Int): Array<Shipping?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<Shipping> = Creator()
    }
}
