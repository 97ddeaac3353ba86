/*
 * Section header row with a title, a subtitle and a mutable id, parcelled and rebuilt through its
 * creator.
 */
package gr.vallarel.ui.settings.presentation

import android.os.Parcel
import android.os.Parcelable

class SettingHeaderItem(val title: String, val subtitle: String, override var baseObjectId: Long) : NotificationSettingItem() {


    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        dest.writeString(subtitle)
        // The id is written last, after both strings, and the creator reads in this same order.
        dest.writeLong(baseObjectId)
    }

    class SettingHeaderItemCreator : Parcelable.Creator<SettingHeaderItem> {
        /**
         * Either string being null in the parcel makes !! throw.
         */
        override fun createFromParcel(parcel: Parcel) = SettingHeaderItem(parcel.readString()!!, parcel.readString()!!, parcel.readLong())

        override fun newArray(size: Int): Array<SettingHeaderItem?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SettingHeaderItem> = SettingHeaderItemCreator()
    }
}
