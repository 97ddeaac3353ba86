/*
 * Parcels a shop service as its description and two themed icons, light before dark, and the
 * CREATOR reads them in that order.
 */
package vallarel.sdk.domain.entities.shop

import android.os.Parcel
import android.os.Parcelable
import vallarel.sdk.domain.entities.RootObject
import vallarel.sdk.domain.entities.media.UrlImage

/**
 * A service a shop offers, described in text with an icon for light and for dark theme.
 */
data class ShopService(
    val description: String,
    val lightIcon: UrlImage,
    val darkIcon: UrlImage,
) : RootObject {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(description)
        // Both icons are written bare, without class names, so order alone tells the reader which
        // is light and which is dark; swapping these lines would swap the themes on read.
        lightIcon.writeToParcel(dest, flags)
        darkIcon.writeToParcel(dest, flags)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<ShopService> = object : Parcelable.Creator<ShopService> {
            override fun createFromParcel(parcel: Parcel): ShopService = ShopService(
                description = parcel.readString()!!,
                lightIcon = UrlImage.CREATOR.createFromParcel(parcel),
                darkIcon = UrlImage.CREATOR.createFromParcel(parcel),
            )

            override fun newArray(size: Int): Array<ShopService?> = arrayOfNulls(size)
        }
    }
}
