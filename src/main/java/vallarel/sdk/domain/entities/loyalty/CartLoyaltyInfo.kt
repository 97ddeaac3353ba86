/*
 * Holds a cart's loyalty points, indicator text, icon and active flag, and writes them to and
 * reads them from a Parcel in one fixed field order that writeToParcel and CREATOR must keep
 * matching.
 */
package vallarel.sdk.domain.entities.loyalty

import android.os.Parcel
import android.os.Parcelable

import vallarel.sdk.domain.entities.RootObject
import vallarel.sdk.domain.entities.media.UrlImage

class CartLoyaltyInfo(
    val points: Int,
    val indicatorText: String,
    val icon: UrlImage,
    val active: Boolean
) : RootObject {
    init {
        // Throws IllegalArgumentException for blank text, also during Parcel reads, because
        // CREATOR builds objects through this constructor.
        require(indicatorText.isNotBlank())
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(points)
        out.writeString(indicatorText)
        icon.writeToParcel(out, flags)
        // Written as 1 or 0; the reader treats any non-zero value as true.
        out.writeInt(if (active) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<CartLoyaltyInfo> {
            override fun createFromParcel(parcel: Parcel) = CartLoyaltyInfo(
                points = parcel.readInt(),
                indicatorText = parcel.readString()!!,
                icon = UrlImage.CREATOR.createFromParcel(parcel),
                active = parcel.readInt() != 0
            )

            override fun newArray(size: Int) = arrayOfNulls<CartLoyaltyInfo?>(size)
        }
    }
}
