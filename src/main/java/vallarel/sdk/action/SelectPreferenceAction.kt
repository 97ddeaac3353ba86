/*
 * Carries a preference code as a parcelable Command, and equality and the hash code follow the
 * code string alone. The parcel holds just that string, written by writeToParcel and read back by
 * CREATOR, which requires it to be non-null.
 */
package vallarel.sdk.action

import android.os.Parcel
import android.os.Parcelable

class SelectPreferenceAction(val code: String) : Command() {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other?.javaClass != javaClass) return false
        return code == (other as SelectPreferenceAction).code
    }

    override fun hashCode(): Int = code.hashCode()

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // writeString accepts null, but code is non-null here, so this method never writes a null
        // that the reader's !! would reject.
        parcel.writeString(code)
    }

    companion object {

        @JvmField
        val CREATOR =
            object : Parcelable.Creator<SelectPreferenceAction> {

                override fun createFromParcel(parcel: Parcel): SelectPreferenceAction {
                    // readString returns String? here and the parameter is non-null, so the parcel
                    // must hold a string written by writeToParcel.
                    val code = parcel.readString()!!
                    return SelectPreferenceAction(code)
                }

                override fun newArray(size: Int): Array<SelectPreferenceAction?> {
                    return arrayOfNulls(size)
                }
            }

    }
}
