/*
 * Checkable setting entry holding an id, a title and an on/off state, parcelled and restored by
 * its creator in a fixed field order.
 */
package gr.vallarel.ui.settings.model

import android.os.Parcel
import android.os.Parcelable

class UserChoiceSetting(baseObjectId: Long, val title: String, val isChecked: Boolean) : UserSetting(baseObjectId, title) {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(baseObjectId)
        dest.writeString(title)
        // The flag travels as 1 or 0, and the creator treats any non-zero int as checked.
        dest.writeInt(if (isChecked) 1 else 0)
    }

    class UserChoiceSettingCreator : Parcelable.Creator<UserChoiceSetting> {
        /**
         * Reads must stay in write order: long, string, then the int flag.
         */
        override fun createFromParcel(parcel: Parcel) = UserChoiceSetting(parcel.readLong(), parcel.readString()!!, parcel.readInt() != 0)

        override fun newArray(size: Int): Array<UserChoiceSetting?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UserChoiceSetting> = UserChoiceSettingCreator()
    }
}
