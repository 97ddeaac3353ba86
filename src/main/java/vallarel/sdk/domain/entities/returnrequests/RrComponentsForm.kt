/*
 * Holds a whole return-request form: its components, the wizard rules and the UI states. Each list
 * is written as its size followed by its elements. Components use writeParcelable because each
 * concrete RrParentComponent subclass must be recorded. Rules and UI states are written inline
 * with their own writeToParcel and read back through their CREATORs.
 */
package vallarel.sdk.domain.entities.returnrequests

import android.os.Parcel
import android.os.Parcelable
import java.util.Objects
import vallarel.sdk.data.rest.model.RootObject

class RrComponentsForm(
    val components: List<RrParentComponent<*>> = emptyList(),
    val rules: List<RrWizardRule> = emptyList(),
    val uiStates: List<RrWizardUiState> = emptyList()
) : RootObject() {

    override fun writeToParcel(out: Parcel, flags: Int) {
        // The size prefix lets List(size) rebuild each list, and an empty list writes 0 and reads
        // back empty.
        out.writeInt(components.size)
        components.forEach { out.writeParcelable(it, flags) }
        out.writeInt(rules.size)
        rules.forEach { it.writeToParcel(out, flags) }
        out.writeInt(uiStates.size)
        uiStates.forEach { it.writeToParcel(out, flags) }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<RrComponentsForm> {
            override fun createFromParcel(parcel: Parcel): RrComponentsForm {
                return RrComponentsForm(
                    List(parcel.readInt()) { parcel.readParcelable<RrParentComponent<*>>(RrComponentsForm::class.java.classLoader)!! },
                    List(parcel.readInt()) { RrWizardRule.CREATOR.createFromParcel(parcel) },
                    List(parcel.readInt()) { RrWizardUiState.CREATOR.createFromParcel(parcel) }
                )
            }

            override fun newArray(size: Int): Array<RrComponentsForm?> = arrayOfNulls(size)
        }
    }

    /**
     * Equality compares the three lists element by element, so it depends on each element's own
     * equals, for example priority, fieldChanged and condition for RrWizardRule.
     */
    override fun equals(other: Any?) = other is RrComponentsForm &&
            components == other.components &&
            rules == other.rules &&
            uiStates == other.uiStates

    override fun hashCode() = Objects.hash(components, rules, uiStates)
}
