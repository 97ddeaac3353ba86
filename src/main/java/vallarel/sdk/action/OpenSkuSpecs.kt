/*
 * Singleton Command with no state. It still writes one int, which CREATOR reads and discards
 * before returning the same object.
 */
package vallarel.sdk.action

import android.os.Parcel
import android.os.Parcelable

data object OpenSkuSpecs : Command() {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(1)
    }

    @JvmField
    val CREATOR = object : Parcelable.Creator<OpenSkuSpecs> {
        override fun createFromParcel(parcel: Parcel): OpenSkuSpecs {
            // Reading the int keeps the parcel position in step with the writer.
            parcel.readInt()
            return OpenSkuSpecs
        }

        override fun newArray(size: Int): Array<OpenSkuSpecs?> = arrayOfNulls(size)
    }
}
