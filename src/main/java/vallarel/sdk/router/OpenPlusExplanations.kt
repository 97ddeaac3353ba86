/*
 * Defines a single-instance command with no data that still takes one int in a Parcel, so writing
 * and reading stay in step.
 */
package vallarel.sdk.router

import android.os.Parcel
import android.os.Parcelable
import vallarel.sdk.action.Command

public object OpenPlusExplanations : Command() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is OpenPlusExplanations) return false

        return true
    }

    /**
     * A fixed constant suffices because only one instance exists and equals accepts only that
     * type.
     */
    override fun hashCode(): Int = 1452390823

    override fun toString(): String = "OpenPlusExplanations"

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int): Unit {
        dest.writeInt(1)
    }

    @JvmField
    public val CREATOR: Parcelable.Creator<OpenPlusExplanations> = object :
        Parcelable.Creator<OpenPlusExplanations> {
        override fun createFromParcel(parcel: Parcel): OpenPlusExplanations {
            // Consumes the int written by writeToParcel and discards it, returning the shared
            // instance instead of creating one.
            parcel.readInt()
            return OpenPlusExplanations
        }

        override fun newArray(size: Int): Array<OpenPlusExplanations?> {
            return arrayOfNulls(size)
        }
    }
}
