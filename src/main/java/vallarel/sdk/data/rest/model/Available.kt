/*
 * Holds four filter collections that LoganSquare maps to JSON keys, and can be flattened into an
 * Android Parcel and rebuilt from one. equals and hashCode compare the contents of the
 * collections. writeToParcel and AvailableParcelCreator.createFromParcel must use the same field
 * order: wordings, distance ranges, size filter, binary filters.
 */
package vallarel.sdk.data.rest.model

import android.os.Parcel
import android.os.Parcelable
import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

/**
 * Each property defaults to an empty collection. A JSON object without the key keeps that empty
 * value, while an explicit null sets the property to null.
 */
@JsonObject
class Available(
        @JsonField(name = ["availability_wordings"]) var availabilityWordings: Map<String, String?>? = HashMap(),
        @JsonField(name = ["distance_ranges"]) var distanceRanges: Map<String, String?>? = HashMap(),
        @JsonField(name = ["size_filter"]) var sizeFilter: List<String?>? = ArrayList(),
        @JsonField(name = ["binary"]) var binaryFilters: Map<String, String?>? = HashMap()) : RootObject() {

    /**
     * Only the four collections are compared, not any RootObject state. Map equality ignores entry
     * order.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Available) return false

        if (availabilityWordings != other.availabilityWordings) return false
        if (distanceRanges != other.distanceRanges) return false
        if (sizeFilter != other.sizeFilter) return false
        if (binaryFilters != other.binaryFilters) return false

        return true
    }

    override fun hashCode(): Int {
        // Combines the four hashes with a multiplier of 31, counting null as 0, so objects that
        // are equal get equal hashes.
        var result = availabilityWordings?.hashCode() ?: 0
        result = 31 * result + (distanceRanges?.hashCode() ?: 0)
        result = 31 * result + (sizeFilter?.hashCode() ?: 0)
        result = 31 * result + (binaryFilters?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "Available(availabilityWordings=$availabilityWordings, distanceRanges=$distanceRanges, sizeFilter=$sizeFilter, binaryFilters=$binaryFilters)"
    }

    // Each map is written as a presence flag, followed by its size and its key/value pairs
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Copying the property into a local lets the null check smart-cast it, which a mutable
        // property does not allow.
        val availabilityWordings = this.availabilityWordings
        if (availabilityWordings == null) {
            // A flag of 0 means null. Otherwise the flag is 1, then the size, then the pairs, so
            // {"a":"x"} is written as 1, 1, "a", "x".
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(availabilityWordings.size)
            for ((key, value) in availabilityWordings) {
                dest.writeString(key)
                dest.writeString(value)
            }
        }
        val distanceRanges = this.distanceRanges
        if (distanceRanges == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(distanceRanges.size)
            for ((key, value) in distanceRanges) {
                dest.writeString(key)
                dest.writeString(value)
            }
        }
        // Parcel.writeStringList writes -1 for a null list, which createStringArrayList turns back
        // into null.
        dest.writeStringList(sizeFilter)
        val binaryFilters = this.binaryFilters
        if (binaryFilters == null) {
            dest.writeInt(0)
            // binaryFilters is the last field, so returning here ends the write with nothing
            // skipped.
            return
        }
        dest.writeInt(1)
        dest.writeInt(binaryFilters.size)
        for ((key, value) in binaryFilters) {
            dest.writeString(key)
            dest.writeString(value)
        }
    }


    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Available> = AvailableParcelCreator()
    }

    /**
     * Rebuilds an Available by reading exactly what writeToParcel wrote, in the same order. A
     * change to either one must be mirrored in the other.
     */
    class AvailableParcelCreator : Parcelable.Creator<Available> {
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): Available {
            var tmpAvailabilityWordings: MutableMap<String?, String?>? = null
            if (parcel.readInt() == 0) {
                tmpAvailabilityWordings = null
            } else {
                val tmpAvailabilityWordingsSize = parcel.readInt()
                // A LinkedHashMap keeps entries in the order they were read from the parcel, which
                // is the source map's iteration order.
                tmpAvailabilityWordings = LinkedHashMap<String?, String?>(tmpAvailabilityWordingsSize)
                for (i in 0 until tmpAvailabilityWordingsSize) {
                    // The key is read before the value because the index expression is evaluated
                    // before the assigned one.
                    tmpAvailabilityWordings[parcel.readString()] = parcel.readString()
                }
            }
            var tmpDistanceRanges: MutableMap<String?, String?>? = null
            if (parcel.readInt() == 0) {
                tmpDistanceRanges = null
            } else {
                val tmpDistanceRangesSize = parcel.readInt()
                tmpDistanceRanges = LinkedHashMap<String?, String?>(tmpDistanceRangesSize)
                for (i in 0 until tmpDistanceRangesSize) {
                    tmpDistanceRanges[parcel.readString()] = parcel.readString()
                }
            }

            // A null list written as -1 comes back as null.
            val tmpSizeFilter = parcel.createStringArrayList()

            var tmpBinaryFilters: MutableMap<String?, String?>? = null
            if (parcel.readInt() != 0) {
                val tmpBinaryFilterSize = parcel.readInt()
                tmpBinaryFilters = LinkedHashMap<String?, String?>(tmpBinaryFilterSize)
                for (i in 0 until tmpBinaryFilterSize) {
                    tmpBinaryFilters!![parcel.readString()] = parcel.readString()
                }
            }
            // These casts from nullable-key maps are not checked at run time, which the Suppress
            // annotation above allows.
            val available = Available(
                    tmpAvailabilityWordings as Map<String, String?>?,
                    tmpDistanceRanges as Map<String, String?>?,
                    tmpSizeFilter,
                    tmpBinaryFilters as Map<String, String?>?)
            return available
        }

        /**
         * Returns an array of the given size with every slot null, as Parcelable.Creator requires.
         */
        override fun newArray(size: Int): Array<Available?> {
            return arrayOfNulls<Available>(size)
        }
    }
}
