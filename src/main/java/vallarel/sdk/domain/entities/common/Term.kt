/*
 * Pairs a key and a value, each a NonBlankString, and exposes their raw text. Equality and hashing
 * combine both parts, and the parcel form writes the key and then the value, which the companion
 * CREATOR reads back in that same order.
 */
package vallarel.sdk.domain.entities.common

import android.os.Parcel
import android.os.Parcelable
import vallarel.sdk.domain.entities.RootObject

/**
 * Defines the term with key-value structure of [String].
 */
public class Term(
    /**
     * The key of the term.
     */
    public val key: NonBlankString,

    /**
     * The value of the term.
     */
    public val value: NonBlankString
) : RootObject, Parcelable {

    /**
     * Unwraps the key to its String form; valueText does the same for the value.
     */
    public val keyText: String
        get() = key.value

    public val valueText: String
        get() = value.value

    // region Equality
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is Term) return false

        if (key != other.key) return false
        if (value != other.value) return false

        return true
    }
    // endregion

    override fun hashCode(): Int {
        var result = key.hashCode()

        // Uses the usual 31-multiplier combination, so swapping the key and the value generally
        // gives a different hash.
        result = 31 * result + value.hashCode()

        return result
    }

    override fun toString(): String {
        val keyString = key.toString()
        val valueString = value.toString()

        return "Term(key=$keyString, value=$valueString)"
    }

    // region Parcelable implementation
    override fun writeToParcel(dest: Parcel, flags: Int) {
        key.writeToParcel(dest, flags)
        value.writeToParcel(dest, flags)
    }

    override fun describeContents(): Int {
        return 0
    }


    public companion object CREATOR : Parcelable.Creator<Term> {

        /**
         * Reads two NonBlankString entries in sequence and takes the first as the key, so this
         * order must match writeToParcel or the key and value would be swapped.
         */
        override fun createFromParcel(parcel: Parcel): Term {
            return Term(
                key = NonBlankString.CREATOR.createFromParcel(parcel),
                value = NonBlankString.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<Term?> {
            return arrayOfNulls(size)
        }
    }
    // endregion
}
