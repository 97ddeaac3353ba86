/*
 * Holds a title and value pair under the fixed id -1, so attributes never differ by id. It is
 * parceled as title then value, and CREATOR rebuilds it from those two strings in that order.
 */
package gr.vallarel.ui.userprofile.adapters.model

import android.os.Parcel
import android.os.Parcelable
import java.util.Objects

class UserAttribute(val title: String, val value: String) : UserSetting(-1, title) {
    override fun describeContents(): Int = 0

    /**
     * On top of the inherited equality, only the title is compared, never value, so two attributes
     * with one title and different values are equal.
     */
    override fun equals(other: Any?) = super.equals(other) && other is UserAttribute && title == other.title

    override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
        writeString(title)
        writeString(value)
    }

    /**
     * Hashes the title but not value, keeping it consistent with equals.
     */
    override fun hashCode(): Int = Objects.hash(super.hashCode(), title)

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UserAttribute> = UserAttributeCreator()

        private class UserAttributeCreator : Parcelable.Creator<UserAttribute> {

            override fun createFromParcel(parcel: Parcel): UserAttribute {
                return UserAttribute(parcel.readString()!!, parcel.readString()!!)
            }

            override fun newArray(size: Int) = arrayOfNulls<UserAttribute>(size)
        }
    }
}
