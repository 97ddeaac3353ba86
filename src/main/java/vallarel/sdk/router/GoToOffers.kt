/*
 * Single-instance route key for the Offers screen. Its parcel form is one placeholder int that is
 * written, then read and discarded, so unparceling always yields the same object.
 */
package vallarel.sdk.router

import android.os.Parcel
import android.os.Parcelable

/**
 * RouteKey that can be given to Router to navigate to Offers screen.
 */
object GoToOffers : RouteKey() {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            writeInt(1)
        }
    }

    class OffersCreator : Parcelable.Creator<GoToOffers> {
        override fun createFromParcel(parcel: Parcel): GoToOffers {
            // The value is ignored; reading it only consumes the slot that writeToParcel filled.
            parcel.readInt()
            return GoToOffers
        }
        override fun newArray(size: Int) = arrayOfNulls<GoToOffers>(size)
    }

    @JvmField
    val CREATOR: Parcelable.Creator<GoToOffers> = OffersCreator()

}
