/*
 * Singleton route key with no fields.
 */
package vallarel.sdk.router

import android.os.Parcel
import android.os.Parcelable

internal object GoToSydatixLocker : RouteKey() {
    override fun describeContents() = 0

    /**
     * Writes one int, which createFromParcel reads and discards before returning the same
     * singleton, so the two sides stay paired.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(1)
    }

    @JvmField
    val CREATOR : Parcelable.Creator<GoToSydatixLocker> = object : Parcelable.Creator<GoToSydatixLocker> {
        override fun createFromParcel(parcel: Parcel): GoToSydatixLocker {
            parcel.readInt()
            return GoToSydatixLocker
        }

        override fun newArray(size: Int): Array<GoToSydatixLocker?> = arrayOfNulls(size)
    }
}
