package vallarel.sdk.router

import android.os.Parcel
import android.os.Parcelable

/**
 * Navigate back to previous screen.
 */
data object GoBack : RouteKey() {

    /**
     * Singleton route key; the placeholder Int keeps write and read balanced in the parcel.
     */
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // parcel this class as an Int. When created from parcel, discards the read value
        dest.writeInt(1)
    }

    @JvmField
    val CREATOR = object : Parcelable.Creator<GoBack> {

        override fun createFromParcel(parcel: Parcel): GoBack {
            // Consumes the placeholder so later reads from the same parcel stay aligned.
            parcel.readInt()
            return GoBack
        }

        override fun newArray(size: Int) = arrayOfNulls<GoBack>(size)
    }
}
