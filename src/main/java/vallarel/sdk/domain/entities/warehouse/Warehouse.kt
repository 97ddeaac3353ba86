/*
 * Holds per-size stock entries and answers, as a ReturnAvailability, whether one size or the
 * product as a whole can be bought. Items are parcelled as a count followed by each item's own
 * fields, and createFromParcel reads them back in that order through WarehouseItem.CREATOR.
 */
package vallarel.sdk.domain.entities.warehouse

import android.os.Parcel
import android.os.Parcelable
import java.util.ArrayList
import order.returns.ReturnAvailability
import order.returns.ReturnAvailability.NO
import order.returns.ReturnAvailability.YES
import order.returns.ReturnAvailability.YES_BUT_OUT_OF_STOCK
import order.returns.ReturnAvailability.YES_BUT_USER_REACHED_QUANTITY_LIMIT
import vallarel.sdk.domain.entities.RootObject
import vallarel.sdk.domain.entities.sizes.Size

class Warehouse(private val warehouseItems: List<WarehouseItem>) : RootObject {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeInt(warehouseItems.size)
            warehouseItems.forEach { item ->
                item.writeToParcel(this, flags)
            }
        }
    }

    /**
     * Uses the first item whose id equals the size's id, and falls back to NO when there is no
     * match or the list is empty.
     */
    fun getPurchasabilityFor(size: Size): ReturnAvailability =
        warehouseItems.firstOrNull { it.id == size.id }
            ?.purchasability ?: NO

    /**
     * Reduces all items to one value: YES when any item is YES, the limit value when every item
     * has it, the out-of-stock value when every item has it, and otherwise NO, including for an
     * empty list. For example, one out-of-stock item plus one limit-reached item matches no branch
     * and yields NO.
     */
    fun getOverallPurchasability(): ReturnAvailability =
        when {
            warehouseItems.any { it.purchasability != NO } &&
                    warehouseItems.any { it.purchasability != YES_BUT_OUT_OF_STOCK } &&
                    warehouseItems.any { it.purchasability != YES_BUT_USER_REACHED_QUANTITY_LIMIT } &&
                    warehouseItems.any { it.purchasability == YES } -> YES
            warehouseItems.any { it.purchasability != NO } &&
                    warehouseItems.any { it.purchasability != YES_BUT_OUT_OF_STOCK } &&
                    warehouseItems.none { it.purchasability != YES_BUT_USER_REACHED_QUANTITY_LIMIT } ->
                YES_BUT_USER_REACHED_QUANTITY_LIMIT
            warehouseItems.any { it.purchasability != NO } &&
                    warehouseItems.none { it.purchasability != YES_BUT_OUT_OF_STOCK } ->
                YES_BUT_OUT_OF_STOCK
            else -> NO
        }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Warehouse> {
            override fun createFromParcel(parcel: Parcel): Warehouse {
                // The count written first sets how many item records are read next.
                val count = parcel.readInt()
                val warehouseItems = ArrayList<WarehouseItem>(count).apply {
                    repeat(count) { _ ->
                        add(WarehouseItem.CREATOR.createFromParcel(parcel))
                    }
                }
                return Warehouse(warehouseItems)
            }

            override fun newArray(size: Int) = arrayOfNulls<Warehouse>(size)
        }
    }
}
