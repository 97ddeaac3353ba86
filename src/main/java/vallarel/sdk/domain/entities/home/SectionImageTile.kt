/*
 * A content section item that is only an image plus the route it leads to. It is parcelled as the
 * route key followed by the image, and createFromParcel reads them in that order.
 */
package vallarel.sdk.domain.entities.home

import android.os.Parcel
import android.os.Parcelable
import vallarel.sdk.domain.entities.common.ContentSectionItem
import vallarel.sdk.domain.entities.media.UrlImage
import vallarel.sdk.router.RouteKey

class SectionImageTile(
    override val routeKey: RouteKey,
    val imageUrl: UrlImage,

) : ContentSectionItem{

    /**
     * position starts at -1, has a private setter and is not parcelled, so it does not survive a
     * parcel round trip.
     */
    var position: Long = -1
        private set

    override fun describeContents(): Int = 0
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(routeKey ,  flags)
        imageUrl.writeToParcel(parcel,  flags)

    }

    class ParcelCreator : Parcelable.Creator<SectionImageTile> {

        override fun createFromParcel(parcel: Parcel): SectionImageTile {
            return SectionImageTile(
                parcel.readParcelable<RouteKey>(SectionImageTile::class.java.classLoader)!!,
                UrlImage.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<SectionImageTile?> = Array(size){null}
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SectionImageTile> = ParcelCreator()
    }
}
