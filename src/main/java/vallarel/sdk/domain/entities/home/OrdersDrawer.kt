/*
 * Holds an orders drawer and carries it through a Parcel: the action it triggers, a title, the
 * order items to list and the call-to-action text. writeToParcel writes the action as a nested
 * Parcelable, then the title inline, then the order count followed by each item as a Parcelable,
 * then the call-to-action text. OrdersDrawerCreator reads the fields back in that same order, so
 * the two must change together. Equality and hashing cover all four fields, and the list is
 * compared element by element.
 */
package vallarel.sdk.domain.entities.home

import android.os.Parcel
import android.os.Parcelable

import vallarel.sdk.action.Action
import vallarel.sdk.domain.entities.RootObject
import vallarel.sdk.domain.entities.common.ContentSectionItem
import vallarel.sdk.domain.entities.common.NonBlankString

class OrdersDrawer(
    val action: Action,
    val title: NonBlankString,
    val orders: List<ContentSectionItem>,
    val ctaText: NonBlankString
) : RootObject
{
    companion object
    {
        @JvmField
        val CREATOR: Parcelable.Creator<OrdersDrawer> = OrdersDrawerCreator()
    }

    override fun describeContents(): Int
    {
        return 0
    }

    override fun equals(other: Any?): Boolean
    {

        if (this === other)
            return true

        if (other !is OrdersDrawer)
            return false

        if (action != other.action)
            return false

        if (title != other.title)
            return false

        if (orders != other.orders)
            return false

        if (ctaText != other.ctaText)
            return false

        return true
    }

    override fun hashCode(): Int
    {
        var result = action.hashCode()
        result = 31 * result + title.hashCode()
        // The list's hash depends on the order of its items, so the same orders in a different
        // order usually hash differently.
        result = 31 * result + orders.hashCode()
        result = 31 * result + ctaText.hashCode()
        return result
    }

    override fun toString(): String
    {
        return "OrdersDrawer(action=$action, title=$title, orders=$orders, ctaText=$ctaText)"
    }



    override fun writeToParcel(
        dest: Parcel,
        flags: Int
    )
    {
        dest.writeParcelable(action, flags)

        title.writeToParcel(dest, flags)

        // The count tells the reader how many items follow; an empty list writes 0 and no items.
        dest.writeInt(orders.count())
        orders.forEach { dest.writeParcelable(it, flags) }

        ctaText.writeToParcel(dest, flags)
    }

    class OrdersDrawerCreator: Parcelable.Creator<OrdersDrawer>
    {
        override fun createFromParcel(
            parcel: Parcel
        ): OrdersDrawer
        {
            // The !! throws if the parcel holds null where the action is expected.
            val action: Action = parcel.readParcelable(OrdersDrawer::class.java.classLoader)!!

            val title = NonBlankString.CREATOR.createFromParcel(parcel)

            val orderCount = parcel.readInt()
            @Suppress("UNCHECKED_CAST")
            val orders = List(orderCount) {
                parcel.readParcelable<ContentSectionItem>(OrdersDrawer::class.java.classLoader)
            } as List<ContentSectionItem>

            // The call-to-action text is read last because writeToParcel writes it after the
            // items.
            val ctaText = NonBlankString.CREATOR.createFromParcel(parcel)

            return OrdersDrawer(
                action,
                title,
                orders,
                ctaText
            )
        }

        override fun newArray(size: Int): Array<OrdersDrawer?>
        {
            return arrayOfNulls(size)
        }
    }
}
