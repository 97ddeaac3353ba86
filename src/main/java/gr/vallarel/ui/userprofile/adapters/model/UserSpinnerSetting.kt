/*
 * Models a setting that picks one entry from a list: an id, a title, the option strings and the
 * index of the chosen option. It is written to a Parcel in that order, and CREATOR rebuilds it by
 * reading the same order.
 */
package gr.vallarel.ui.userprofile.adapters.model

import android.os.Parcel
import android.os.Parcelable

class UserSpinnerSetting(
        private val settingId: Long, val title: String,
        val values: MutableList<String>, val selectedIndex: Int
) : UserSetting(settingId, title) {

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
        writeLong(settingId)
        writeString(title)
        // Writes the list size followed by each string, which createStringArrayList reads back
        // below as a new ArrayList.
        writeStringList(values)
        writeInt(selectedIndex)
    }



    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UserSpinnerSetting> = UserSpinnerSettingCreator()

        private class UserSpinnerSettingCreator : Parcelable.Creator<UserSpinnerSetting> {

            override fun createFromParcel(parcel: Parcel): UserSpinnerSetting {
                // The arguments are read in write order: the id, the title, the list and then the
                // index; either !! throws if a null title or list is read.
                return UserSpinnerSetting(
                        parcel.readLong(),
                        parcel.readString()!!,
                        parcel.createStringArrayList()!!,
                        parcel.readInt()
                )
            }

            override fun newArray(size: Int) = arrayOfNulls<UserSpinnerSetting>(size)
        }
    }
}
