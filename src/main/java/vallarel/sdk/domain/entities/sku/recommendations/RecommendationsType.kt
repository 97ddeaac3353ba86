package vallarel.sdk.domain.entities.sku.recommendations

import android.os.Parcel
import android.os.Parcelable
import kotlin.jvm.JvmField
import kotlin.jvm.JvmInline
import vallarel.sdk.domain.entities.RootObject

/**
 * The type of the recommendations for a sku.
 */
@JvmInline
value class RecommendationsType(val value: String) : RootObject {

    init {
        // Whitespace-only types are rejected, so every instance, including one read from a parcel,
        // carries visible text.
        require(value.isNotBlank()) { "Sku recommendations cannot be of blank type" }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(value)
    }

    companion object {
        /** Wraps [value], which must not be blank. */
        fun of(value: String): RecommendationsType = RecommendationsType(value)

        /** Checks [value] as the constructor does, throwing when it is blank, and gives it back. */
        fun validate(value: String): String = RecommendationsType(value).value

        /** Whether two held type values are equal, as two RecommendationsTypes holding them would be. */
        fun valuesEqual(first: String, second: String): Boolean = first == second

        /** Writes a held type value in the same format as [writeToParcel]. */
        fun writeValue(value: String, dest: Parcel, flags: Int) {
            RecommendationsType(value).writeToParcel(dest, flags)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<RecommendationsType> = object : Parcelable.Creator<RecommendationsType> {
            // Reconstruction goes through the constructor, so a blank string in the parcel throws
            // here instead of producing an invalid type.
            override fun createFromParcel(parcel: Parcel) = RecommendationsType(parcel.readString()!!)

            override fun newArray(size: Int) = arrayOfNulls<RecommendationsType>(size)
        }
    }

}
