/*
 * Command holding an order id and a shipment id. It is written to a Parcel as two longs, orderId
 * first, and CREATOR reads them back in that order.
 */
package vallarel.sdk.action

import android.os.Parcel
import android.os.Parcelable
import java.util.Objects

class SharePickupOrder(val orderId: Long, val shipmentId: Long) : Command() {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SharePickupOrder> =
            object : Parcelable.Creator<SharePickupOrder> {
                override fun createFromParcel(parcel: Parcel): SharePickupOrder =
                    SharePickupOrder(parcel.readLong(), parcel.readLong())

                override fun newArray(size: Int): Array<SharePickupOrder?> = arrayOfNulls(size)
            }
    }

    override fun describeContents(): Int = 0
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Objects of any other class never compare equal, even if they carry the same ids.
        if (javaClass != other?.javaClass) return false

        other as SharePickupOrder

        return arrayOf(orderId, shipmentId).contentDeepEquals(arrayOf(other.orderId, other.shipmentId))
    }

    override fun hashCode(): Int = Objects.hash(orderId, shipmentId)

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(orderId)
        dest.writeLong(shipmentId)
    }
}
