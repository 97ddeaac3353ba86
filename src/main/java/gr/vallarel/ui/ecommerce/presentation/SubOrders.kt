/*
 * Adds a private SubOrder to the Order and the long identifier. It writes all three values to a
 * Parcel and reads them back in the same order.
 */
package gr.vallarel.ui.ecommerce.presentation

import android.os.Parcel
import android.os.Parcelable
import vallarel.sdk.domain.entities.marketplace.Order
import vallarel.sdk.domain.entities.marketplace.SubOrder

class SubOrders(
    override val order: Order,
    override val baseObjectId: Long,
    private val subOrder: SubOrder
) : OrderValue(order) {

    override val id: Long get() = baseObjectId

    override fun describeContents() = 0

    /**
     * Extends the parent's toString with the sub-order id, so entries of the same order print
     * differently.
     */
    override fun toString() = "OrderValue(orderId='${order.id}' subOrderId='${subOrder.id}')"

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(order, flags)
        dest.writeLong(baseObjectId)
        dest.writeParcelable(subOrder, flags)
    }

    class Creator : Parcelable.Creator<SubOrders> {
        /**
         * Both readParcelable calls use the same loader. Only position decides which value becomes
         * the Order and which the SubOrder, so the reads must follow the write order.
         */
        override fun createFromParcel(parcel: Parcel) =
            SubOrders(
                    parcel.readParcelable(SubOrders::class.java.classLoader)!!,
                    parcel.readLong(),
                    parcel.readParcelable(SubOrders::class.java.classLoader)!!
            )

        override fun newArray(size: Int) = arrayOfNulls<SubOrders>(size)
    }

    companion object {
        @Suppress("unused")
        @JvmField
        val CREATOR: Parcelable.Creator<SubOrders> = Creator()
    }
}
