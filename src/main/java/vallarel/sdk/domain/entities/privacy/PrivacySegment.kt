package vallarel.sdk.domain.entities.privacy

import android.os.Parcel
import android.os.Parcelable
import java.util.Objects
import vallarel.sdk.domain.entities.RootObject

/**
 * This class is used as a wrapper of data of a privacy segment thus PrivacySegment will
 * contains the data of a specific segment of a user's privacy preferences.
 *
 * @property title The title for this segment.
 * @property summary The description for this segment.
 * @property permission The wrapper of the permission for this segment.
 * @property isEditable If the state of this segment can be changed or not.
 * @property isSelected If the state of this segment is selected.
 * @property wasSelected A separate selection flag that is not written to the parcel.
 */
class PrivacySegment(
    val title: String,
    val summary: String,
    val permission: Permission,
    val isEditable: Boolean,
    var isSelected: Boolean
) : RootObject {

    /**
     * This flag is left out of writeToParcel, so after unparceling it is always false.
     */
    var wasSelected: Boolean = false

    /** The switch state under the name the segment list binds; the same flag as isSelected. */
    var isChecked: Boolean
        get() = isSelected
        set(value) { isSelected = value }

    /** Whether the switch can be changed; the same flag as isEditable. */
    val isEnabled: Boolean
        get() = isEditable

    /** Whether the list shows the whole summary; list state only, not written to the parcel. */
    var isExpanded: Boolean = false

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Field order must match PrivacySegmentCreator: title, summary, permission name, isEditable,
     * isSelected.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        dest.writeString(summary)
        dest.writeString(permission.name)
        dest.writeInt(if (isEditable) 1 else 0)
        dest.writeInt(if (isSelected) 1 else 0)
    }

    /**
     * super.equals is the identity check inherited from Any, so two separate instances are never
     * equal even with the same permission.
     */
    override fun equals(other: Any?): Boolean {
        return super.equals(other) && other is PrivacySegment && permission == other.permission
    }

    override fun hashCode(): Int {
        // Hashes the inherited identity hash together with permission, in line with equals.
        return Objects.hash(super.hashCode(), permission)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PrivacySegment> = PrivacySegmentCreator()
    }

    class PrivacySegmentCreator : Parcelable.Creator<PrivacySegment> {
        override fun createFromParcel(p: Parcel): PrivacySegment {
            return PrivacySegment(
                p.readString()!!,
                p.readString()!!,
                Permission.valueOf(p.readString()!!),
                p.readInt() != 0,
                p.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<PrivacySegment?> {
            return arrayOfNulls(size)
        }
    }

    enum class Permission {
        ESSENTIAL, PERFORMANCE, PREFERENCE, TARGETING, UNKNOWN;

        companion object {
            /**
             * Any string that does not exactly match a constant name, including wrong case, maps
             * to UNKNOWN instead of throwing.
             */
            fun fromString(string: String): Permission {
                return try {
                    valueOf(string)
                } catch (illegalArgumentException: IllegalArgumentException) {
                    UNKNOWN
                }
            }
        }
    }
}
