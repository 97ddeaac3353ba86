package vallarel.sdk.router

import android.os.Parcel
import android.os.Parcelable

/**
 * Singleton route key parcelled as one throwaway Int, as the other object routes are.
 */
object GoToAccount : RouteKey() {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // parcel this class as an Int. When created from parcel, discards the read value
        dest.writeInt(1)
    }

    @JvmField
    val CREATOR = object : Parcelable.Creator<GoToAccount> {

        override fun createFromParcel(parcel: Parcel): GoToAccount {
            // Value is discarded; reading it keeps the parcel position matching what was written.
            parcel.readInt()
            return GoToAccount
        }

        override fun newArray(size: Int) = arrayOfNulls<GoToAccount>(size)
    }
}
