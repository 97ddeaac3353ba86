/*
 * Shipping-and-invoice variant of OrderValue. It holds an Order plus its own orderId and parcels
 * them as the Order and then the Long.
 */
package gr.vallarel.ui.ecommerce.adapters.presentation

import android.os.Parcel
import android.os.Parcelable
import vallarel.sdk.domain.entities.marketplace.Order

class ShippingAndInvoice(
    override val order: Order,
    private var orderId: Long = -1
) : OrderValue(order) {
    override val id: Long get() {
        return orderId
    }

    override fun describeContents() = 0

    /**
     * The flags pass through to the nested Order, so it sees the same write context as this
     * object.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeParcelable(order, flags)
        out.writeLong(orderId)
    }

    class ShippingAndInvoiceParcelCreator : Parcelable.Creator<ShippingAndInvoice> {
        /**
         * Uses this class's class loader to rebuild the Order. A null result fails the cast with
         * an exception instead of producing an empty entry.
         */
        override fun createFromParcel(parcel: Parcel) =
            ShippingAndInvoice(
                parcel.readParcelable<Order>(ShippingAndInvoice::class.java.classLoader) as Order,
                parcel.readLong()
            )

        override fun newArray(size: Int): Array<ShippingAndInvoice?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ShippingAndInvoice> = ShippingAndInvoiceParcelCreator()
    }
}
