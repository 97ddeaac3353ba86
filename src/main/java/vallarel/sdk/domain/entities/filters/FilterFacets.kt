/*
 * Carries two string-to-count maps and a total count, and parcels each map as its size followed by
 * key/value pairs, then the total. For example, filters {a=3, b=5}, empty actions and total 8 are
 * written as 2, a, 3, b, 5, 0, 8.
 */
package vallarel.sdk.domain.entities.filters

import android.os.Parcel
import android.os.Parcelable
import vallarel.sdk.domain.entities.RootObject

class FilterFacets(
    val filters: Map<String, Int> = HashMap(),
    val actions: Map<String, Int> = HashMap(),
    val totalCount: Int = 0
) : RootObject {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(filters.size)
        // Pairs are written in the map's iteration order, which for the default HashMap is
        // unspecified.
        for ((key, value) in filters) {
            out.writeString(key)
            out.writeInt(value)
        }
        out.writeInt(actions.size)
        for ((key, value) in actions) {
            out.writeString(key)
            out.writeInt(value)
        }
        out.writeInt(totalCount)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FilterFacets> = object : Parcelable.Creator<FilterFacets> {
            override fun createFromParcel(source: Parcel): FilterFacets {
                val filters = source.readInt().let { filtersSize ->
                    val filtersMap = LinkedHashMap<String, Int>(filtersSize)
                    for (i in 0 until filtersSize) {
                        // The key is read before the value, mirroring the write loop; the !!
                        // throws if a null string is read.
                        filtersMap[source.readString()!!] = source.readInt()
                    }
                    filtersMap
                }
                val actions = source.readInt().let { actionsSize ->
                    val actionsMap = LinkedHashMap<String, Int>(actionsSize)
                    for (i in 0 until actionsSize) {
                        actionsMap[source.readString()!!] = source.readInt()
                    }
                    actionsMap
                }
                return FilterFacets(
                    filters,
                    actions,
                    source.readInt()
                )
            }

            override fun newArray(size: Int): Array<FilterFacets?> {
                return arrayOfNulls(size)
            }
        }
    }
}
