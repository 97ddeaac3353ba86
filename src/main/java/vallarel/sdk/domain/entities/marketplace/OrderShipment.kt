/*
 * Holds an order's shipment address, optional extra address information and optional shipping-cost
 * receipt. Order's getReceipt reads the receipt through getShippingCostReceipt. create decides
 * whether a shipment object exists at all. writeToParcel and CREATOR share one sequence: the
 * address, the extra info, then a 0/1 marker followed by the receipt when present.
 */
package vallarel.sdk.domain.entities.marketplace

import android.os.Parcel
import android.os.Parcelable
import documents.isValid
import vallarel.sdk.domain.entities.RootObject
import vallarel.sdk.domain.entities.media.Document

/**
 * Hold Order shipment information.
 *
 * @property shipmentAddress - The [OrderShipment]'s recipient address.
 * @property shipmentAddressExtraInfo - Extra information about the recipient's address.
 * @property shippingCostReceipt - Shipping cost receipt file.
 */
class OrderShipment(
    private val shipmentAddress: String,
    private val shipmentAddressExtraInfo: String?,
    private val shippingCostReceipt: Document?,
) : RootObject {
    override fun describeContents() = 0

    fun getShippingCostReceipt() = shippingCostReceipt

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(shipmentAddress)
        // writeString accepts null here, and the reader uses readString() without !!, so a null
        // extra info comes back as null.
        dest.writeString(shipmentAddressExtraInfo)
        // The marker lets the reader skip Document parsing when no receipt was written.
        if (shippingCostReceipt == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            shippingCostReceipt.writeToParcel(dest, flags)
        }
    }

    companion object {
        /**
         * Returns null only when the address is empty and isValid reports the receipt as not
         * valid. For example, an empty address with a valid receipt still yields a shipment, and
         * so does a non-empty address with a null receipt.
         */
        fun create(
            shipmentAddress: String,
            shipmentAddressExtraInfo: String,
            shippingCostReceipt: Document?,
        ): OrderShipment? =
            if (shipmentAddress.isEmpty() && !shippingCostReceipt.isValid()) {
                null
            } else {
                OrderShipment(shipmentAddress, shipmentAddressExtraInfo, shippingCostReceipt)
            }

        @JvmField
        val CREATOR = object : Parcelable.Creator<OrderShipment> {
            override fun createFromParcel(parcel: Parcel) =
                OrderShipment(
                    parcel.readString()!!,
                    parcel.readString(),
                    if (parcel.readInt() != 0) {
                        Document.CREATOR.createFromParcel(parcel)
                    } else {
                        null
                    },
                )

            override fun newArray(size: Int) = arrayOfNulls<OrderShipment?>(size)
        }
    }
}
