/*
 * Describes a pickup point by locker, street name, street number, city, zip, working hours and a
 * pickupFrom text, each defaulting to an empty string. It parcels them as seven strings in
 * declaration order.
 */
package vallarel.sdk.domain.entities.marketplace

import android.os.Parcel
import android.os.Parcelable
import vallarel.sdk.domain.entities.RootObject

data class VallarelPointInfo(
    private val locker: String = "",
    private val streetName: String = "",
    private val streetNumber: String = "",
    private val city: String = "",
    private val zip: String = "",
    private val workingHours: String = "",
    private val pickupFrom: String = ""
) : RootObject {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(locker)
        dest.writeString(streetName)
        dest.writeString(streetNumber)
        dest.writeString(city)
        dest.writeString(zip)
        dest.writeString(workingHours)
        dest.writeString(pickupFrom)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<VallarelPointInfo> {
        override fun createFromParcel(parcel: Parcel): VallarelPointInfo {
            // Arguments are read in the same order writeToParcel writes them. The !! holds because
            // every field is a non-null String, and an object built with no arguments round-trips
            // as seven empty strings.
            return VallarelPointInfo(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<VallarelPointInfo?> {
            return arrayOfNulls(size)
        }
    }

}
