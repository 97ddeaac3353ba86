/*
 * Parcels a storefront entry as title, subtitle, image and action, and the CREATOR reads them in
 * that order.
 */
package vallarel.sdk.domain.entities.shop

import android.os.Parcel
import android.os.Parcelable
import vallarel.sdk.action.Action
import vallarel.sdk.domain.entities.RootObject
import vallarel.sdk.domain.entities.media.UrlImage

/**
 * The entry to a shop's storefront: a title, a subtitle, an optional image and the action that
 * opens it.
 */
data class ShopStorefront(
    val title: String,
    val subtitle: String,
    val image: UrlImage?,
    val action: Action,
) : RootObject {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        dest.writeString(subtitle)
        // The image may be null and is read without !!, while the action is non-null and asserted
        // with !! on read.
        dest.writeParcelable(image, flags)
        dest.writeParcelable(action, flags)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<ShopStorefront> = object : Parcelable.Creator<ShopStorefront> {
            override fun createFromParcel(parcel: Parcel): ShopStorefront = ShopStorefront(
                title = parcel.readString()!!,
                subtitle = parcel.readString()!!,
                image = parcel.readParcelable(ShopStorefront::class.java.classLoader),
                action = parcel.readParcelable(ShopStorefront::class.java.classLoader)!!,
            )

            override fun newArray(size: Int): Array<ShopStorefront?> = arrayOfNulls(size)
        }
    }
}
