/*
 * Selectable preference row with an id, a name, a code, a selection mode and a selected flag.
 * Being a data class, it compares by all five fields. It is parcelled in a fixed order and rebuilt
 * by its creator.
 */
package gr.vallarel.ui.settings.presentation

import android.os.Parcel
import android.os.Parcelable

import app.profile.SelectionMode

data class UserPreferencesListSelectionItem(
    val preferenceId: String,
    val name: String,
    val code: String,
    val selectionType: SelectionMode,
    val isSelected: Boolean
) : UserPreferencesListItem() {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(preferenceId)
        dest.writeString(name)
        dest.writeString(code)
        // The enum is stored by constant name; valueOf on read throws IllegalArgumentException if
        // that name no longer exists.
        dest.writeString(selectionType.name)
        // The selected flag is stored as 1 or 0.
        dest.writeInt(if (isSelected) 1 else 0)
    }

    class UserPreferencesListSelectionItemCreator : Parcelable.Creator<UserPreferencesListSelectionItem> {
        /**
         * Reads mirror the write order exactly: three strings, the mode name, then the flag.
         */
        override fun createFromParcel(parcel: Parcel) = UserPreferencesListSelectionItem(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            SelectionMode.valueOf(parcel.readString()!!),
            parcel.readInt() != 0
        )

        override fun newArray(size: Int): Array<UserPreferencesListSelectionItem?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UserPreferencesListSelectionItem> = UserPreferencesListSelectionItemCreator()
    }
}
