/*
 * One selectable preference entry with a code, a name and an applied flag, parcelled as two
 * strings and an int. UserPreference reads these entries one after another through this CREATOR.
 */
package vallarel.sdk.domain.entities.user

import android.os.Parcel
import android.os.Parcelable
import vallarel.sdk.domain.entities.RootObject

class UserPreferenceItem(
    val code: String,
    val name: String,
    val isApplied: Boolean
) : RootObject {

    init {
        // A blank name or code throws IllegalArgumentException, also when the entry is rebuilt
        // from a parcel.
        require(name.isNotBlank()) { "name cannot be empty" }
        require(code.isNotBlank()) { "code cannot be empty" }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(code)
        parcel.writeString(name)
        parcel.writeInt(if (isApplied) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UserPreferenceItem> = UserPreferenceItemCreator()
    }

    class UserPreferenceItemCreator : Parcelable.Creator<UserPreferenceItem> {
        override fun createFromParcel(parcel: Parcel): UserPreferenceItem {
            // Arguments are evaluated left to right, which matches the write order of code, name,
            // then flag.
            return UserPreferenceItem(parcel.readString()!!, parcel.readString()!!, parcel.readInt() != 0)
        }

        override fun newArray(size: Int): Array<UserPreferenceItem?> {
            return arrayOfNulls(size)
        }
    }
}
