/*
 * Marks a cart package as express delivery and parcels only the remaining time of the express
 * window, as one long.
 */
package vallarel.sdk.domain.entities.cart

import android.os.Parcel
import android.os.Parcelable

class Express(
        val millisUntilEndOfExpressWindow: Long
) : CartPackageDeliveryType() {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(millisUntilEndOfExpressWindow)
    }

    init {
        // Zero or negative values throw here, also when unparcelling, so a stored 0L cannot be
        // recreated.
        require(millisUntilEndOfExpressWindow > 0L) { "millisUntilEndOfExpressWindow must be positive" }
    }

    companion object CREATOR : Parcelable.Creator<Express> {
        override fun createFromParcel(parcel: Parcel): Express = Express(
                millisUntilEndOfExpressWindow = parcel.readLong()
        )

        override fun newArray(size: Int): Array<out Express?> = arrayOfNulls(size)
    }
}
