/*
 * Wraps a string-keyed map of loosely typed values and writes it to a Parcel as an entry count
 * followed by key-value pairs. LoopbackUrlParamsCreator reads the same layout back into a new map.
 */
package vallarel.sdk.domain.entities.section

import android.os.Parcel
import android.os.Parcelable

import vallarel.sdk.domain.entities.RootObject

class LoopbackUrlParams(
    val params: Map<String, Any?>,
) : RootObject {
    override fun describeContents(): Int = 0

    override fun writeToParcel(
        output: Parcel,
        flags: Int,
    ) {
        output.writeInt(params.size)
        for ((key, value) in params) {
            output.writeString(key)
            // writeValue tags each value with its type, so every value must be a kind Parcel can
            // write. Null values are allowed.
            output.writeValue(value)
        }
    }

    class LoopbackUrlParamsCreator : Parcelable.Creator<LoopbackUrlParams> {
        override fun createFromParcel(input: Parcel): LoopbackUrlParams {
            val size = input.readInt()
            // LinkedHashMap keeps the entries in the order they were written.
            val params = LinkedHashMap<String, Any?>(size)
            for (i in 0 until size) {
                // Keys are never null on write, so the !! holds for parcels produced by
                // writeToParcel.
                params[input.readString()!!] = input.readValue(LoopbackUrlParams::class.java.classLoader)
            }
            return LoopbackUrlParams(params)
        }

        override fun newArray(size: Int): Array<LoopbackUrlParams?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LoopbackUrlParams> = LoopbackUrlParamsCreator()
    }
}
