/*
 * Defines a minimal content section item pairing a route with an image. It writes the route first
 * as a parcelable, then the image through its own writeToParcel. createFromParcel reads them back
 * in that same order. equals and hashCode compare both fields.
 */
package vallarel.sdk.domain.entities.section.item

import android.os.Parcel
import android.os.Parcelable

import vallarel.sdk.domain.entities.common.ContentSectionItem
import vallarel.sdk.domain.entities.media.UrlImage
import vallarel.sdk.router.RouteKey

class SectionImageTile(
    override val action: RouteKey,
    val imageUrl: UrlImage
) : ContentSectionItem {

    companion object CREATOR : Parcelable.Creator<SectionImageTile> {
        override fun createFromParcel(parcel: Parcel): SectionImageTile {
            // The route is forced non-null with !!, so a parcel holding a null route throws
            // NullPointerException. The image is read by UrlImage.CREATOR with no type marker, so
            // it must be exactly UrlImage.
            return SectionImageTile(
                parcel.readParcelable(SectionImageTile::class.java.classLoader)!!,
                UrlImage.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<SectionImageTile?> = arrayOfNulls(size)
    }

    override fun describeContents(): Int = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SectionImageTile) return false
        return action == other.action &&
            imageUrl == other.imageUrl
    }

    /**
     * The hash combines the same two fields that equals compares, using the usual multiply-by-31
     * step, so equal tiles get equal hashes.
     */
    override fun hashCode(): Int {
        var result = action.hashCode()
        result = 31 * result + imageUrl.hashCode()
        return result
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(action, flags)
        imageUrl.writeToParcel(dest, flags)
    }
}
