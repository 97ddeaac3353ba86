/*
 * Singleton route key with no fields.
 */
package vallarel.sdk.router

import android.os.Parcel
import android.os.Parcelable

internal object GoToZenvaTix : RouteKey() {
    override fun describeContents() = 0

    /**
     * Writes one int, which createFromParcel reads and ignores before returning this same object.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(1)
    }

    @JvmField
    val CREATOR : Parcelable.Creator<GoToZenvaTix> = object : Parcelable.Creator<GoToZenvaTix> {
        override fun createFromParcel(parcel: Parcel): GoToZenvaTix {
            parcel.readInt()
            return GoToZenvaTix
        }

        override fun newArray(size: Int): Array<GoToZenvaTix?> = arrayOfNulls(size)
    }
}
