/*
 * Stores an Order and a long identifier as a Parcelable OrderValue variant. writeToParcel and
 * createFromParcel handle the two fields in matching order, order first.
 */
package gr.vallarel.ui.ecommerce.presentation

import android.os.Parcel
import android.os.Parcelable
import vallarel.sdk.domain.entities.marketplace.Order

class ShippingAndInvoice(
        override val order: Order,
        override val baseObjectId: Long
    ) : OrderValue(order) {

    override val id: Long get() = baseObjectId

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(order, flags)
        dest.writeLong(baseObjectId)
    }

    class Creator : Parcelable.Creator<ShippingAndInvoice> {
        override fun createFromParcel(parcel: Parcel) =
                ShippingAndInvoice(parcel.readParcelable(ShippingAndInvoice::class.java.classLoader)!!, parcel.readLong())

        /**
         * Returns an array of the requested size filled with nulls, which Parcel populates when
         * reading typed arrays; size 3 yields three null slots.
         */
        override fun newArray(size: Int) = arrayOfNulls<ShippingAndInvoice>(size)
    }

    companion object {
        @Suppress("unused")
        @JvmField
        val CREATOR: Parcelable.Creator<ShippingAndInvoice> = Creator()
    }
}
