package vallarel.sdk.domain.entities.common

import android.os.Parcel
import android.os.Parcelable

import vallarel.sdk.action.Action
import vallarel.sdk.domain.entities.RootObject

/**
 * Class representing an entity with a title and an action.
 *
 * The title should be interpreted as the text of an action.
 *
 * @property action [Action] the action related
 * @property label [NonBlankString] the title of the action
 */
class LabeledAction internal constructor(val action: Action, val label: NonBlankString) : RootObject {

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        return when {
            this === other -> true
            other is LabeledAction -> action == other.action && label == other.label
            else -> false
        }
    }

    override fun hashCode(): Int {
        // Combines both fields with the usual 31 multiplier so it stays consistent with equals.
        return action.hashCode() * 31 + label.hashCode()
    }

    override fun toString(): String {
        return "LabeledAction(action=$action, label=$label)"
    }

    /**
     * The action is written first via writeParcelable and the label after it; the creator reads in
     * exactly this order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(action, flags)
        label.writeToParcel(dest, flags)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<LabeledAction> = LabeledActionCreator()
    }

    class LabeledActionCreator : Parcelable.Creator<LabeledAction> {
        override fun createFromParcel(parcel: Parcel): LabeledAction {
            // readParcelable needs a class loader to rebuild the concrete Action subtype; the
            // result is asserted non-null because the constructor requires an action.
            val action: Action? = parcel.readParcelable(LabeledAction::class.java.classLoader)
            return LabeledAction(
                action = action!!,
                label = NonBlankString.CREATOR.createFromParcel(parcel),
            )
        }

        override fun newArray(size: Int): Array<LabeledAction?> {
            return arrayOfNulls(size)
        }

    }

}
