/*
 * Pairs a numeric navigation id with a non-blank label so the pair can be compared by value and
 * passed through a Parcel. The id is written first and the label second, the order
 * createFromParcel reads them back.
 */
package vallarel.sdk.domain.entities.section.item

import android.os.Parcel
import android.os.Parcelable
import vallarel.sdk.domain.entities.common.NonBlankString

/**
 * Defines the navigation info for a section item.
 *
 * @property navigationId Identifier for navigation
 * @property label Display label for the navigation
 */
public class NavigationInfo(
    public val navigationId: Int,
    public val label: NonBlankString,
) : Parcelable {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NavigationInfo) return false
        if (navigationId != other.navigationId) return false
        if (label != other.label) return false
        return true
    }

    override fun hashCode(): Int {
        // Seeds the hash with the id itself. For example, id 5 gives 155 plus the label's hash,
        // before any overflow.
        var result = navigationId
        result = 31 * result + label.hashCode()
        return result
    }

    override fun toString(): String {
        return "NavigationInfo(navigationId=$navigationId, label=$label)"
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(
        dest: Parcel,
        flags: Int,
    ) {
        // The id needs no presence flag because an Int cannot be null, and the label is
        // non-nullable, so it is always written too.
        dest.writeInt(navigationId)
        label.writeToParcel(dest, flags)
    }

    public companion object CREATOR : Parcelable.Creator<NavigationInfo> {
        override fun createFromParcel(parcel: Parcel): NavigationInfo =
            NavigationInfo(
                navigationId = parcel.readInt(),
                label = NonBlankString.createFromParcel(parcel),
            )

        override fun newArray(size: Int): Array<NavigationInfo?> = arrayOfNulls(size)
    }
}
