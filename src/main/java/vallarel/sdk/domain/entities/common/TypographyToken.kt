package vallarel.sdk.domain.entities.common

import android.os.Parcel
import android.os.Parcelable

/**
 * [TypographyToken] represents a typography token, encapsulating its value.
 *
 * @property value The string representation of the token.
 */
@JvmInline
value class TypographyToken private constructor(
    /**
     * The string representation of the typography token.
     */
    val value: String
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(value)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<TypographyToken> = object : Parcelable.Creator<TypographyToken> {
            override fun createFromParcel(parcel: Parcel): TypographyToken {
                // This skips the pattern check that parseOrNull applies. It also throws if the
                // stored string is null.
                return TypographyToken(parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<TypographyToken?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * The pattern against which typography tokens are validated when parsed.
         */
        private val pattern: Regex = Regex("^[^/]+/[^/]+/[^/]+(/[^/]+)?$")

        /**
         * Returns null for null, blank or non-matching input, and never throws.
         */
        fun parseOrNull(value: String?): TypographyToken? =
            value?.ifBlank { null }
                ?.takeIf { pattern.matches(it) }
                ?.let { TypographyToken(it) }
    }
}
