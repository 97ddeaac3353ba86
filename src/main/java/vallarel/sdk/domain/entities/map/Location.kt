/*
 * A location record with an address id, a mutable label, optional coordinates, an address type, a
 * country code and a zip code, sent through a Parcel. The two predicates sort the four address
 * types into system and user addresses. As a data class, it compares all six fields, including the
 * mutable label. The parcel layout is: id, label, presence marker and coordinates, type name,
 * country code, zip.
 */
package vallarel.sdk.domain.entities.map

import android.os.Parcel
import android.os.Parcelable

import vallarel.sdk.domain.entities.RootObject
import vallarel.sdk.domain.entities.common.LatitudeLongitude

/**
 * Represents a location.
 */
data class Location(
    val addressId: Long = -1L,
    var label: String = "",

    val latLng: LatitudeLongitude? = null,
    val type: AddressType = AddressType.QUICK_ADDRESS,

    val countryCode: CountryCode = CountryCode.EMPTY,
    val zipCode: String = ""
) : RootObject {

    /**
     * Three types count as system and USER_ADDRESS is the only user type, so each type satisfies
     * exactly one of these two predicates.
     */
    fun isSystemAddress(): Boolean = type == AddressType.QUICK_ADDRESS || type == AddressType.INTERNATIONAL || type == AddressType.DEFAULT
    fun isUserAddress(): Boolean = type == AddressType.USER_ADDRESS

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(addressId)
        parcel.writeString(label)
        if (latLng == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            latLng.writeToParcel(parcel, flags)
        }
        // The enum is stored by name, not ordinal, so reordering constants is harmless. A name the
        // reader does not know makes valueOf throw IllegalArgumentException.
        parcel.writeString(type.name)
        countryCode.writeToParcel(parcel, flags)
        parcel.writeString(zipCode)
    }

    companion object CREATOR : Parcelable.Creator<Location> {
        override fun createFromParcel(parcel: Parcel): Location {
            // Arguments are read in the same order writeToParcel writes them.
            return Location(
                parcel.readLong(),
                parcel.readString()!!,
                if (parcel.readInt() == 0) null else LatitudeLongitude.CREATOR.createFromParcel(parcel),
                AddressType.valueOf(parcel.readString()!!),
                CountryCode.CREATOR.createFromParcel(parcel),
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<Location?> {
            return arrayOfNulls(size)
        }
    }
    /**
     * Renaming a constant changes the parcel string, and it also changes which predicate above
     * covers that constant.
     */
    enum class AddressType {
        QUICK_ADDRESS,
        USER_ADDRESS,
        INTERNATIONAL,
        DEFAULT
    }
}
