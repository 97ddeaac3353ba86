/*
 * Groups delivery slots under a name. Equality compares the name and the slot list. In the parcel
 * the name comes first, then the slot count, then each slot in list order. The reader rebuilds
 * each slot with DeliverySlot's own parcel reader, so this layout depends on DeliverySlot's
 * layout.
 */
package vallarel.sdk.domain.entities.deliveryslot

import android.os.Parcel
import android.os.Parcelable
import vallarel.sdk.domain.entities.RootObject
import vallarel.sdk.domain.entities.common.NonBlankString

class DeliverySlotGroup internal constructor(
    val name: NonBlankString,
    val deliverySlots: List<DeliverySlot>
) : RootObject {

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DeliverySlotGroup) return false
        if (name != other.name) return false
        // List equality compares elements one by one and depends on order, so the same slots in a
        // different order make the groups unequal.
        if (deliverySlots != other.deliverySlots) return false
        return true
    }

    override fun hashCode(): Int {
        var result = name.hashCode()
        result = 31 * result + deliverySlots.hashCode()
        return result
    }

    override fun toString(): String {
        return "DeliverySlotGroup(name=$name, deliverySlots=$deliverySlots)"
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        name.writeToParcel(dest, flags)
        // No per-slot presence flag is needed because the list holds no nulls. An empty list
        // writes only 0 and reads back as an empty list.
        dest.writeInt(deliverySlots.size)
        deliverySlots.forEach { slot ->
            slot.writeToParcel(dest, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<DeliverySlotGroup> {
        override fun createFromParcel(parcelIn: Parcel): DeliverySlotGroup {
            val name = NonBlankString.CREATOR.createFromParcel(parcelIn)
            val iterations = parcelIn.readInt()
            val deliverySlots = mutableListOf<DeliverySlot>()
            repeat(iterations) {
                deliverySlots += DeliverySlot.createFromParcel(parcelIn)
            }
            return DeliverySlotGroup(
                name = name,
                deliverySlots = deliverySlots
            )
        }

        override fun newArray(size: Int): Array<DeliverySlotGroup?> {
            return arrayOfNulls(size)
        }
    }
}
