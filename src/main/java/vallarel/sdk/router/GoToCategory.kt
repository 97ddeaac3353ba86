package vallarel.sdk.router

import android.os.Parcel
import android.os.Parcelable
import routing.Identifiable

/**
 * Describes an **opening** to the Category feature.
 *
 * @property id The id of the Category to open.
 * @property name The name of the Category to open.
 * @see [Identifiable]
 */
class GoToCategory(override val id: Long, val name: String) : RouteKey(), Identifiable {
    override fun describeContents() = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return other is GoToCategory && id == other.id
    }

    override fun hashCode(): Int = id.hashCode()

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(id)
        dest.writeString(name)
    }

    companion object CREATOR : Parcelable.Creator<GoToCategory> {
        /**
         * Reads id before name, matching writeToParcel.
         */
        override fun createFromParcel(parcel: Parcel) = GoToCategory(parcel.readLong(), parcel.readString()!!)
        override fun newArray(size: Int) = arrayOfNulls<GoToCategory>(size)
    }
}
