/*
 * A button group where at most one option is marked selected at a time, and the selected option's
 * valueKey becomes the component's value. setUserSelection changes the selection flags held in
 * each option's optionState, and isValid, value and getSelectedValue all read those flags back.
 * writeToParcel and CREATOR carry the settings, options and their state in one fixed field order.
 */
package vallarel.sdk.domain.entities.returnrequests

import android.os.Parcel
import android.os.Parcelable

class SimpleButtonsComponent(
    override val componentKey: String,
    override val isMandatory: Boolean,
    override val componentType: ComponentStatus?,
    override val componentPosition: RrComponentPosition,
    override val peripheralContent: PeripheralContent,
    override val mainContent: List<RrComponentOption>,
    override val nonFilledError: String
) : ButtonsComponent(componentKey, isMandatory, componentType, componentPosition, peripheralContent, mainContent, nonFilledError) {

    /**
     * Valid when some option is selected and its valueKey is non-empty.
     */
    override val isValid: Boolean
        get() = getSelectedValue().isNotEmpty()

    override val value: String
        get() = getSelectedValue()

    fun getSelectedValue(): String {
        // The first selected option wins; with none selected the result is the empty string.
        return mainContent.firstOrNull { it.optionState.isSelected }?.valueKey ?: ""
    }

    override fun setUserSelection(userSelection: String) {
        for (option in mainContent) { // the chosen option toggles its selection, every other option becomes unselected
            // Example with A selected and B not: choosing A gives A false and B false, so tapping
            // it again clears the group; choosing B gives A false and B true.
            option.optionState.isSelected = !option.optionState.isSelected && option.valueKey == userSelection
        }
    }

    /**
     * Identity depends only on id, matching hashCode below.
     */
    override fun equals(other: Any?): Boolean = other is SimpleButtonsComponent && (this === other || id == other.id)

    override fun hashCode(): Int {
        return id.toInt()
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(componentKey)
        out.writeInt(if (isMandatory) 1 else 0)
        // A presence flag comes before the optional enum name, so the reader knows whether a
        // string follows.
        if (componentType == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeString(componentType.name)
        }
        // Position and options are written inline without a class name, so the reader must call
        // their CREATORs directly.
        componentPosition.writeToParcel(out, flags)
        out.writeParcelable(peripheralContent, flags)
        out.writeInt(mainContent.size)
        for (option in mainContent) {
            option.writeToParcel(out, flags)
        }
        out.writeString(nonFilledError)
    }

    override fun describeContents() = 0

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<SimpleButtonsComponent> = object : Parcelable.Creator<SimpleButtonsComponent> {

            override fun createFromParcel(parcel: Parcel): SimpleButtonsComponent {
                val componentKey = parcel.readString()!!
                val isMandatory = parcel.readInt() != 0
                // valueOf throws IllegalArgumentException if the stored name is no longer a
                // ComponentStatus constant.
                val componentType = if (parcel.readInt() == 0) null else ComponentStatus.valueOf(parcel.readString()!!)
                val componentPosition = RrComponentPosition.CREATOR.createFromParcel(parcel)
                val peripheralContent = parcel.readParcelable<PeripheralContent>(SimpleButtonsComponent::class.java.classLoader)!!
                // The option count written earlier sizes the list and bounds the read loop.
                val size = parcel.readInt()
                val mainContent = ArrayList<RrComponentOption>(size)
                for (i in 0 until size) {
                    mainContent.add(RrComponentOption.CREATOR.createFromParcel(parcel))
                }
                val nonFilledError = parcel.readString()!!
                return SimpleButtonsComponent(componentKey, isMandatory, componentType, componentPosition, peripheralContent, mainContent, nonFilledError)
            }

            override fun newArray(size: Int): Array<SimpleButtonsComponent?> {
                return arrayOfNulls(size)
            }

        }
    }
}
