/*
 * Defines a WizardType variant that wraps one string value, written to and read from a Parcel as
 * that single string, with equality and hashing on the value.
 */
package vallarel.sdk.domain.entities.sizes

import android.os.Parcel
import android.os.Parcelable

class Embedded(val value: String) : WizardType() {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(value)
    }

    override fun describeContents(): Int = 0

    override fun toString(): String = "Embedded(value=$value)"

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Embedded) return false

        if (value != other.value) return false

        return true
    }

    override fun hashCode(): Int = value.hashCode()

    companion object {

        @JvmField val CREATOR: Parcelable.Creator<Embedded> = ParcelCreator()
    }

    class ParcelCreator : Parcelable.Creator<Embedded> {

        /**
         * Rebuilds from the single string written by writeToParcel; a null string throws through
         * the !! operator.
         */
        override fun createFromParcel(src: Parcel): Embedded {
            return Embedded(value = src.readString()!!)
        }

        override fun newArray(size: Int): Array<Embedded?> = arrayOfNulls(size)
    }
}
