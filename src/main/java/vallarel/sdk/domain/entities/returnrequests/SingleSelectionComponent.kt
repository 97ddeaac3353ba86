/*
 * A Boolean component that is valid only when its selection is true, with the selection stored as
 * a nullable flag that stays null until setSelected is called. Parceling keeps that three-way
 * state (unset, false, true) intact. The fields are written and read back in the same fixed order,
 * and identity rests only on id.
 */
package vallarel.sdk.domain.entities.returnrequests

import android.os.Parcel
import android.os.Parcelable

class SingleSelectionComponent(
    override val componentKey: String,
    override val isMandatory: Boolean,
    override val componentType: ComponentStatus?,
    override val componentPosition: RrComponentPosition,
    override val peripheralContent: PeripheralContent,
    override val nonFilledError: String,
    private var selected: Boolean?
) : RrParentComponent<Boolean>(
    componentKey = componentKey,
    isMandatory = isMandatory,
    componentType = componentType,
    componentPosition = componentPosition,
    peripheralContent = peripheralContent,
    nonFilledError = nonFilledError
) {

    /**
     * An unset selection (null) counts as false, so a fresh component is not valid.
     */
    override val isValid: Boolean
        get() = selected ?: false

    /**
     * Callers cannot tell unset from false through value; both read as false.
     */
    override val value: Boolean get() = selected ?: false

    fun setSelected(value: Boolean) {
        selected = value
    }

    override fun equals(other: Any?): Boolean = other is SingleSelectionComponent && (this === other || id == other.id)

    override fun hashCode(): Int {
        return id.toInt()
    }

    /**
     * The order of writes here must match the argument order in createFromParcel.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(componentKey)
        out.writeInt(if (isMandatory) 1 else 0)
        if (componentType == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeString(componentType.name)
        }
        componentPosition.writeToParcel(out, flags)
        out.writeParcelable(peripheralContent, flags)
        out.writeString(nonFilledError)
        // The nullable flag takes one or two ints: null writes 0; true writes 1 then 1; false
        // writes 1 then 0.
        if (selected == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if (selected!!) 1 else 0)
        }
    }

    override fun describeContents() = 0

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<SingleSelectionComponent> = object : Parcelable.Creator<SingleSelectionComponent> {

            override fun createFromParcel(parcel: Parcel): SingleSelectionComponent {
                // Kotlin evaluates the arguments left to right, so the inline reads consume the
                // parcel in the same order writeToParcel produced.
                return SingleSelectionComponent(
                    parcel.readString()!!,
                    parcel.readInt() != 0,
                    if (parcel.readInt() == 0) null else ComponentStatus.valueOf(parcel.readString()!!),
                    RrComponentPosition.CREATOR.createFromParcel(parcel),
                    parcel.readParcelable<PeripheralContent>(SingleSelectionComponent::class.java.classLoader)!!,
                    parcel.readString()!!,
                    if (parcel.readInt() == 0) null else parcel.readInt() != 0
                )
            }

            override fun newArray(size: Int): Array<SingleSelectionComponent?> {
                return arrayOfNulls(size)
            }

        }
    }
}
