package vallarel.sdk.router

import android.os.Parcel
import android.os.Parcelable

/**
 * Describes a route to the order details screen
 * @param orderCode the code of the order
 */
data class GoToOrderDetails(val orderCode: String) : RouteKey() {

    /**
     * Reads back the single orderCode string written by writeToParcel. The `!!` throws if the
     * parcel holds a null string instead.
     */
    class OrderDetailsCreator : Parcelable.Creator<GoToOrderDetails> {
        override fun createFromParcel(source: Parcel) = GoToOrderDetails(source.readString()!!)
        override fun newArray(size: Int): Array<GoToOrderDetails?> = arrayOfNulls(size)
    }

    /**
     * Describe the kinds of special objects contained in this Parcelable's
     * marshaled representation.
     *
     * @return a bitmask indicating the set of special object types marshaled by the Parcelable.
     */
    override fun describeContents() = 0

    /**
     * Flatten this object in to a Parcel.
     *
     * @param dest  The Parcel in which the object should be written.
     * @param flags Additional flags about how the object should be written. May be 0 or [.PARCELABLE_WRITE_RETURN_VALUE].
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(orderCode)
    }

    /**
     * Android locates this static CREATOR field when unparcelling. Without it, restoring the route
     * from a Bundle or Intent fails.
     */
    companion object {
        /**
         * Compiles CREATOR to a public static field rather than a companion getter, which the
         * Parcelable lookup needs.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<GoToOrderDetails> = OrderDetailsCreator()
    }
}
