/*
 * A country entry holding an id, a name, a code, optional coordinates, a label and a default flag,
 * which can be sent through a Parcel. Equality and hashing use only the code, so entries with the
 * same code but different names or ids count as equal and merge in hash sets. The parcel layout
 * is: id, name, code, presence marker and coordinates, label, then the default flag as an int.
 */
package vallarel.sdk.domain.entities.map

import android.os.Parcel
import android.os.Parcelable

import java.util.Objects

import vallarel.sdk.domain.entities.BaseObject
import vallarel.sdk.domain.entities.common.LatitudeLongitude

class Country(
    override val baseObjectId: Long = -1,
    val name: String,
    val code: CountryCode,
    val latLng: LatitudeLongitude? = null,
    val label: String = "",
    val isDefault: Boolean = false
): BaseObject {

    /**
     * Only code is compared, because CountryCode is a data class that compares its value string.
     */
    override fun equals(other: Any?): Boolean {
        return if (this === other) {
            true
        } else if (other is Country) {
            this.code == other.code
        } else {
            false
        }
    }

    /**
     * The hash uses the same single field as equals, so equal countries always hash alike.
     */
    override fun hashCode(): Int =  Objects.hash(code)

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(baseObjectId)
        parcel.writeString(name)
        code.writeToParcel(parcel, flags)
        // The presence marker lets createFromParcel skip LatitudeLongitude.CREATOR when no
        // coordinates were stored.
        if (latLng == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            latLng.writeToParcel(parcel, flags)
        }
        parcel.writeString(label)
        // The boolean is stored as 1 or 0 and read back as a non-zero test.
        parcel.writeInt(if (isDefault) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Country> {
        override fun createFromParcel(parcel: Parcel): Country {
            return Country(
                parcel.readLong(),
                parcel.readString()!!,
                CountryCode.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else LatitudeLongitude.CREATOR.createFromParcel(parcel),
                parcel.readString()!!,
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<Country?> {
            return arrayOfNulls(size)
        }
    }
}
