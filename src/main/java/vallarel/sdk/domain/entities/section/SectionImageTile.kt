/*
 * Pairs a route key with an image URL as a content section item that can cross a Parcel. The route
 * key goes through writeParcelable and the image through its own writer, and the creator reads
 * them back in that order.
 */
package vallarel.sdk.domain.entities.section

import android.os.Parcel
import android.os.Parcelable
import vallarel.sdk.domain.entities.common.ContentSectionItem
import vallarel.sdk.domain.entities.media.UrlImage
import vallarel.sdk.router.RouteKey

internal class SectionImageTile(
    override val routeKey: RouteKey,
    val imageUrl: UrlImage
): ContentSectionItem {
    /**
     * Starts at -1 and is not written to the parcel, so a rebuilt tile comes back with -1.
     */
    var position: Long = -1L
        private set

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeParcelable(routeKey, flags)
        imageUrl.writeToParcel(out, flags)
    }

    companion object CREATOR : Parcelable.Creator<SectionImageTile> {
        override fun createFromParcel(parcel: Parcel): SectionImageTile {
            // Loads RouteKey with this class's class loader; the !! throws if a null route key was
            // stored.
            return SectionImageTile(
                parcel.readParcelable<RouteKey>(SectionImageTile::class.java.classLoader)!!,
                UrlImage.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<SectionImageTile?> {
            return arrayOfNulls(size)
        }
    }
}
