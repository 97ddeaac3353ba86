/*
 * A wrapper around a country code string. As a data class, it compares and hashes by that string,
 * which Country equality depends on. It is parceled as a single string.
 */
package vallarel.sdk.domain.entities.map

import android.os.Parcel
import android.os.Parcelable

import vallarel.sdk.domain.entities.RootObject

data class CountryCode(
    val value: String
) : RootObject {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(value)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CountryCode> {
        override fun createFromParcel(parcel: Parcel): CountryCode {
            return CountryCode(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<CountryCode?> {
            return arrayOfNulls(size)
        }

        /**
         * EMPTY is a shared instance that Location uses as its default country code.
         */
        @JvmField
        val EMPTY = CountryCode("")
    }
}
