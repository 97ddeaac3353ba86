/*
 * Holds an IconWithDimensions with an optional Action, compares and hashes instances by both, and
 * moves them through a Parcel. The icon's fields are written first and the action after them, and
 * createFromParcel must read them back in that same order.
 */
package vallarel.sdk.domain.entities.common

import android.os.Parcel
import android.os.Parcelable
import vallarel.sdk.action.Action

class ActionableIconWithDimensions(
    val iconWithDimensions: IconWithDimensions,
    val action: Action?
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ActionableIconWithDimensions) return false

        if (iconWithDimensions != other.iconWithDimensions) return false
        if (action != other.action) return false

        return true
    }

    override fun hashCode(): Int {
        var result = iconWithDimensions.hashCode()
        // A null action adds 0, so an instance with no action hashes to 31 times the icon's hash.
        result = 31 * result + (action?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "ActionableIconWithDimensions(iconWithDimensions=$iconWithDimensions, action=$action)"
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            iconWithDimensions.writeToParcel(this, flags)
            writeParcelable(action, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<ActionableIconWithDimensions> {
        override fun createFromParcel(parcel: Parcel): ActionableIconWithDimensions {
            return ActionableIconWithDimensions(
                iconWithDimensions = IconWithDimensions.CREATOR.createFromParcel(parcel),
                action = parcel.readParcelable(ActionableIconWithDimensions::class.java.classLoader)
            )
        }

        override fun newArray(size: Int): Array<ActionableIconWithDimensions?> {
            return arrayOfNulls(size)
        }
    }
}
