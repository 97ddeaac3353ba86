package vallarel.sdk.domain.entities.sku.recommendations

import android.os.Parcel
import android.os.Parcelable
import kotlin.jvm.JvmField
import kotlin.jvm.JvmInline
import vallarel.sdk.domain.entities.RootObject

/**
 * A title for the recommendations for a sku.
 */
@JvmInline
value class RecommendationsTitle(val value: String) : RootObject {

    init {
        // Blank titles, including whitespace-only ones, are rejected, and this also applies when
        // reading from a parcel.
        require(value.isNotBlank()) { "Sku recommendations need a title" }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(value)
    }

    companion object {
        /** Wraps [value], which must not be blank. */
        fun of(value: String): RecommendationsTitle = RecommendationsTitle(value)

        /** Checks [value] as the constructor does, throwing when it is blank, and gives it back. */
        fun validate(value: String): String = RecommendationsTitle(value).value

        /** Whether two held title values are equal, as two RecommendationsTitles holding them would be. */
        fun valuesEqual(first: String, second: String): Boolean = first == second

        /** Writes a held title value in the same format as [writeToParcel]. */
        fun writeValue(value: String, dest: Parcel, flags: Int) {
            RecommendationsTitle(value).writeToParcel(dest, flags)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<RecommendationsTitle> = object : Parcelable.Creator<RecommendationsTitle> {
            // The string written is always a validated non-blank value, so the non-null assertion
            // holds for parcels written by this class.
            override fun createFromParcel(parcel: Parcel) = RecommendationsTitle(parcel.readString()!!)

            override fun newArray(size: Int) = arrayOfNulls<RecommendationsTitle>(size)
        }
    }

}
