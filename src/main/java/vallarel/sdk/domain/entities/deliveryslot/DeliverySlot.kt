/*
 * Represents one delivery slot with an id, a label, selection and availability states and an
 * optional shipping cost label. Equality and hashing cover all five fields. In the parcel the id
 * comes first, then the label, then the two booleans as ints, then a presence flag followed by the
 * optional label. createFromParcel reads the values back in exactly that order.
 */
package vallarel.sdk.domain.entities.deliveryslot

import android.os.Parcel
import android.os.Parcelable
import vallarel.sdk.domain.entities.RootObject
import vallarel.sdk.domain.entities.common.NonBlankString

class DeliverySlot internal constructor(
    val id: NonBlankString,
    val label: NonBlankString,
    val isSelected: Boolean,
    val isAvailable: Boolean,
    val shippingCostLabel: NonBlankString?
) : RootObject {

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DeliverySlot) return false
        if (id != other.id) return false
        if (label != other.label) return false
        if (isSelected != other.isSelected) return false
        if (isAvailable != other.isAvailable) return false
        // The slots are equal here when both labels are null, or when both are set and equal. If
        // one is null and the other is set, the slots differ.
        if (!if (shippingCostLabel == null) other.shippingCostLabel == null
            else other.shippingCostLabel != null && shippingCostLabel == other.shippingCostLabel
        ) return false
        return true
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + label.hashCode()
        result = 31 * result + isSelected.hashCode()
        result = 31 * result + isAvailable.hashCode()
        // A null shipping cost label adds 0, which keeps hashCode consistent with equals in the
        // null case.
        result = 31 * result + (shippingCostLabel?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "DeliverySlot(id=$id, label=$label, isSelected=$isSelected, isAvailable=$isAvailable, shippingCostLabel=$shippingCostLabel)"
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        id.writeToParcel(dest, flags)
        label.writeToParcel(dest, flags)
        // Booleans are sent as ints: true becomes 1 and false becomes 0, and the reader treats any
        // nonzero value as true.
        dest.writeInt(if (isSelected) 1 else 0)
        dest.writeInt(if (isAvailable) 1 else 0)
        if (shippingCostLabel != null) {
            dest.writeInt(1)
            shippingCostLabel.writeToParcel(dest, flags)
        } else {
            dest.writeInt(0)
        }
    }

    companion object CREATOR : Parcelable.Creator<DeliverySlot> {
        /**
         * Named arguments are evaluated in the order listed, which matches the write order: id,
         * label, isSelected, isAvailable, then the flag and the optional label.
         */
        override fun createFromParcel(parcelIn: Parcel): DeliverySlot {
            return DeliverySlot(
                id = NonBlankString.CREATOR.createFromParcel(parcelIn),
                label = NonBlankString.CREATOR.createFromParcel(parcelIn),
                isSelected = parcelIn.readInt() != 0,
                isAvailable = parcelIn.readInt() != 0,
                shippingCostLabel = if (parcelIn.readInt() != 0) NonBlankString.CREATOR.createFromParcel(parcelIn) else null
            )
        }

        override fun newArray(size: Int): Array<DeliverySlot?> {
            return arrayOfNulls(size)
        }
    }
}
