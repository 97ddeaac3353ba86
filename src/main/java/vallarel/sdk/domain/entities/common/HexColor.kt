/*
 * Checks colour text and keeps it as a value compared by its exact string. Instances come only
 * from parse, which checks the format, or from a Parcel, which restores the stored string without
 * checking it.
 */
package vallarel.sdk.domain.entities.common

import android.os.Parcel
import android.os.Parcelable
import vallarel.sdk.domain.entities.RootObject

class HexColor private constructor(
    val value: String
) : RootObject, Parcelable {
    /** The "#RRGGBB" text, under the name the colour readers use. */
    val hex: String get() = value

    companion object CREATOR : Parcelable.Creator<HexColor> {
        override fun createFromParcel(parcel: Parcel): HexColor = HexColor(
            parcel.readString()!!
        )

        override fun newArray(size: Int): Array<HexColor?> = arrayOfNulls(size)

        private val pattern = """^#([a-fA-F\d]{3}|[a-fA-F\d]{6}|[a-fA-F\d]{8})$""".toRegex()

        /**
         * A value without a leading # gets one, so "fff" becomes "#fff" and passes as the 3-digit
         * form; null, blank text and anything other than 3, 6 or 8 hex digits give null.
         */
        fun parse(value: String?): HexColor? {
            val prefixed =
                if (value.isNullOrBlank() || value.startsWith("#")) {
                    value
                } else {
                    "#$value"
                }

            return if (prefixed == null || !pattern.matches(prefixed)) {
                null
            } else {
                HexColor(prefixed)
            }
        }
    }

    /**
     * The comparison is case-sensitive, so "#FFF" and "#fff" are different colours.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        } else {
            return other is HexColor && value == other.value
        }
    }

    override fun hashCode(): Int = value.hashCode()

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(value)
    }
}
