/*
 * Singleton route key that parcels as one int and unparcels to the same instance, so identity
 * survives a Parcel round trip.
 */
package vallarel.sdk.router

import android.os.Parcel
import android.os.Parcelable

object GoToCampaigns : RouteKey() {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(1)
    }

    @JvmField val CREATOR: Parcelable.Creator<GoToCampaigns> = GoToCampaignsCreator()

    class GoToCampaignsCreator : Parcelable.Creator<GoToCampaigns> {
        override fun createFromParcel(parcel: Parcel): GoToCampaigns {
            // Consumes the int written by writeToParcel so later reads from this parcel stay
            // aligned.
            parcel.readInt()
            return GoToCampaigns
        }

        override fun newArray(size: Int): Array<GoToCampaigns?> {
            return arrayOfNulls(size)
        }

    }
}
