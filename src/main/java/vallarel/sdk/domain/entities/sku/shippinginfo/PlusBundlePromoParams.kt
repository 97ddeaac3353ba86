/*
 * Wraps one non-blank campaign tag and carries it through a Parcel as a single string.
 */
package vallarel.sdk.domain.entities.sku.shippinginfo

import android.os.Parcel
import android.os.Parcelable

class PlusBundlePromoParams(val campaignTag: String) : Parcelable {

    /**
     * This check also runs when unparcelling, because the parcel constructor delegates here, so a
     * blank tag read back throws IllegalArgumentException.
     */
    init {
        if (campaignTag.isBlank()) throw IllegalArgumentException("campaignTag cannot be blank")
    }

    /**
     * A null string in this slot throws NullPointerException.
     */
    private constructor(parcel: Parcel) : this(parcel.readString()!!)

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(campaignTag)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<PlusBundlePromoParams> {
            override fun createFromParcel(parcel: Parcel): PlusBundlePromoParams {
                return PlusBundlePromoParams(parcel)
            }

            override fun newArray(size: Int): Array<PlusBundlePromoParams?> {
                return arrayOfNulls(size)
            }
        }
    }
}
