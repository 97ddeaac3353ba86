/*
 * Wraps an Order with its own orderId as the cancel variant of OrderValue. writeToParcel stores
 * the Order and then the Long, and CREATOR rebuilds them in that same order.
 */
package gr.vallarel.ui.ecommerce.adapters.presentation

import android.os.Parcel
import android.os.Parcelable
import vallarel.sdk.domain.entities.marketplace.Order

class Cancel(
    override val order: Order,
    private var orderId: Long = -1
) : OrderValue(order) {

    /**
     * Reports orderId, not order.id, so Cancel(order) with no second argument gives -1.
     */
    override val id: Long get() {
        return orderId
    }

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeParcelable(order, flags)
        out.writeLong(orderId)
    }

    class CancelParcelCreator : Parcelable.Creator<Cancel> {
        /**
         * Reads fields in the order writeToParcel wrote them. The cast throws if the Order comes
         * back null.
         */
        override fun createFromParcel(parcel: Parcel) =
            Cancel(
                parcel.readParcelable<Order>(Cancel::class.java.classLoader) as Order,
                parcel.readLong()
            )

        override fun newArray(size: Int): Array<Cancel?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Cancel> = CancelParcelCreator()
    }
}
