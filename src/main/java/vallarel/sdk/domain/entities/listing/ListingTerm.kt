/*
 * Holds one search parameter as a key/value pair of NonBlankString. It parcels the pair by writing
 * the key and then the value, and ListingTermCreator reads them back in that order.
 */
package vallarel.sdk.domain.entities.listing

import android.os.Parcel
import android.os.Parcelable
import java.util.Objects
import vallarel.sdk.domain.entities.RootObject
import vallarel.sdk.domain.entities.common.NonBlankString

/**
 * A search parameter: its name as [key] and its [value].
 */
class ListingTerm(
    @get:JvmName("getKey") val key: NonBlankString,
    @get:JvmName("getValue") val value: NonBlankString
) : RootObject {

    /**
     * Only key is compared, so two terms with the same key but different values are equal, and a
     * HashSet keeps at most one term per key.
     */
    override fun equals(other: Any?) = when (other) {
        !is ListingTerm -> false
        else -> key == other.key
    }

    /**
     * Hashes the key alone to match equals.
     */
    override fun hashCode(): Int {
        return Objects.hash(key)
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        key.writeToParcel(dest, flags)
        value.writeToParcel(dest, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ListingTerm> = ListingTermCreator()
    }

    class ListingTermCreator : Parcelable.Creator<ListingTerm> {
        override fun createFromParcel(parcel: Parcel): ListingTerm {
            val key = NonBlankString.CREATOR.createFromParcel(parcel)
            val value = NonBlankString.CREATOR.createFromParcel(parcel)
            return ListingTerm(
                key = key,
                value = value
            )
        }

        override fun newArray(size: Int): Array<ListingTerm?> = arrayOfNulls(size)
    }
}
