/*
 * Holds a return-request form field whose answer is an integer quantity, stored in the mutable
 * selectedValue and exposed as the component's value. setQuantity accepts only numbers inside the
 * min..max bounds carried by the peripheral content, and isValid reports whether a positive
 * quantity is held. The class round-trips through a Parcel: CREATOR must read fields in exactly
 * the order writeToParcel writes them, with the position and peripheral content formats nested in
 * between.
 */
package vallarel.sdk.domain.entities.returnrequests

import android.os.Parcel
import android.os.Parcelable

class QuantityCounterComponent(
    override val componentKey: String,
    override val isMandatory: Boolean,
    override val componentType: ComponentStatus?,
    override val componentPosition: RrComponentPosition,
    override val peripheralContent: QuantityCounterPeripheralContent,
    override val nonFilledError: String,
    var selectedValue: Int,
) : RrParentComponent<Int>(
    componentKey = componentKey,
    isMandatory = isMandatory,
    componentType = componentType,
    componentPosition = componentPosition,
    peripheralContent = peripheralContent,
    nonFilledError = nonFilledError,
) {

    /**
     * Checks only that the quantity is positive, not the bounds, so a quantity of 0 counts as not
     * filled even when min is 0.
     */
    override val isValid: Boolean
        get() = selectedValue > 0

    override val value: Int
        get() = selectedValue

    // Values outside the allowed range are ignored.
    fun setQuantity(quantity: Int) {
        // Both bounds are inclusive: with min 1 and max 5, setQuantity(5) stores 5, while
        // setQuantity(6) leaves the earlier value in place.
        if (quantity >= peripheralContent.min &&
            quantity <= peripheralContent.max
        ) {
            selectedValue = quantity
        }
    }

    companion object {

        @JvmField
        val CREATOR = object : Parcelable.Creator<QuantityCounterComponent> {
            // The status is read behind the presence flag that writeToParcel emits: 0 means no
            // status and no name follows, otherwise the enum name is read and resolved with
            // valueOf.
            override fun createFromParcel(parcel: Parcel) = QuantityCounterComponent(
                parcel.readString()!!,
                parcel.readInt() != 0,
                if (parcel.readInt() != 0) ComponentStatus.valueOf(parcel.readString()!!) else null,
                RrComponentPosition.CREATOR.createFromParcel(parcel),
                QuantityCounterPeripheralContent.CREATOR.createFromParcel(parcel),
                parcel.readString()!!,
                parcel.readInt()
            )

            override fun newArray(size: Int) = arrayOfNulls<QuantityCounterComponent>(size)
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
        writeString(componentKey)
        writeInt(if (isMandatory) 1 else 0)
        if (componentType == null) writeInt(0) else {
            writeInt(1)
            writeString(componentType!!.name)
        }
        componentPosition.writeToParcel(out, flags)
        peripheralContent.writeToParcel(out, flags)
        writeString(nonFilledError)
        writeInt(selectedValue)
        Unit
    }

    override fun equals(other: Any?) =
        other is QuantityCounterComponent && (this === other || baseObjectId == other.baseObjectId)

    override fun hashCode() = baseObjectId.toInt()
}
