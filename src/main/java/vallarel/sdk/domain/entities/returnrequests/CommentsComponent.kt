/*
 * Holds a free-text comment entered by the user, which is valid only when non-empty, along with a
 * maximum length exposed through getMaxLength. The text sits in a private mutable field that
 * setUserInput replaces and value reads back, so value always reflects the last input. Equality
 * and hashing use only id. Instances are parceled field by field, and CREATOR passes values by
 * position, so its read order must match both writeToParcel and the constructor's parameter order.
 */
package vallarel.sdk.domain.entities.returnrequests

import android.os.Parcel
import android.os.Parcelable

/**
 * Texts comments related to the return request line item group and is customized by the user.
 */
class CommentsComponent(
    override val componentKey: String,
    override val isMandatory: Boolean,
    override val componentType: ComponentStatus?,
    override val componentPosition: RrComponentPosition,
    override val peripheralContent: PeripheralContent,
    override val nonFilledError: String,
    private val maxLength: Int,
    private var userInput: String
) : RrParentComponent<String>(
    componentKey = componentKey,
    isMandatory = isMandatory,
    componentType = componentType,
    componentPosition = componentPosition,
    peripheralContent = peripheralContent,
    nonFilledError = nonFilledError
) {

    override val value: String
        get() = userInput

    override val isValid: Boolean
        get() = value.isNotEmpty()

    /**
     * Only reports the limit; setUserInput stores the text as given without checking it against
     * maxLength.
     */
    fun getMaxLength() = maxLength

    fun getUserInput() = userInput

    /**
     * Replaces the whole text, so an empty string makes isValid false again.
     */
    fun setUserInput(userSelection: String) {
        userInput = userSelection
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CommentsComponent) return false
        return id == other.id
    }

    override fun hashCode(): Int {
        return id.toInt()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(componentKey)
        out.writeInt(if (isMandatory) 1 else 0)

        componentType?.let {
            out.writeInt(1)
            out.writeString(componentType.name)
        } ?: out.writeInt(0)
        componentPosition.writeToParcel(out, flags)
        out.writeParcelable(peripheralContent, flags)
        out.writeString(nonFilledError)
        // maxLength and userInput are written last and are read in that order as the final two
        // constructor arguments.
        out.writeInt(maxLength)
        out.writeString(userInput)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CommentsComponent> =
            object : Parcelable.Creator<CommentsComponent> {
                override fun createFromParcel(parcel: Parcel): CommentsComponent {
                    // Arguments are positional, so reading one field out of order would shift
                    // every later value into the wrong parameter.
                    return CommentsComponent(
                        parcel.readString()!!,
                        parcel.readInt() != 0,
                        parcel.readInt()
                            .takeIf { i -> i != 0 }
                            ?.let { ComponentStatus.valueOf(parcel.readString()!!) },
                        RrComponentPosition.CREATOR.createFromParcel(parcel),
                        parcel.readParcelable<PeripheralContent>(CommentsComponent::class.java.classLoader)!!,
                        parcel.readString()!!,
                        parcel.readInt(),
                        parcel.readString()!!
                    )
                }

                override fun newArray(size: Int): Array<CommentsComponent?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
