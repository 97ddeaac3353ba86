/*
 * Holds a map of named values and writes it to a Parcel as an entry count followed by key/value
 * pairs. The CREATOR rebuilds the map as a LinkedHashMap, keeping the order in which entries were
 * written. Equality and hashing depend only on the map's contents.
 */
package vallarel.sdk.router

import android.os.Parcel
import android.os.Parcelable

import java.util.LinkedHashMap

import vallarel.sdk.domain.entities.RootObject

class LoopbackUrlParams(
    val params: Map<String, Any?>,
) : RootObject,
    Parcelable {
    override fun describeContents(): Int = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LoopbackUrlParams) return false

        if (this.params != other.params) return false

        return true
    }

    override fun hashCode(): Int {
        // Folding a single hash from 0 gives 31 * 0 + hash, which is just params.hashCode().
        val hashes: Array<Int> = arrayOf(params.hashCode())
        return hashes.fold(0) { acc: Int, hash: Int ->
            31 * acc + hash
        }
    }

    override fun toString(): String = "LoopbackUrlParams(params=$params)"

    override fun writeToParcel(
        dest: Parcel,
        flags: Int,
    ) {
        // The count goes first so the reader knows how many pairs follow. An empty map writes only
        // 0.
        dest.writeInt(params.size)
        params.forEach { entry ->
            dest.writeString(entry.key)
            // writeValue tags each value with its type and throws at runtime for a type Parcel
            // cannot write.
            dest.writeValue(entry.value)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LoopbackUrlParams> = object : Parcelable.Creator<LoopbackUrlParams> {
            override fun newArray(size: Int): Array<LoopbackUrlParams?> = arrayOfNulls(size)

            override fun createFromParcel(parcel: Parcel): LoopbackUrlParams {
                val size = parcel.readInt()
                val map = LinkedHashMap<String, Any?>(size)
                repeat(size) {
                    // A null key throws through !!. A duplicate key overwrites the earlier value,
                    // leaving fewer entries than size. The class loader lets readValue rebuild
                    // Parcelable values.
                    map.put(parcel.readString()!!, parcel.readValue(LoopbackUrlParams::class.java.classLoader))
                }
                return LoopbackUrlParams(params = map)
            }
        }
    }
}
