/*
 * A show-more action with only a label and an Action, written to a Parcel as the label string
 * followed by the action. The action goes through writeParcelable with its class name, so it can
 * be rebuilt whatever its concrete type.
 */
package vallarel.sdk.domain.entities.sku

import android.os.Parcel
import android.os.Parcelable

import vallarel.sdk.action.Action

data class LabelOnlyShowMoreAction constructor(
    private val actionLabel: String,
    override val action: Action
) : ShowMoreAction() {

    init {
        // A blank label throws IllegalArgumentException, and this includes a label read back from
        // a parcel.
        require(text.isNotBlank()) { "Show more action cannot have a blank action label" }
    }

    override val text: String
        get() = actionLabel

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(actionLabel)
        dest.writeParcelable(action, flags)
    }

    companion object CREATOR : Parcelable.Creator<LabelOnlyShowMoreAction> {
        override fun createFromParcel(parcel: Parcel): LabelOnlyShowMoreAction {
            return LabelOnlyShowMoreAction(
                actionLabel = parcel.readString()!!,
                action = parcel.readParcelable(LabelOnlyShowMoreAction::class.java.classLoader)!!
            )
        }

        override fun newArray(size: Int): Array<LabelOnlyShowMoreAction?> {
            return arrayOfNulls(size)
        }
    }
}
