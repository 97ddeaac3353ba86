/*
 * Holds an image with a position number and an optional action as a TextFormatting entry, which a
 * Parcel carries as the position, the image inline, then the action.
 */
package vallarel.sdk.domain.entities.common

import android.os.Parcel
import android.os.Parcelable
import vallarel.sdk.action.Action

class Icon(
    val position: Int,
    val icon: ThemedUrlImage,
    val action: Action?
) : Parcelable, TextFormatting {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(position)
        icon.writeToParcel(dest, flags)
        // The action is written with its class name and may be null, and readParcelable returns it
        // with the same nullability.
        dest.writeParcelable(action, flags)
    }

    companion object CREATOR : Parcelable.Creator<Icon> {
        override fun createFromParcel(parcel: Parcel): Icon {
            return Icon(
                position = parcel.readInt(),
                icon = ThemedUrlImage.CREATOR.createFromParcel(parcel),
                action = parcel.readParcelable(Icon::class.java.classLoader)
            )
        }

        override fun newArray(size: Int): Array<Icon?> = arrayOfNulls(size)
    }
}
