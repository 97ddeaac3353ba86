/*
 * Pairs an Order with its own orderId as the help-center variant of OrderValue. writeToParcel
 * stores the Order and then the Long, and HelpCenterParcelCreator reads them back in that order.
 */
package gr.vallarel.ui.ecommerce.adapters.presentation

import android.os.Parcel
import android.os.Parcelable
import vallarel.sdk.domain.entities.marketplace.Order

class HelpCenter(
    override val order: Order,
    private var orderId: Long = -1
) : OrderValue(order) {

    override val id: Long get() {
        return orderId
    }

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeParcelable(order, flags)
        out.writeLong(orderId)
    }

    class HelpCenterParcelCreator : Parcelable.Creator<HelpCenter> {
        override fun createFromParcel(parcel: Parcel) =
            HelpCenter(
                parcel.readParcelable<Order>(HelpCenter::class.java.classLoader) as Order,
                parcel.readLong()
            )

        override fun newArray(size: Int): Array<HelpCenter?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<HelpCenter> = HelpCenterParcelCreator()
    }
}
