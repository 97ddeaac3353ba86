package vallarel.sdk.domain.entities.listing

import android.os.Parcel
import android.os.Parcelable

import vallarel.sdk.domain.entities.media.UrlImage
import vallarel.sdk.router.RouteKey

/**
 * Holds the values of a video listing category item
 *
 * @property [image] The image for the video item
 * @property [title] The title of the item
 * @property [subtitle] The subtitle of the item
 * @property [routeKey] The route of the item
 */
class ListingCategoryVideo(
    private val image: UrlImage,
    private val title: String,
    private val subtitle: String,
    private val routeKey: RouteKey
) : Parcelable {

    /**
     * Required implementation of [Parcelable]
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Fields are written in the same order createFromParcel reads them back; changing one side
        // without the other misaligns every later read.
        image.writeToParcel(parcel, flags)
        parcel.writeString(title)
        parcel.writeString(subtitle)
        // The routeKey is written with its class name, so reading it needs a class loader that can
        // resolve the RouteKey implementation.
        parcel.writeParcelable(routeKey, flags)
    }

    /**
     * Required implementation of [Parcelable]
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Required implementation of [Parcelable]
     */
    companion object CREATOR : Parcelable.Creator<ListingCategoryVideo> {
        override fun createFromParcel(parcel: Parcel): ListingCategoryVideo {
            // The non-null assertions mean a parcel written with a null title, subtitle or
            // routeKey fails here with a NullPointerException.
            return ListingCategoryVideo(
                UrlImage.CREATOR.createFromParcel(parcel),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readParcelable<RouteKey>(ListingCategoryVideo::class.java.classLoader)!!
            )
        }

        override fun newArray(size: Int): Array<ListingCategoryVideo?> {
            return arrayOfNulls(size)
        }
    }
}
