/*
 * Defines a content section tile with a route, a title of type NonBlankString, a HexColor
 * background and an image. The parcel order is route, title, color, image. createFromParcel reads
 * them in that order, and only the route carries a class name, because it uses writeParcelable.
 * equals and hashCode both cover all four fields.
 */
package vallarel.sdk.domain.entities.section.item

import android.os.Parcel
import android.os.Parcelable

import vallarel.sdk.domain.entities.common.ContentSectionItem
import vallarel.sdk.domain.entities.common.HexColor
import vallarel.sdk.domain.entities.common.NonBlankString
import vallarel.sdk.domain.entities.media.UrlImage
import vallarel.sdk.router.RouteKey

class SectionTile(
    override val action: RouteKey,
    val title: NonBlankString,
    val backgroundColor: HexColor,
    val imageUrl: UrlImage
) : ContentSectionItem {

    companion object CREATOR : Parcelable.Creator<SectionTile> {
        override fun createFromParcel(parcel: Parcel): SectionTile {
            // The route is forced non-null with !!. The title and color are read through
            // createFromParcel on the types themselves, and the image through UrlImage.CREATOR.
            // None of these three stores a type marker.
            return SectionTile(
                parcel.readParcelable(SectionTile::class.java.classLoader)!!,
                NonBlankString.createFromParcel(parcel),
                HexColor.createFromParcel(parcel),
                UrlImage.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<SectionTile?> = arrayOfNulls(size)
    }

    override fun describeContents(): Int = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SectionTile) return false
        return action == other.action &&
            title == other.title &&
            backgroundColor == other.backgroundColor &&
            imageUrl == other.imageUrl
    }

    /**
     * Each field is folded in with a multiply-by-31 step, in the same field order that equals
     * compares.
     */
    override fun hashCode(): Int {
        var result = action.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + backgroundColor.hashCode()
        result = 31 * result + imageUrl.hashCode()
        return result
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(action, flags)
        title.writeToParcel(dest, flags)
        backgroundColor.writeToParcel(dest, flags)
        imageUrl.writeToParcel(dest, flags)
    }
}
