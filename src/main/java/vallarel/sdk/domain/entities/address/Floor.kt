/*
 * Holds a floor's name and value strings and round-trips them through a Parcel, name first and
 * value second.
 */
package vallarel.sdk.domain.entities.address

import android.os.Parcel
import android.os.Parcelable
import vallarel.sdk.domain.entities.RootObject

class Floor internal constructor(
        val name: String,
        val value: String) : RootObject {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(name)
            writeString(value)
        }
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<Floor> = FloorCreator()
    }

    class FloorCreator : Parcelable.Creator<Floor> {

        override fun createFromParcel(parcel: Parcel): Floor = with(parcel) {
            // Both reads use !!, so a parcel whose strings are null throws instead of building a
            // Floor. The read order must match writeToParcel.
            Floor(readString()!!, readString()!!)
        }

        override fun newArray(size: Int): Array<Floor?> = Array(size) { null }
    }
}
