/*
 * One choice inside a return-request form component, which may carry a nested component whose
 * options are its sub-choices. Options are identified by valueKey alone. resetNestedOptions and
 * selectOption change the RrComponentOptionState objects of the nested options in place.
 * selectOption then sets this option's own selected flag from whether any nested option ended up
 * selected.
 */
package vallarel.sdk.domain.entities.returnrequests

import android.os.Parcel
import android.os.Parcelable
import java.util.Objects
import vallarel.sdk.data.rest.model.RootObject

class RrComponentOption(
    val valueKey: String,
    val componentTypeKey: String,
    val optionState: RrComponentOptionState,
    val label: String,
    val hint: String,
    val nestedComponent: RrNestedComponent?
) : RootObject() {

    /**
     * optionState and nestedComponent go through writeParcelable, which records their class, and
     * nestedComponent may be written as null.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(valueKey)
        out.writeString(componentTypeKey)
        out.writeParcelable(optionState, flags)
        out.writeString(label)
        out.writeString(hint)
        out.writeParcelable(nestedComponent, flags)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<RrComponentOption> {
            // The nested component is read without !!, so a null written by writeToParcel comes
            // back as null, while a missing optionState throws.
            override fun createFromParcel(parcel: Parcel): RrComponentOption =
                RrComponentOption(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readParcelable<RrComponentOptionState>(RrComponentOption::class.java.classLoader)!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readParcelable(RrComponentOption::class.java.classLoader)
                )

            override fun newArray(size: Int) = arrayOfNulls<RrComponentOption>(size)
        }
    }

    /**
     * Equality and hashCode use only valueKey, so two options with the same key but different
     * states or labels compare equal.
     */
    override fun equals(other: Any?) =
        other is RrComponentOption && valueKey == other.valueKey

    override fun hashCode() = Objects.hash(valueKey)

    fun resetNestedOptions(parentOptionSelected: String) {
        // if another option of the parent is selected, deselect the options of the nested component
        if (nestedComponent != null && parentOptionSelected != valueKey) {
            nestedComponent.options.forEach { it.optionState.isSelected = false }
        }
    }

    fun hasSizeDialogComponent(): Boolean = nestedComponent is SizeDialogComponent

    fun selectOption(userSelection: String) {
        // This works as a toggle: an option ends up selected only if its key matches and it was
        // not already selected, and every other option is cleared. Example: with A selected,
        // selecting "A" leaves A and B off, and selecting "B" turns on only B. It throws if
        // nestedComponent is null.
        nestedComponent!!.options.forEach { option -> option.optionState.isSelected = !option.optionState.isSelected && option.valueKey == userSelection}
        // The parent counts as selected exactly when at least one nested option is, so toggling
        // the last one off deselects the parent too.
        optionState.isSelected = nestedComponent.hasSelectedOption()
    }
}
