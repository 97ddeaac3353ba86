/*
 * Drop-down setting entry holding an id, a title, a list of option strings and a selected int,
 * parcelled field by field and rebuilt by its creator.
 */
package gr.vallarel.ui.settings.model

import android.os.Parcel
import android.os.Parcelable

class UserSpinnerSetting(baseObjectId: Long, val title: String, val values: List<String>, val selectedValue: Int) : UserSetting(baseObjectId, title) {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(baseObjectId)
        dest.writeString(title)
        // Paired with createStringArrayList on read, which rebuilds the list as an ArrayList.
        dest.writeStringList(values)
        dest.writeInt(selectedValue)
    }

    class UserSpinnerSettingCreator : Parcelable.Creator<UserSpinnerSetting> {
        /**
         * Order must match writeToParcel: long, string, list, then int.
         */
        override fun createFromParcel(parcel: Parcel) = UserSpinnerSetting(parcel.readLong(), parcel.readString()!!, parcel.createStringArrayList()!!, parcel.readInt())

        override fun newArray(size: Int): Array<UserSpinnerSetting?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UserSpinnerSetting> = UserSpinnerSettingCreator()
    }
}
