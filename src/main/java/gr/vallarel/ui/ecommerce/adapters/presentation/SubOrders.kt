/*
 * Sub-order variant of OrderValue that carries an Order, its own orderId and one SubOrder. These
 * are parcelled as the Order, the Long and the SubOrder, and SubOrdersParcelCreator reads them
 * back in that order. It is the only variant with a third field, so it also overrides toString to
 * show both ids.
 */
package gr.vallarel.ui.ecommerce.adapters.presentation

import android.os.Parcel
import android.os.Parcelable
import vallarel.sdk.domain.entities.marketplace.Order
import vallarel.sdk.domain.entities.marketplace.SubOrder

class SubOrders(
    override val order: Order,
    private var orderId: Long = -1,
    val subOrder: SubOrder
) : OrderValue(order) {
    override val id: Long get() {
        return orderId
    }

    override fun toString(): String {
        return "OrderValue(orderId='${order.id}' subOrderId='${subOrder.id}')"
    }

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeParcelable(order, flags)
        out.writeLong(orderId)
        out.writeParcelable(subOrder, flags)
    }

    class SubOrdersParcelCreator : Parcelable.Creator<SubOrders> {
        /**
         * The Long sits between the two parcelables, so reading the SubOrder before it would
         * misalign the stream.
         */
        override fun createFromParcel(parcel: Parcel) =
            SubOrders(
                parcel.readParcelable<Order>(SubOrders::class.java.classLoader) as Order,
                parcel.readLong(),
                parcel.readParcelable<SubOrder>(SubOrders::class.java.classLoader) as SubOrder
            )

        override fun newArray(size: Int): Array<SubOrders?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SubOrders> = SubOrdersParcelCreator()
    }
}
