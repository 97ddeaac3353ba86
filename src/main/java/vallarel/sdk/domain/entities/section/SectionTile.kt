/*
 * Describes a tile with a numeric id, a route key, a title, a background colour and an image, all
 * written to a Parcel and read back in the same order. Unlike the other items in this package, the
 * id is parcelled, and position reports it.
 */
package vallarel.sdk.domain.entities.section

import android.os.Parcel
import android.os.Parcelable
import vallarel.sdk.domain.entities.common.ContentSectionItem
import vallarel.sdk.domain.entities.common.HexColor
import vallarel.sdk.domain.entities.common.NonBlankString
import vallarel.sdk.domain.entities.media.UrlImage
import vallarel.sdk.router.RouteKey

internal class SectionTile(
    private var id: Long = -1L,
    override val routeKey: RouteKey,
    val title: NonBlankString,
    val backgroundColor: HexColor,
    val imageUrl: UrlImage
) : ContentSectionItem {

    /**
     * Returns id, so a tile built without an id reports -1.
     */
    val position: Long
        get() = id

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // The id goes first as a raw long, which is why createFromParcel calls readLong before
        // reading the route key.
        out.writeLong(id)
        out.writeParcelable(routeKey, flags)
        title.writeToParcel(out, flags)
        backgroundColor.writeToParcel(out, flags)
        imageUrl.writeToParcel(out, flags)
    }

    companion object CREATOR : Parcelable.Creator<SectionTile> {
        override fun createFromParcel(parcel: Parcel): SectionTile {
            return SectionTile(
                parcel.readLong(),
                parcel.readParcelable<RouteKey>(SectionTile::class.java.classLoader)!!,
                NonBlankString.CREATOR.createFromParcel(parcel),
                HexColor.CREATOR.createFromParcel(parcel),
                UrlImage.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<SectionTile?> {
            return arrayOfNulls(size)
        }
    }
}
