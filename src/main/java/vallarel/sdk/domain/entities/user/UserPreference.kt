/*
 * Describes one titled preference group with an id, a selection mode and its items, checked when
 * built and sent through Parcels. The parcel holds title, id, mode name, item count, then each
 * item in list order. The creator reads the count and calls UserPreferenceItem.CREATOR that many
 * times, so the count must come before the items.
 */
package vallarel.sdk.domain.entities.user

import android.os.Parcel
import android.os.Parcelable
import app.profile.SelectionMode
import vallarel.sdk.domain.entities.RootObject

class UserPreference(
    val title: String,
    val id: String,
    val selectionType: SelectionMode,
    val items: List<UserPreferenceItem>
) : RootObject {

    init {
        // A blank title or id throws IllegalArgumentException on every construction, including the
        // one in createFromParcel.
        require(title.isNotBlank()) { "name cannot be empty" }
        require(id.isNotBlank()) { "id cannot be empty" }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(id)
        parcel.writeString(selectionType.name)
        parcel.writeInt(items.size)
        items.forEach { item ->
            item.writeToParcel(parcel, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UserPreference> = UserPreferenceCreator()
    }

    class UserPreferenceCreator : Parcelable.Creator<UserPreference> {
        override fun createFromParcel(parcel: Parcel): UserPreference {
            val title = parcel.readString()
            val id = parcel.readString()
            val selectionType = SelectionMode.valueOf(parcel.readString()!!)
            // A count of 0 yields an empty list, and a count of 3 reads three items back to back.
            val count = parcel.readInt()
            val items = mutableListOf<UserPreferenceItem>()
            for (i in 0 until count) {
                items.add(UserPreferenceItem.CREATOR.createFromParcel(parcel))
            }
            // The !! checks throw NullPointerException on a null title or id before init gets to
            // reject blanks.
            return UserPreference(title!!, id!!, selectionType, items)
        }

        override fun newArray(size: Int): Array<UserPreference?> {
            return arrayOfNulls(size)
        }
    }
}
