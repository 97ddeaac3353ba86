/*
 * Holds a coupon's state as a sealed type: Enabled carries an Action, and Disabled is a singleton.
 * Each subtype has its own CREATOR, so the readParcelable call in CartCoupon can rebuild whichever
 * subtype was written.
 */
package vallarel.sdk.domain.entities.cart

import android.os.Parcel
import android.os.Parcelable
import vallarel.sdk.action.Action

sealed class CartCouponState : Parcelable {

    data class Enabled(val action: Action) : CartCouponState() {
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeParcelable(action, flags)
        }

        override fun describeContents(): Int = 0

        companion object CREATOR : Parcelable.Creator<Enabled> {

            override fun createFromParcel(parcel: Parcel): Enabled {
                return Enabled(
                    action = parcel.readParcelable(Enabled::class.java.classLoader)!!
                )
            }

            override fun newArray(size: Int): Array<Enabled?> {
                return arrayOfNulls(size)
            }
        }
    }

    data object Disabled : CartCouponState() {
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // Disabled has no data but still writes an int placeholder; its creator reads and
            // discards that int, so the two sides stay aligned.
            parcel.writeInt(1)
        }

        override fun describeContents(): Int = 0

        @Suppress("UNUSED")
        @JvmField
        final val CREATOR: Parcelable.Creator<Disabled> = object : Parcelable.Creator<Disabled> {

            override fun createFromParcel(parcel: Parcel): Disabled {
                parcel.readInt()
                // Returning the singleton keeps identity and equality intact after a round trip.
                return Disabled
            }

            override fun newArray(size: Int): Array<Disabled?> {
                return arrayOfNulls(size)
            }
        }
    }
}
