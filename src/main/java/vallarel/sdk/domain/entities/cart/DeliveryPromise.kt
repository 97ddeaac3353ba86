/*
 * Bundles an expected-delivery label, the candidate addresses, an optional selected address and an
 * optional delay, and parcels them in a fixed order: label, address count, each address, a 0/1
 * flag before the selected address and another before the delay.
 */
package vallarel.sdk.domain.entities.cart

import android.os.Parcel
import android.os.Parcelable
import vallarel.sdk.domain.entities.RootObject

class DeliveryPromise(
        val expectedDeliveryLabel: String,
        val addresses: List<DeliveryAddress>,
        val selectedAddress: DeliveryAddress?,
        var delay: DeliveryPromiseDelay?
) : RootObject {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) =
            with(dest) {
                writeString(expectedDeliveryLabel)
                // The count prefix tells createFromParcel how many addresses to consume; with two
                // addresses the stream is 2, address, address, then the two flags.
                writeInt(addresses.size)
                addresses.forEach { it.writeToParcel(dest, flags) }
                if (selectedAddress == null) writeInt(0) else {
                    writeInt(1)
                    selectedAddress.writeToParcel(dest, flags)
                }
                if (delay == null) writeInt(0) else {
                    writeInt(1)
                    // delay is a var, so it cannot be smart-cast after the null check and needs
                    // the explicit assertion.
                    delay!!.writeToParcel(dest, flags)
                }
            }

    companion object CREATOR : Parcelable.Creator<DeliveryPromise> {
        override fun createFromParcel(parcel: Parcel): DeliveryPromise {
            val expectedDeliveryLabel = parcel.readString()!!
            val addressesSize = parcel.readInt()
            val addresses = ArrayList<DeliveryAddress>(addressesSize)
            for (i in 0 until addressesSize) addresses.add(DeliveryAddress.createFromParcel(parcel))
            // The selected address is read as its own copy, so after unparcelling it is a separate
            // object from the matching entry in addresses.
            val selectedAddress = if (parcel.readInt() == 0) null else DeliveryAddress.createFromParcel(parcel)
            val delay = if (parcel.readInt() == 0) null else DeliveryPromiseDelay.createFromParcel(parcel)

            return DeliveryPromise(
                    expectedDeliveryLabel,
                    addresses,
                    selectedAddress,
                    delay
            )
        }

        override fun newArray(size: Int): Array<out DeliveryPromise?> = arrayOfNulls(size)
    }
}
