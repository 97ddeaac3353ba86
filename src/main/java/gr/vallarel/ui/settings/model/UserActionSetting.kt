/*
 * Setting entry holding only an id and a title, flattened to a Parcel and rebuilt by its creator.
 */
package gr.vallarel.ui.settings.model

import android.os.Parcel
import android.os.Parcelable

class UserActionSetting(baseObjectId: Long, val title: String) : UserSetting(baseObjectId, title) {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(baseObjectId)
        dest.writeString(title)
    }

    class UserActionSettingCreator : Parcelable.Creator<UserActionSetting> {
        /**
         * Reads in write order, the long and then the string; a null title in the parcel makes !!
         * throw.
         */
        override fun createFromParcel(parcel: Parcel) = UserActionSetting(parcel.readLong(), parcel.readString()!!)

        override fun newArray(size: Int): Array<UserActionSetting?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UserActionSetting> = UserActionSettingCreator()
    }
}
