/*
 * Holds a size description text plus an optional genitive form, with Parcel support, value-based
 * equality and a check for whether the main text is present.
 */
package vallarel.sdk.domain.entities.sizes

import android.os.Parcel
import android.os.Parcelable
import vallarel.sdk.domain.entities.RootObject

/**
 * The size description that will be presented to the user.
 *
 * @property value The size description.
 * @property valueInGenitive The size description in Greek genitive.
 */
class Description(
    val value: String,
    val valueInGenitive: String = ""
) : RootObject {

    /**
     * Both strings are written in order, value then valueInGenitive; createFromParcel reads them
     * back in the same order, so the two must stay in step.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(value)
        dest.writeString(valueInGenitive)
    }

    override fun describeContents(): Int = 0

    /**
     * Checks only value; an empty valueInGenitive, the default, does not affect the result.
     */
    fun hasValue(): Boolean = value.isNotEmpty()

    override fun toString(): String = "Description(value='$value', valueInGenitive='$valueInGenitive')"

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Description) return false

        if (value != other.value) return false
        if (valueInGenitive != other.valueInGenitive) return false

        return true
    }

    /**
     * Combines both fields with the usual 31 multiplier, matching the two fields compared in
     * equals.
     */
    override fun hashCode(): Int {
        var result = value.hashCode()
        result = 31 * result + valueInGenitive.hashCode()
        return result
    }

    companion object {

        @JvmField val CREATOR: Parcelable.Creator<Description> = ParcelCreator()
    }

    class ParcelCreator : Parcelable.Creator<Description> {

        override fun createFromParcel(src: Parcel): Description {
            return Description(value = src.readString()!!, valueInGenitive = src.readString()!!)
        }

        override fun newArray(size: Int): Array<Description?> = arrayOfNulls(size)
    }
}
