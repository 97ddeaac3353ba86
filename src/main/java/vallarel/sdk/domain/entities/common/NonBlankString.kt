package vallarel.sdk.domain.entities.common

import android.os.Parcel
import android.os.Parcelable

/**
 * Class that represents an arbitrary length [String] value that must not be blank
 *
 * @property value [String], the string value
 *
 * @throws [IllegalArgumentException] if blank
 */
@JvmInline
value class NonBlankString(val value: String) : Parcelable {

    /**
     * Runs on every construction, including readFromParcel, so a blank string from a parcel throws
     * IllegalArgumentException.
     */
    init {
        require(value.isNotBlank()) { "Cannot initialize a NonBlankString instance with a blank value" }
    }

    override fun describeContents(): Int =
        0

    override fun toString(): String =
        "NonBlankString[$value]"

    /**
     * Delegates to the companion extension so the creator and direct writes share one format: a
     * single string.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        write(dest, flags)
    }

    /**
     * Companion required to generate the Parcelable
     */
    companion object {

        @JvmField val CREATOR: Parcelable.Creator<NonBlankString> = NonBlankStringCreator()

        /**
         * The non-null assert throws on a null string before the blank check is reached.
         */
        fun readFromParcel(parcel: Parcel): NonBlankString =
            NonBlankString(parcel.readString()!!)

        fun NonBlankString.write(parcel: Parcel, flags: Int) {
            parcel.writeString(value)
        }

        /** Reads a NonBlankString written by [writeToParcel]. */
        fun createFromParcel(parcel: Parcel): NonBlankString = readFromParcel(parcel)

        /** Wraps [value], which must not be blank. */
        fun of(value: String): NonBlankString = NonBlankString(value)

        /** Whether two held string values are equal, as two NonBlankStrings holding them would be. */
        fun valuesEqual(first: String, second: String): Boolean = first == second

        /** Writes a held string value in the same format as [writeToParcel]. */
        fun writeStringToParcel(value: String, parcel: Parcel, flags: Int) {
            NonBlankString(value).write(parcel, flags)
        }

        /** Writes a held string value, as [writeStringToParcel] does. */
        fun writeValue(value: String, parcel: Parcel, flags: Int) = writeStringToParcel(value, parcel, flags)

        /** The hash a NonBlankString holding [value] has. */
        fun hashCodeOf(value: String): Int = value.hashCode()

        /** The text [toString] gives for a NonBlankString holding [value]. */
        fun toStringOf(value: String): String = "NonBlankString[$value]"

        /** Returns [value] when it is not blank; a blank value throws IllegalArgumentException. */
        fun requireNonBlank(value: String): String = NonBlankString(value).value

    }

    class NonBlankStringCreator : Parcelable.Creator<NonBlankString> {
        override fun createFromParcel(parcel: Parcel): NonBlankString {
            return NonBlankString.readFromParcel(parcel)
        }

        override fun newArray(size: Int): Array<NonBlankString?> {
            return arrayOfNulls(size)
        }

    }

}
