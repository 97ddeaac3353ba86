/*
 * Holds a screen component whose filled-in value is a Long, and lets it be parceled as a
 * Parcelable. The component counts as valid only when that value is above zero. writeToParcel and
 * CREATOR.createFromParcel must handle the same fields in the same order: key, mandatory flag,
 * optional type, position, peripheral content, error text, then value. A change to either side has
 * to be mirrored in the other.
 */
package vallarel.sdk.domain.entities.returnrequests

import android.os.Parcel
import android.os.Parcelable

class AddressComponent(
    override val componentKey: String,
    override val isMandatory: Boolean,
    override val componentType: ComponentStatus?,
    override val componentPosition: RrComponentPosition,
    override val peripheralContent: PeripheralContent,
    override val nonFilledError: String,
    override var value: Long
) : ScreenComponent(
    componentKey,
    isMandatory,
    componentType,
    componentPosition,
    peripheralContent,
    nonFilledError
) {

    /**
     * Zero and negative values both fail; for example, value 0 is invalid while 1 is valid.
     */
    override val isValid: Boolean
        get() = value > 0

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(componentKey)
        out.writeInt(if (isMandatory) 1 else 0)

        // A marker int comes before the optional type: 1 followed by the enum name, or just 0 when
        // the type is null. The reader checks the marker before it reads a name.
        componentType?.let {
            out.writeInt(1)
            out.writeString(componentType.name)
        } ?: out.writeInt(0)
        componentPosition.writeToParcel(out, flags)
        out.writeParcelable(peripheralContent, flags)
        out.writeString(nonFilledError)
        out.writeLong(value)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AddressComponent> =
            object : Parcelable.Creator<AddressComponent> {
                override fun createFromParcel(parcel: Parcel) =
                    AddressComponent(
                        componentKey = parcel.readString()!!,
                        isMandatory = (parcel.readInt() != 0),
                        componentType = parcel.readInt()
                            .takeIf { i -> i != 0 }
                            ?.let { ComponentStatus.valueOf(parcel.readString()!!) },
                        componentPosition = RrComponentPosition.CREATOR.createFromParcel(parcel),
                        peripheralContent = parcel
                            .readParcelable<PeripheralContent>(
                                AddressComponent::class.java.classLoader
                            )!!,
                        nonFilledError = parcel.readString()!!,
                        value = parcel.readLong()
                    )

                override fun newArray(size: Int): Array<AddressComponent?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
