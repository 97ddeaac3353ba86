/*
 * One size's stock entry, matched against Size.id by Warehouse, parcelled as id, quantity cap and
 * purchasability, in that fixed order.
 */
package vallarel.sdk.domain.entities.warehouse

import android.os.Parcel
import android.os.Parcelable
import order.returns.ReturnAvailability
import vallarel.sdk.domain.entities.RootObject

class WarehouseItem(
    val id: String,
    private val maxQuantity: Int,
    val purchasability: ReturnAvailability
) : RootObject {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(id)
            writeInt(maxQuantity)
            // The enum travels by name, so valueOf can rebuild it on read, and it throws
            // IllegalArgumentException for a name ReturnAvailability does not declare.
            writeString(purchasability.name)
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<WarehouseItem> {
            override fun createFromParcel(parcel: Parcel) =
                WarehouseItem(
                    id = parcel.readString()!!,
                    maxQuantity = parcel.readInt(),
                    purchasability = ReturnAvailability.valueOf(parcel.readString()!!)
                )

            override fun newArray(size: Int) = arrayOfNulls<WarehouseItem>(size)
        }
    }
}
