/*
 * Title and value pair shown among the settings, always built with id -1 and parcelled as two
 * strings.
 */
package gr.vallarel.ui.settings.model

import android.os.Parcel
import android.os.Parcelable

import java.util.Objects

class UserAttribute(val title: String, val value: String) : UserSetting(-1, title) {

    override fun describeContents() = 0

    override fun equals(other: Any?): Boolean {
        // Equal only when the parent check passes, the other object is a UserAttribute and the
        // titles match.
        return super.equals(other) && other is UserAttribute && title == other.title
    }

    override fun hashCode() = Objects.hash(super.hashCode(), title)

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The id is not written because the constructor always supplies -1 on rebuild.
        dest.writeString(title)
        dest.writeString(value)
    }

    class UserAttributeCreator : Parcelable.Creator<UserAttribute> {
        /**
         * Both strings are read in write order, title first; a null in either makes !! throw.
         */
        override fun createFromParcel(parcel: Parcel) = UserAttribute(parcel.readString()!!, parcel.readString()!!)

        override fun newArray(size: Int): Array<UserAttribute?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UserAttribute> = UserAttributeCreator()
    }
}
