/*
 * Carries an Order and a separately passed orderId as the return-request variant of OrderValue,
 * and round-trips both through a Parcel.
 */
package gr.vallarel.ui.ecommerce.adapters.presentation

import android.os.Parcel
import android.os.Parcelable
import vallarel.sdk.domain.entities.marketplace.Order

class ReturnRequest(
    override val order: Order,
    private var orderId: Long = -1
) : OrderValue(order) {

    /**
     * Defaults to -1 when no orderId is passed, and is independent of order.id.
     */
    override val id: Long get() {
        return orderId
    }

    override fun describeContents() = 0

    /**
     * The Order goes first and the Long second. ReturnRequestParcelCreator must read them in this
     * same order, or the fields shift.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeParcelable(order, flags)
        out.writeLong(orderId)
    }

    class ReturnRequestParcelCreator : Parcelable.Creator<ReturnRequest> {
        override fun createFromParcel(parcel: Parcel) =
            ReturnRequest(
                parcel.readParcelable<Order>(ReturnRequest::class.java.classLoader) as Order,
                parcel.readLong()
            )

        override fun newArray(size: Int): Array<ReturnRequest?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ReturnRequest> = ReturnRequestParcelCreator()
    }
}
