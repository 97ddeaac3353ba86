/*
 * Holds a setting made of only an id and a title, and flattens it into an Android Parcel and back
 * through CREATOR, always as the id followed by the title.
 */
package gr.vallarel.ui.userprofile.adapters.model

import android.os.Parcel
import android.os.Parcelable

class UserActionSetting(private val settingId: Long, val title: String)
    : UserSetting(settingId, title) {

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
        writeLong(settingId)
        writeString(title)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UserActionSetting> = UserActionSettingCreator()

        private class UserActionSettingCreator : Parcelable.Creator<UserActionSetting> {

            // Reads the fields in the order writeToParcel wrote them; the !! throws if no title
            // string is read.
            override fun createFromParcel(parcel: Parcel): UserActionSetting {
                return UserActionSetting(parcel.readLong(), parcel.readString()!!)
            }

            override fun newArray(size: Int) = arrayOfNulls<UserActionSetting>(size)
        }
    }

}
