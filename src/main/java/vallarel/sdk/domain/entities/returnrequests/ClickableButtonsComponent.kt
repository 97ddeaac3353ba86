/*
 * Models a group of selectable buttons whose value is the valueKey of the currently selected
 * option, or an empty string when none is selected. An option may carry a nested size dialog, and
 * when the selected option has one, validity also needs at least one selected dialog option.
 * Selection state lives in each option's optionState. setUserSelection and applyUserSelection
 * change the shared option list in place, and value, selectedDialog and isValid are recomputed
 * from it on every read. Parceling writes the option count followed by each option, and CREATOR
 * reads them back in the same order.
 */
package vallarel.sdk.domain.entities.returnrequests

import android.os.Parcel
import android.os.Parcelable

/**
 * A collection of buttons, where each button has pre-defined label.
 */
class ClickableButtonsComponent(
    override val componentKey: String,
    override val isMandatory: Boolean,
    override val componentType: ComponentStatus?,
    override val componentPosition: RrComponentPosition,
    override val peripheralContent: PeripheralContent,
    override val mainContent: List<RrComponentOption>,
    override val nonFilledError: String
) : ButtonsComponent(
    componentKey,
    isMandatory,
    componentType,
    componentPosition,
    peripheralContent,
    mainContent,
    nonFilledError
) {

    /**
     * Retrieves this component's value; the value of the selected button.
     */
    override val value: String
        get() = mainContent.firstOrNull { it.optionState.isCurrentlySelected() }
            ?.valueKey
            .orEmpty()

    /**
     * For example, a selected option without a dialog is valid, while a selected option with a
     * dialog is valid only once one of the dialog's options is selected.
     */
    override val isValid: Boolean
        get() = value.isNotEmpty() &&
            // If a dialog component is available for the selected option, proceed with validation of its selections
            (!hasSelectedDialog || getDialogOptionValues().isNotEmpty())

    /**
     * Returns the selected dialog's options which the user has selected.
     */
    fun getDialogOptionValues(): List<String> =
        if (value.isEmpty()) {
            listOf()
        } else {
            // Yields an empty list when the selected option has no size dialog.
            selectedDialog?.options
                .orEmpty()
                .filter { it.optionState.isCurrentlySelected() }
                .map { it.valueKey }
        }

    /**
     * Null when no option both matches value and reports a size dialog.
     */
    val selectedDialog: SizeDialogComponent?
        get() = mainContent.firstOrNull { it.valueKey == value && it.hasSizeDialogComponent() }
            ?.nestedComponent as SizeDialogComponent?

    val hasSelectedDialog: Boolean
        get() = selectedDialog != null

    /**
     * Calling it twice with the same key selects and then clears that option, leaving value empty.
     * For example, with A selected, setUserSelection("A") leaves every option unselected.
     */
    override fun setUserSelection(userSelection: String) {
        mainContent.forEach { option ->
            option.resetNestedOptions(userSelection)
            // Toggle the option whose valueKey equals userSelection; every other option ends up unselected
            option.optionState.setCurrentlySelected(
                !option.optionState.isCurrentlySelected() && option.valueKey == userSelection
            )
        }
    }

    /**
     * Passes [userSelection] to the options that have a size dialog and unselects all other options.
     */
    fun applyUserSelection(userSelection: String) {
        mainContent.forEach { option ->
            if (option.hasSizeDialogComponent()) {
                // Options with a size dialog are passed the key as it is, and their selected state
                // is left to selectOption.
                option.selectOption(userSelection)
            } else {
                option.optionState.setCurrentlySelected(false)
            }
        }
    }

    /**
     * Equality and hashing rely only on id, so two instances with different selections still
     * compare equal when their ids match.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ClickableButtonsComponent) return false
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

        // The count must come before the options because CREATOR sizes the list from it before
        // reading each option.
        out.writeInt(mainContent.size)
        mainContent.forEach { option -> option.writeToParcel(out, flags) }
        out.writeString(nonFilledError)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ClickableButtonsComponent> =
            object : Parcelable.Creator<ClickableButtonsComponent> {
                override fun createFromParcel(parcel: Parcel): ClickableButtonsComponent {
                    return ClickableButtonsComponent(
                        componentKey = parcel.readString()!!,
                        isMandatory = (parcel.readInt() != 0),
                        componentType = parcel.readInt()
                            .takeIf { i -> i != 0 }
                            ?.let { ComponentStatus.valueOf(parcel.readString()!!) },
                        componentPosition = RrComponentPosition.CREATOR.createFromParcel(parcel),
                        peripheralContent = parcel.readParcelable<PeripheralContent>(ClickableButtonsComponent::class.java.classLoader)!!,
                        mainContent = List(parcel.readInt()
                        ) { RrComponentOption.CREATOR.createFromParcel(parcel) },
                        nonFilledError = parcel.readString()!!
                    )
                }

                override fun newArray(size: Int): Array<ClickableButtonsComponent?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
