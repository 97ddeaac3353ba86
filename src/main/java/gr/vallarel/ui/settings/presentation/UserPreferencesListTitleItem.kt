/*
 * List title row carrying a single string, parcelled alone and rebuilt by its creator.
 */
package gr.vallarel.ui.settings.presentation

import android.os.Parcel
import android.os.Parcelable

class UserPreferencesListTitleItem(val title: String) : UserPreferencesListItem() {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // This is the only field written, so the creator reads back one string.
        dest.writeString(title)
    }

    class UserPreferencesListTitleItemCreator : Parcelable.Creator<UserPreferencesListTitleItem> {
        /**
         * A null string in the parcel makes !! throw NullPointerException.
         */
        override fun createFromParcel(parcel: Parcel) = UserPreferencesListTitleItem(parcel.readString()!!)

        override fun newArray(size: Int): Array<UserPreferencesListTitleItem?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UserPreferencesListTitleItem> = UserPreferencesListTitleItemCreator()
    }
}
