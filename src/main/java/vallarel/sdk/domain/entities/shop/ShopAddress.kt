/*
 * Pairs a non-blank address name with a coordinate and parcels them as two consecutive bodies,
 * name first and then latLng. The CREATOR companion reads them back in that same order. Equality
 * and hashing cover both fields, and addressName and latitudeLongitude return the same two values.
 */
package vallarel.sdk.domain.entities.shop

import android.os.Parcel
import android.os.Parcelable
import vallarel.sdk.domain.entities.common.LatitudeLongitude
import vallarel.sdk.domain.entities.common.NonBlankString

data class ShopAddress(val name: NonBlankString, val latLng: LatitudeLongitude) : Parcelable {
    val addressName
        get() = name
    val latitudeLongitude
        get() = latLng

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        name.writeToParcel(dest, flags)
        latLng.writeToParcel(dest, flags)
    }

    override fun toString(): String {
        return "ShopAddress(name=$name, " +
            "latLng=$latLng)"
    }

    override fun equals(other: Any?): Boolean {
        return when {
            this === other -> true

            other !is ShopAddress -> false

            name != other.name -> false

            latLng != other.latLng -> false

            else -> true
        }
    }

    override fun hashCode(): Int {
        var result = name.hashCode()
        result = 31 * result + latLng.hashCode()
        return result
    }

    /**
     * Naming the companion CREATOR gives the class the static CREATOR field that Android's Parcel
     * looks up. Neither field is written with a presence flag, so both must be non-null, as the
     * constructor requires.
     */
    companion object CREATOR : Parcelable.Creator<ShopAddress> {
        override fun createFromParcel(parcel: Parcel): ShopAddress {
            return ShopAddress(
                name = NonBlankString.CREATOR.createFromParcel(parcel),
                latLng = LatitudeLongitude.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<ShopAddress?> = arrayOfNulls(size)
    }
}
