/*
 * Holds a display type and a selection type, compares and hashes by both, and carries them across
 * a Parcel as enum constant names that are turned back into constants with valueOf.
 */
package vallarel.sdk.domain.entities.section

import display.DisplayType
import android.os.Parcel
import android.os.Parcelable
import selection.SelectionType

class TopActionsConfig(
    val displayType: DisplayType,
    val selectionType: SelectionType
) : Parcelable {

    override fun describeContents() = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TopActionsConfig) return false
        if (displayType != other.displayType) return false
        if (selectionType != other.selectionType) return false
        return true
    }

    /**
     * Combines the two enum hashes with a 31 multiplier, so objects that equals treats as equal
     * also share a hash code.
     */
    override fun hashCode(): Int {
        var result = displayType.hashCode()
        result = 31 * result + selectionType.hashCode()
        return result
    }

    override fun toString() =
        "TopActionsConfig(displayType=$displayType, selectionType=$selectionType)"

    /**
     * Writes the display type name before the selection type name, and createFromParcel must read
     * them in that same order.
     */
    override fun writeToParcel(out: Parcel, flags: Int) = out.run {
        writeString(displayType.name)
        writeString(selectionType.name)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<TopActionsConfig> {
            // valueOf throws IllegalArgumentException if a name matches no constant, and the !!
            // throws if a null string was read.
            override fun createFromParcel(parcel: Parcel) = parcel.run {
                TopActionsConfig(
                    displayType = DisplayType.valueOf(readString()!!),
                    selectionType = SelectionType.valueOf(readString()!!)
                )
            }

            override fun newArray(size: Int) = arrayOfNulls<TopActionsConfig?>(size)
        }
    }
}
