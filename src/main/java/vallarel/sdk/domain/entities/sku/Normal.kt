/*
 * A singleton SkuType value that writes one int to a Parcel. Reading consumes that int and returns
 * the same object, so identity survives the round trip.
 */
package vallarel.sdk.domain.entities.sku

import android.os.Parcel
import android.os.Parcelable

data object Normal : SkuType() {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(1)
    }

    @JvmField
    val CREATOR: Parcelable.Creator<Normal> = NormalCreator()

    private class NormalCreator : Parcelable.Creator<Normal> {
        override fun createFromParcel(parcel: Parcel): Normal {
            parcel.readInt()
            return Normal
        }

        override fun newArray(size: Int): Array<Normal?> = arrayOfNulls(size)
    }
}
