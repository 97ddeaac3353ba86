package vallarel.sdk.domain.entities.cart

import android.os.Parcel
import android.os.Parcelable

/**
 * A shipping country known only by its code; [SupportedCountryInfo] adds its label, image and
 * availability. The parcel holds the code alone.
 */
public open class SupportedCountry(public open val code: String) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(code)
    }

    public class SupportedCountryCreator : Parcelable.Creator<SupportedCountry> {
        override fun createFromParcel(parcel: Parcel): SupportedCountry = SupportedCountry(parcel.readString()!!)

        override fun newArray(size: Int): Array<SupportedCountry?> = arrayOfNulls(size)
    }

    public companion object {
        @JvmField
        public val CREATOR: Parcelable.Creator<SupportedCountry> = SupportedCountryCreator()
    }
}
