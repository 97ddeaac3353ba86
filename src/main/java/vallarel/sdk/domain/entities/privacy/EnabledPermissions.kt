/*
 * Holds an ordered list of granted permissions together with the separator used to join them into
 * text, and carries both across Android parcels. writeToParcel writes the count, each permission's
 * enum name, then the separator, and the creator reads them back in that same order, so the two
 * must change together.
 */
package vallarel.sdk.domain.entities.privacy

import android.os.Parcel
import android.os.Parcelable
import vallarel.sdk.domain.entities.RootObject
import vallarel.sdk.domain.entities.privacy.PrivacySegment.Permission

/**
 * This class represents all the enabled permissions of a user.
 */
class EnabledPermissions internal constructor(
    val permissions: List<Permission>,
    private val toStringSeparator: String
) : RootObject {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(permissions.size)
        permissions.forEach { dest.writeString(it.name) }
        dest.writeString(toStringSeparator)
    }

    override fun toString(): String {
        // For example, permissions [PERFORMANCE, TARGETING] with separator "|" give
        // "PERFORMANCE|TARGETING"; an empty list gives an empty string.
        return permissions.joinToString(toStringSeparator)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<EnabledPermissions> = EnabledPermissionsCreator()
    }

    class EnabledPermissionsCreator : Parcelable.Creator<EnabledPermissions> {
        override fun createFromParcel(p: Parcel): EnabledPermissions {
            val permissionList = ArrayList<Permission>()
            // The count is read once, because the range end is evaluated before the loop starts.
            for (i in 0 until p.readInt()) {
                // valueOf throws IllegalArgumentException for a name absent from the Permission
                // enum.
                permissionList.add(Permission.valueOf(p.readString()!!))
            }
            return EnabledPermissions(permissionList, p.readString()!!)
        }

        override fun newArray(size: Int): Array<EnabledPermissions?> {
            return arrayOfNulls(size)
        }
    }
}
