package vallarel.sdk.router

import android.os.Parcel
import android.os.Parcelable
import routing.Identifiable

/**
 * Describes an **opening** to the Category Video feature.
 * @property id The id of the Category video to open.
 * @see [Identifiable]
 */
class GoToCategoryVideo(override val id: Long) : RouteKey(), Identifiable {
    override fun describeContents(): Int = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return other is GoToCategoryVideo && id == other.id
    }

    override fun hashCode(): Int = id.hashCode()

    /**
     * Only the id travels through the parcel; nothing else is stored.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(id)
    }

    companion object CREATOR : Parcelable.Creator<GoToCategoryVideo> {
        override fun createFromParcel(parcel: Parcel) = GoToCategoryVideo(parcel.readLong())
        override fun newArray(size: Int) = arrayOfNulls<GoToCategoryVideo>(size)
    }
}
