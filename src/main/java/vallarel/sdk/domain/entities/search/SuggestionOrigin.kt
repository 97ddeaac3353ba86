package vallarel.sdk.domain.entities.search

import android.os.Parcel
import android.os.Parcelable

import vallarel.sdk.domain.entities.BaseObject

/**
 * Information about a category that can be used.
 *
 * @property baseObjectId the id of the category
 * @property name the name of the category
 *
 */
data class SuggestionOrigin(
    override var baseObjectId: Long,
    var name: String,
) : BaseObject {

    override fun describeContents() = 0

    /**
     * The id is written before the name, which is the order SuggestionOriginCreator reads them.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(baseObjectId)
        dest.writeString(name)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<SuggestionOrigin> = SuggestionOriginCreator()

        /**
         * This placeholder uses the id -1 and a blank name to mean that no origin is known.
         */
        val empty: SuggestionOrigin = SuggestionOrigin(-1, "")
    }

    class SuggestionOriginCreator : Parcelable.Creator<SuggestionOrigin> {

        override fun createFromParcel(parcel: Parcel) =
            SuggestionOrigin(parcel.readLong(), parcel.readString()!!)

        override fun newArray(size: Int): Array<SuggestionOrigin?> = arrayOfNulls(size)
    }
}
