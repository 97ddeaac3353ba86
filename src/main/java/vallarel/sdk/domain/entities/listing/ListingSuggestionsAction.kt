/*
 * Holds a label paired with an Action and moves the pair across Android Parcels. writeToParcel and
 * the nested creator must visit the fields in the same order, label first and then action, because
 * a Parcel is read back by position.
 */
package vallarel.sdk.domain.entities.listing

import android.os.Parcel
import android.os.Parcelable
import vallarel.sdk.action.Action
import vallarel.sdk.domain.entities.RootObject
import vallarel.sdk.domain.entities.common.NonBlankString

public class ListingSuggestionsAction(
    private val label: NonBlankString,
    private val action: Action,
) : RootObject {
    override fun describeContents(): Int = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ListingSuggestionsAction) return false
        if (label != other.label) return false
        if (action != other.action) return false
        return true
    }

    /**
     * Mixes label and action with the multiplier 31, so two instances that are equal under equals
     * also share a hash code.
     */
    override fun hashCode(): Int {
        var result = label.hashCode()
        result = 31 * result + action.hashCode()
        return result
    }

    override fun toString(): String {
        return "ListingSuggestionsAction(label=$label, action=$action)"
    }

    override fun writeToParcel(
        dest: Parcel,
        flags: Int,
    ) {
        // The label writes its own content with no class header, which is why the creator reads it
        // back through NonBlankString.CREATOR directly rather than readParcelable.
        label.writeToParcel(dest, flags)
        dest.writeParcelable(action, flags)
    }

    public companion object {
        @JvmField
        public val CREATOR: Parcelable.Creator<ListingSuggestionsAction> = ListingSuggestionsActionCreator()
    }

    public class ListingSuggestionsActionCreator : Parcelable.Creator<ListingSuggestionsAction> {
        /**
         * The !! throws if the parcel holds null where the action was expected.
         */
        override fun createFromParcel(parcel: Parcel): ListingSuggestionsAction =
            ListingSuggestionsAction(
                NonBlankString.CREATOR.createFromParcel(parcel),
                parcel.readParcelable(ListingSuggestionsAction::class.java.classLoader)!!,
            )

        override fun newArray(size: Int): Array<ListingSuggestionsAction?> = arrayOfNulls(size)
    }
}
