/*
 * Lists the three display states of a wide card and writes each one to a Parcel as its constant
 * name.
 */
package vallarel.sdk.domain.entities.listing

import android.os.Parcel
import android.os.Parcelable

enum class WideCardState : Parcelable {
    DEFAULT, SELECTED, DISABLED;

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
    }

    companion object {

        @Suppress("unused")
        @JvmField
        val CREATOR: Parcelable.Creator<WideCardState> = WideCardStateCreator()
    }

    class WideCardStateCreator : Parcelable.Creator<WideCardState> {
        override fun newArray(size: Int) = arrayOfNulls<WideCardState>(size)
        /**
         * valueOf throws IllegalArgumentException for a name that matches no constant, and the
         * assertion throws on a null string.
         */
        override fun createFromParcel(source: Parcel) = valueOf(source.readString()!!)
    }
}
