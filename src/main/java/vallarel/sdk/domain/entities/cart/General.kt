/*
 * Singleton package delivery type that keeps its identity when it is parcelled.
 */
package vallarel.sdk.domain.entities.cart

import android.os.Parcel
import android.os.Parcelable

data object General : CartPackageDeliveryType() {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(1)
    }

    @JvmField
    val CREATOR: Parcelable.Creator<General> = object : Parcelable.Creator<General> {
        // Always returns the same General instance and only reads the marker int written by
        // writeToParcel, so the parcel position stays aligned.
        override fun createFromParcel(parcel: Parcel) = General.also {
            parcel.readInt()
        }

        override fun newArray(size: Int): Array<General?> = arrayOfNulls(size)
    }
}
