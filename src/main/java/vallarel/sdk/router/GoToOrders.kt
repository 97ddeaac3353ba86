package vallarel.sdk.router

import android.os.Parcel
import android.os.Parcelable
import vallarel.sdk.domain.entities.order.OrdersTab

/**
 * RouteKey that can be given to Router to navigate to Orders screen
 * with a tab selected according to [ordersTab]
 */
data class GoToOrders(
    val ordersTab: List<OrdersTab>,
) : RouteKey() {
    /**
     * Equality comes from the data class over ordersTab; only this serialization is custom.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            writeInt(ordersTab.size)
            ordersTab.forEach { it.writeToParcel(dest, flags) }
        }
    }

    class OrdersCreator : Parcelable.Creator<GoToOrders> {
        /**
         * The count is read first, then that many tabs are read sequentially.
         */
        override fun createFromParcel(parcel: Parcel): GoToOrders {
            return GoToOrders(
                List(parcel.readInt()) {
                    OrdersTab.CREATOR.createFromParcel(parcel)
                }
            )
        }

        override fun newArray(size: Int) = arrayOfNulls<GoToOrders>(size)
    }

    companion object {
        @JvmField
        val CREATOR = OrdersCreator()
    }
}
