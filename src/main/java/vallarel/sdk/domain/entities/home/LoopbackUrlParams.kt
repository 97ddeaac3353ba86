/*
 * Wraps a string-keyed map of loosely typed values and copies it through a Parcel as a count
 * followed by key and value pairs.
 */
package vallarel.sdk.domain.entities.home

import android.os.Parcel
import android.os.Parcelable

import vallarel.sdk.domain.entities.RootObject

class LoopbackUrlParams(
    val params: Map<String, Any?>
): RootObject {
    private constructor(parcel: Parcel) : this(
        parcel.let {
            // A size of 0 yields an empty map, LinkedHashMap keeps entries in the order they were
            // written, and IntArray(size) only drives size iterations.
            val size = parcel.readInt()
            val map = LinkedHashMap<String, Any?>(size)
            IntArray(size).forEach {
                val key = parcel.readString()!!
                val value = parcel.readValue(LoopbackUrlParams::class.java.classLoader)
                map[key] = value
            }
            map
        }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(params.size)
        params.forEach {
            parcel.writeString(it.key)
            // writeValue accepts only the value types Parcel knows how to write and throws for any
            // other.
            parcel.writeValue(it.value)
        }
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<LoopbackUrlParams> {
        override fun createFromParcel(parcel: Parcel) = LoopbackUrlParams(parcel)

        override fun newArray(size: Int): Array<LoopbackUrlParams?> = arrayOfNulls(size)
    }
}
