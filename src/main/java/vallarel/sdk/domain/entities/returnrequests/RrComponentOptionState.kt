/*
 * Holds a mutable selected flag next to fixed enabled and required flags for a form option.
 * Instances are shared by reference, so a change made through one holder is seen by all of them.
 * In a Parcel the state is three ints in constructor order.
 */
package vallarel.sdk.domain.entities.returnrequests

import android.os.Parcel
import android.os.Parcelable
import vallarel.sdk.data.rest.model.RootObject

open class RrComponentOptionState(
    val isEnabled: Boolean,
    val isRequired: Boolean,
    var isSelected: Boolean
) : RootObject() {

    /**
     * These two methods read and write isSelected, the same as using the property directly.
     */
    fun isCurrentlySelected() = isSelected

    fun setCurrentlySelected(selected: Boolean) {
        isSelected = selected
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Booleans are stored as 1 or 0, and the reader treats any nonzero int as true.
        out.writeInt(if (isEnabled) 1 else 0)
        out.writeInt(if (isRequired) 1 else 0)
        out.writeInt(if (isSelected) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<RrComponentOptionState> {
            override fun createFromParcel(source: Parcel): RrComponentOptionState? {
                return RrComponentOptionState(
                    source.readInt() != 0,
                    source.readInt() != 0,
                    source.readInt() != 0
                )
            }

            override fun newArray(size: Int): Array<RrComponentOptionState?> =
                arrayOfNulls(size)
        }
    }
}
