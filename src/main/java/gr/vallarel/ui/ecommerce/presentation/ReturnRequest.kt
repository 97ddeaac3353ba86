/*
 * Bundles an Order and a long identifier as the ReturnRequest variant of OrderValue. It writes
 * both to a Parcel and restores them through the Creator in the same order.
 */
package gr.vallarel.ui.ecommerce.presentation

import android.os.Parcel
import android.os.Parcelable
import vallarel.sdk.domain.entities.marketplace.Order

class ReturnRequest(
        override val order: Order,
        override val baseObjectId: Long
    ) : OrderValue(order) {

    override val id: Long get() = baseObjectId

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(order, flags)
        dest.writeLong(baseObjectId)
    }

    class Creator : Parcelable.Creator<ReturnRequest> {
        /**
         * Reads the Order with this class's own class loader and then the long. Swapping the two
         * reads would misalign the parcel stream.
         */
        override fun createFromParcel(parcel: Parcel) =
                ReturnRequest(parcel.readParcelable(ReturnRequest::class.java.classLoader)!!, parcel.readLong())

        override fun newArray(size: Int) = arrayOfNulls<ReturnRequest>(size)
    }

    companion object {
        @Suppress("unused")
        @JvmField
        val CREATOR: Parcelable.Creator<ReturnRequest> = Creator()
    }
}
