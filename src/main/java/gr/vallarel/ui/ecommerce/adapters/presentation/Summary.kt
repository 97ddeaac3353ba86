/*
 * Summary variant of OrderValue that wraps an Order with a separately given orderId. It writes
 * both to a Parcel as the Order and then the Long.
 */
package gr.vallarel.ui.ecommerce.adapters.presentation

import android.os.Parcel
import android.os.Parcelable
import vallarel.sdk.domain.entities.marketplace.Order

class Summary(
    override val order: Order,
    private var orderId: Long = -1
) : OrderValue(order) {

    /**
     * Returns orderId, which stays -1 unless the caller supplies it, while toString still prints
     * order.id.
     */
    override val id: Long get() {
        return orderId
    }

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeParcelable(order, flags)
        out.writeLong(orderId)
    }

    class SummaryParcelCreator : Parcelable.Creator<Summary> {
        override fun createFromParcel(parcel: Parcel) =
            Summary(
                parcel.readParcelable<Order>(Summary::class.java.classLoader) as Order,
                parcel.readLong()
            )

        /**
         * Only allocates a null-filled array of the requested size, for array reads from a Parcel.
         */
        override fun newArray(size: Int): Array<Summary?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Summary> = SummaryParcelCreator()
    }
}
