/*
 * Lets an action paired with an order cross an Android Parcel as a content section item, and the
 * writer and ItemCreator must use the same field order.
 */
package vallarel.sdk.domain.entities.order

import android.os.Parcel
import android.os.Parcelable
import vallarel.sdk.action.Action
import vallarel.sdk.domain.entities.common.ContentSectionItem
import vallarel.sdk.domain.entities.marketplace.Order

class OrderSectionItem(
    override val action: Action,
    private val order: Order
) : ContentSectionItem {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(action, flags)
        // The order is written inline without a class name, so the reader must call Order.CREATOR
        // directly rather than readParcelable.
        order.writeToParcel(dest, flags)
    }

    class ItemCreator : Parcelable.Creator<OrderSectionItem> {

        override fun createFromParcel(parcel: Parcel) = OrderSectionItem(
            action = parcel.readParcelable<Action>(OrderSectionItem::class.java.classLoader) as Action,
            order = Order.CREATOR.createFromParcel(parcel)
        )

        override fun newArray(size: Int): Array<OrderSectionItem?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<OrderSectionItem> = ItemCreator()
    }
}
