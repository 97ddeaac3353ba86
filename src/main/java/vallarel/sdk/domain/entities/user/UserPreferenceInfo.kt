/*
 * Bundles a list of UserPreference groups with an optional ActionWall. They are parcelled as a
 * count-prefixed list, then a 0/1 presence flag and, when the flag is 1, the ActionWall. The
 * creator mirrors that order, so the flag read after the last preference decides whether
 * ActionWall data follows.
 */
package vallarel.sdk.domain.entities.user

import android.os.Parcel
import android.os.Parcelable
import vallarel.sdk.domain.entities.RootObject

class UserPreferenceInfo(
    val preferences: List<UserPreference>,
    val actionWall: ActionWall?
) : RootObject {

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(preferences.size)
        preferences.forEach { preference ->
            preference.writeToParcel(parcel, flags)
        }
        // actionWall is a val, so after this null check the else branch can call it without a safe
        // call.
        if (actionWall == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            actionWall.writeToParcel(parcel, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UserPreferenceInfo> = UserPreferenceInfoCreator()
    }

    class UserPreferenceInfoCreator : Parcelable.Creator<UserPreferenceInfo> {
        override fun createFromParcel(parcel: Parcel): UserPreferenceInfo {
            val count = parcel.readInt()
            val preferences = mutableListOf<UserPreference>()
            for (i in 0 until count) {
                preferences.add(UserPreference.CREATOR.createFromParcel(parcel))
            }

            // Any non-zero flag counts as present, although the writer only ever writes 1.
            val actionWall = if (parcel.readInt() == 0) {
                null
            } else {
                ActionWall.CREATOR.createFromParcel(parcel)
            }

            return UserPreferenceInfo(preferences, actionWall)
        }

        override fun newArray(size: Int): Array<UserPreferenceInfo?> {
            return arrayOfNulls(size)
        }
    }
}
