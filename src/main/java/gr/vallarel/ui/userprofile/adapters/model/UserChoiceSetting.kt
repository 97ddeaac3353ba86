/*
 * Describes an on/off setting with an id, a title and a checked flag. It is parceled as a long, a
 * string and then an int, and CREATOR reads them back in exactly that order.
 */
package gr.vallarel.ui.userprofile.adapters.model

import android.os.Parcel
import android.os.Parcelable

class UserChoiceSetting(
        private val settingId: Long, val title: String,
        val isChecked: Boolean
) : UserSetting(settingId, title) {

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
        writeLong(settingId)
        writeString(title)
        // The flag goes into the Parcel as an int: true is written as 1 and false as 0.
        writeInt(if (isChecked) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UserChoiceSetting> = UserChoiceSettingCreator()

        private class UserChoiceSettingCreator : Parcelable.Creator<UserChoiceSetting> {

            override fun createFromParcel(parcel: Parcel): UserChoiceSetting {
                // Any non-zero int is read back as checked, so 1 yields true and 0 yields false.
                return UserChoiceSetting(parcel.readLong(), parcel.readString()!!, parcel.readInt() != 0)
            }

            override fun newArray(size: Int) = arrayOfNulls<UserChoiceSetting>(size)
        }
    }

}
