/*
 * Carries the pickup address, date and courier as plain strings and writes them to a Parcel in
 * that order, and CREATOR reads three strings back in the same sequence.
 */
package vallarel.sdk.domain.entities.returnrequests

import android.os.Parcel
import android.os.Parcelable

import vallarel.sdk.domain.entities.RootObject

class ReturnRequestPickupInfo(
    val pickupAddress: String,
    val pickupDate: String,
    val courier: String
) : RootObject {

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ReturnRequestPickupInfo> {

            // Each readString is asserted non-null with !!, so a null string in the parcel throws
            // instead of producing an object.
            override fun createFromParcel(parcel: Parcel) = ReturnRequestPickupInfo(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )

            override fun newArray(size: Int) = arrayOfNulls<ReturnRequestPickupInfo>(size)
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
        writeString(pickupAddress)
        writeString(pickupDate)
        writeString(courier)
    }

    override fun toString(): String {
        return "ReturnRequestPickupInfo(pickupAddress='$pickupAddress', pickupDate=$pickupDate, courier=$courier)"
    }
}
