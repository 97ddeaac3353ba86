/*
 * Binds a ThemedUrlImage to an optional Action, gives value equality and hashing over both, and
 * serialises them through a Parcel. The icon goes in first with no type tag and the action after
 * it, and createFromParcel reads them in that order.
 */
package vallarel.sdk.domain.entities.common

import android.os.Parcel
import android.os.Parcelable
import vallarel.sdk.action.Action

class ActionableImage(
    val icon: ThemedUrlImage,
    val action: Action?
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ActionableImage) return false

        if (icon != other.icon) return false
        if (action != other.action) return false

        return true
    }

    override fun hashCode(): Int {
        var result = icon.hashCode()
        result = 31 * result + (action?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "ActionableImage(icon=$icon, action=$action)"
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            // Calling writeToParcel directly stores no class name, so the reader must call
            // ThemedUrlImage.CREATOR itself rather than readParcelable.
            icon.writeToParcel(this, flags)
            writeParcelable(action, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<ActionableImage> {
        override fun createFromParcel(parcel: Parcel): ActionableImage {
            return ActionableImage(
                icon = ThemedUrlImage.CREATOR.createFromParcel(parcel),
                action = parcel.readParcelable(ActionableImage::class.java.classLoader)
            )
        }

        override fun newArray(size: Int): Array<ActionableImage?> {
            return arrayOfNulls(size)
        }
    }
}
