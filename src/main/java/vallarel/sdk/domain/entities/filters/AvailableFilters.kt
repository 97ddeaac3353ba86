/*
 * Holds two string-to-int maps, filters and links, and compares and hashes them by content. It
 * parcels them for Android with filters first and links second, so the creator must read them back
 * in that order.
 */
package vallarel.sdk.domain.entities.filters

import android.os.Parcel
import android.os.Parcelable
import vallarel.sdk.domain.entities.RootObject
import java.util.Objects

class AvailableFilters(private val filters: Map<String, Int> = HashMap(), private val links: Map<String, Int> = HashMap()) :
    RootObject, Parcelable {

    override fun describeContents() = 0

    override fun equals(other: Any?): Boolean {
        return when {
            // Map equality ignores entry order, so a map rebuilt from a Parcel still equals the
            // original.
            this === other -> true
            other !is AvailableFilters -> false
            other.filters == this.filters && other.links == this.links -> true
            else -> false
        }
    }

    override fun hashCode(): Int {
        return Objects.hash(this.filters, this.links)
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(filters.size)
        for ((key, value) in filters) {
            dest.writeString(key)
            dest.writeInt(value)
        }
        dest.writeInt(links.size)

        for ((key, value) in links) {
            dest.writeString(key)
            dest.writeInt(value)
        }
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<AvailableFilters> = AvailableFiltersCreator()
    }
    class AvailableFiltersCreator : Parcelable.Creator<AvailableFilters> {
        override fun newArray(size: Int): Array<AvailableFilters?> {
            return arrayOfNulls(size)
        }

        /**
         * The range elements are unused; on each step associateBy reads a key and then its value,
         * and a repeated key keeps its last value. A size of zero yields an empty map.
         */
        override fun createFromParcel(source: Parcel): AvailableFilters {
            // Each map is written as its size followed by key/value pairs
            return AvailableFilters(
                (0 until source.readInt()).associateBy({ source.readString()!! }, { source.readInt() }),
                (0 until source.readInt()).associateBy({ source.readString()!! }, { source.readInt() })
            )
        }
    }
}
