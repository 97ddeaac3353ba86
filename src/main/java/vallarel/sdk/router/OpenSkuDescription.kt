/*
 * Defines a single-instance command with no fields; equality holds only for this object, and its
 * parcel form is one placeholder int.
 */
package vallarel.sdk.router

import android.os.Parcel
import android.os.Parcelable
import vallarel.sdk.action.Command

public object OpenSkuDescription : Command() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is OpenSkuDescription) return false

        return true
    }

    override fun hashCode(): Int = -14531374

    override fun toString(): String = "OpenSkuDescription"

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int): Unit {
        // The placeholder gives createFromParcel something to consume, so the matching readInt
        // leaves the parcel position correct for whatever follows.
        dest.writeInt(1)
    }

    @JvmField
    public val CREATOR: Parcelable.Creator<OpenSkuDescription> = object :
        Parcelable.Creator<OpenSkuDescription> {
        override fun createFromParcel(parcel: Parcel): OpenSkuDescription {
            parcel.readInt()
            return OpenSkuDescription
        }

        override fun newArray(size: Int): Array<OpenSkuDescription?> {
            return arrayOfNulls(size)
        }
    }
}
