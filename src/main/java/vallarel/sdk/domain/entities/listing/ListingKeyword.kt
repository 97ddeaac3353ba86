package vallarel.sdk.domain.entities.listing

import android.os.Parcel
import android.os.Parcelable
import vallarel.sdk.domain.entities.RootObject
import vallarel.sdk.domain.entities.common.NonBlankString

/**
 * @property label Human friendly label of the keyword.
 * @property enabled A value which indicates if the keyword has to be displayed as enabled by default.
 * @property term The term which contains reference to a listing key
 */
class ListingKeyword(
    private val label: NonBlankString,
    private val enabled: Boolean,
    val term: ListingTerm
) : RootObject {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        label.writeToParcel(dest, flags)
        // Boolean is stored as an int, 1 for true and 0 for false, read back as non-zero.
        dest.writeInt(if (enabled) 1 else 0)
        term.writeToParcel(dest, flags)
    }

    /**
     * Equality and hashCode depend only on term; keywords differing in label or enabled count as
     * equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        return term == (other as ListingKeyword).term
    }

    override fun hashCode(): Int {
        return term.hashCode()
    }

    companion object CREATOR : Parcelable.Creator<ListingKeyword> {
        override fun createFromParcel(parcel: Parcel): ListingKeyword {
            // Order must match writeToParcel: label, enabled flag, term.
            return ListingKeyword(
                NonBlankString.createFromParcel(parcel),
                parcel.readInt() != 0,
                ListingTerm.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<ListingKeyword?> = arrayOfNulls(size)
    }
}
