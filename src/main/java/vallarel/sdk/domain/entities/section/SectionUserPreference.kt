/*
 * Represents a user preference option with a route key, a name, a code and a selection flag. It
 * checks the name and code when constructed and carries all four through a Parcel.
 */
package vallarel.sdk.domain.entities.section

import android.os.Parcel
import android.os.Parcelable
import vallarel.sdk.domain.entities.common.ContentSectionItem
import vallarel.sdk.router.RouteKey

internal data class SectionUserPreference(
    override val routeKey: RouteKey,
    val name: String,
    val code: String,
    var isSelected: Boolean
) : ContentSectionItem {

    /**
     * Rejects an empty or whitespace-only name or code with IllegalArgumentException; this also
     * applies to instances rebuilt from a parcel, since createFromParcel calls the constructor.
     */
    init {
        require(name.isNotBlank()) { "name  cannot be empty" }
        require(code.isNotBlank()) { "code  cannot be empty" }
    }

    override fun describeContents(): Int = 0

    /**
     * Declared in the body, so it is outside the data class equals, hashCode and copy, and it is
     * not parcelled.
     */
    var position: Long = -1L
        private set

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeParcelable(routeKey, flags)
        out.writeString(name)
        out.writeString(code)
        // Stores the boolean as an int, 1 for selected and 0 otherwise; the reader treats any
        // nonzero value as true.
        out.writeInt(
            if (isSelected) 1 else 0
        )
    }

    companion object CREATOR : Parcelable.Creator<SectionUserPreference> {
        override fun createFromParcel(parcel: Parcel): SectionUserPreference {
            return SectionUserPreference(
                parcel.readParcelable<RouteKey>(SectionUserPreference::class.java.classLoader)!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<SectionUserPreference?> {
            return arrayOfNulls(size)
        }
    }
}
