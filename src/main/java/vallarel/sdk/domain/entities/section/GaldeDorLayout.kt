/*
 * Lists the layouts for the sections modal and makes each constant Parcelable by storing its name
 * as a string.
 */
package vallarel.sdk.domain.entities.section

import android.os.Parcel
import android.os.Parcelable

/**
 * A collection of possible layouts for presenting
 * the sections modal view
 */
enum class GaldeDorLayout: Parcelable {
    TABS;

    override fun describeContents(): Int  = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
    }

    companion object CREATOR : Parcelable.Creator<GaldeDorLayout> {
        override fun createFromParcel(parcel: Parcel): GaldeDorLayout {
            // valueOf throws IllegalArgumentException for a name matching no constant, and the !!
            // throws if a null string is read.
            return valueOf(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<GaldeDorLayout?> {
            return arrayOfNulls(size)
        }
    }
}
