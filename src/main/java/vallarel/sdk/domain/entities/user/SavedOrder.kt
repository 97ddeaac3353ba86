/*
 * Represents a user's order with its costs, shop reference, line items and an optional Shop, and
 * flattens it all into a Parcel. Line items are written as a count followed by each item inline.
 * The optional shop uses a 0/1 presence flag. CREATOR rebuilds the object by reading the same
 * sequence, so the layouts of SavedOrder, LineItemSavedOrder and Shop must stay in step.
 */
package vallarel.sdk.domain.entities.user

import android.os.Parcel
import android.os.Parcelable
import vallarel.sdk.domain.entities.BaseObject
import vallarel.sdk.domain.entities.shop.Shop

/**
 * A model class that represents a user's order.
 */
class SavedOrder(
    /** Unique id of order. */
    override val baseObjectId: Long,
    /** Order date and time.  */
    val date: String,
    val productsCost: Double,
    val shippingCost: Double,
    val totalCost: Double,
    val shopId: Long,
    val orderCode: String,
    /** List of the order's purchased items  */
    val lineItemSavedOrders: List<LineItemSavedOrder>,
    val shop: Shop?
) : BaseObject {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(baseObjectId)
        dest.writeString(date)
        dest.writeDouble(productsCost)
        dest.writeDouble(shippingCost)
        dest.writeDouble(totalCost)
        dest.writeLong(shopId)
        dest.writeString(orderCode)
        // The size prefix tells the reader how many inline items follow. With zero items, only
        // this 0 is written.
        dest.writeInt(lineItemSavedOrders.size)
        // Each item writes its own fields directly, with no per-item marker. Every item must be
        // read back fully before the next one starts.
        lineItemSavedOrders.forEach { it.writeToParcel(dest, flags) }
        // Flag 0 means no shop follows, and 1 means Shop fields come next.
        if (shop == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            shop.writeToParcel(dest, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<SavedOrder> {
            override fun createFromParcel(parcel: Parcel) = SavedOrder(
                parcel.readLong(),
                parcel.readString()!!,
                parcel.readDouble(),
                parcel.readDouble(),
                parcel.readDouble(),
                parcel.readLong(),
                parcel.readString()!!,
                mutableListOf<LineItemSavedOrder>().apply {
                    (0 until parcel.readInt()).forEach {
                        // The range's bound is read once, so the count is consumed before any
                        // item. Three items mean three consecutive createFromParcel calls.
                        add(LineItemSavedOrder.CREATOR.createFromParcel(parcel))
                    }
                },
                if (parcel.readInt() == 0) null else Shop.CREATOR.createFromParcel(parcel)
            )

            // Creates a null-filled array of the requested size for the Parcelable framework.
            override fun newArray(size: Int): Array<SavedOrder?> = arrayOfNulls(size)
        }
    }
}
